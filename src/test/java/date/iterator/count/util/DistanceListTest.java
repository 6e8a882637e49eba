/*
 * Checks that DistanceList keeps, for each index, only the shortest pair it is in, so one short
 * pair can displace two others.
 */
package date.iterator.count.util;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class DistanceListTest {

    @Test
    void keepsOneShortestPairPerKey() {
        DistanceList distanceList = new DistanceList();
        distanceList.add(0, 1, 5.0);
        distanceList.add(1, 2, 3.0); // shorter for 1: replaces (0, 1)
        // Index 0 is free again once (0, 1) was replaced, so this pair is kept beside (1, 2).
        distanceList.add(0, 3, 4.0);
        distanceList.add(2, 3, 1.0); // shorter for both 2 and 3: replaces both their pairs
        distanceList.add(2, 4, 9.0); // longer for 2: dropped

        List<Distance> kept = new ArrayList<>(distanceList.getCenterDistances());
        assertEquals(1, kept.size());
        assertArrayEquals(new int[]{2, 3}, kept.get(0).getKeys());
        assertEquals(1.0, kept.get(0).getValue());
    }
}
