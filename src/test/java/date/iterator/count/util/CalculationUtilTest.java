/*
 * Checks two CalculationUtil methods on points with one varying and one constant title, and
 * restores the global keys after each test because the deviation call rewrites them.
 */
package date.iterator.count.util;

import date.iterator.count.isodata.Point;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CalculationUtilTest {

    /**
     * JUnit makes a fresh instance for each test, so this snapshot is taken before that test
     * changes the keys.
     */
    private final List<String> keysBefore = new ArrayList<>(GlobalKeyCenter.INSTANCE.getKeys());

    @AfterEach
    void restoreKeys() {
        GlobalKeyCenter.INSTANCE.setKeys(keysBefore);
    }

    private static Point point(double spread, double flat) {
        Point point = new Point();
        point.getValues().put("spread", spread);
        point.getValues().put("flat", flat);
        return point;
    }

    @Test
    void standardDeviationIsPopulationAndDropsZeroSpreadKeys() {
        GlobalKeyCenter.INSTANCE.setKeys(new ArrayList<>(List.of("spread", "flat")));
        // spread values 2 and 4 around mean 3 give squared errors 1 and 1, so the population
        // deviation is sqrt(2 / 2) = 1; flat has zero spread and leaves both the map and the keys.
        Map<String, Double> deviations = CalculationUtil.calculateStandardDeviation(
                List.of(point(2, 7), point(4, 7)), Map.of("spread", 3.0, "flat", 7.0));

        assertEquals(Map.of("spread", 1.0), deviations);
        assertEquals(List.of("spread"), GlobalKeyCenter.INSTANCE.getKeys());
    }

    @Test
    void standardEuclideanDividesEachDifferenceByItsDeviation() {
        GlobalKeyCenter.INSTANCE.setKeys(new ArrayList<>(List.of("spread", "flat")));
        // The scaled differences are 10 / 5 = 2 and 3 / 1.5 = 2, so the distance is sqrt(4 + 4).
        double distance = CalculationUtil.distanceStandardEuclidean(point(0, 0), point(10, 3),
                Map.of("spread", 5.0, "flat", 1.5));

        assertEquals(Math.sqrt(8), distance, 1e-12);
    }
}
