/*
 * Runs ISODATA on 5000 generated points and checks its end state: the cluster count lies between
 * expectK / 2 and twice expectK, every point sits in exactly one cluster, and each centre equals
 * the mean of its points on both titles.
 */
package date.iterator.count.isodata;

import date.iterator.count.util.CalculationUtil;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ISODataTest {

    @Test
    void everyPointEndsInExactlyOneClusterCentredAtItsMean() {
        List<Point> points = CalculationUtil.testPoints(5000);
        List<Cluster> clusters = new ISOData(15, 20, 3, 1, 5, points).calculate();

        assertTrue(clusters.size() >= 15 / 2 && clusters.size() <= 2 * 15, "cluster count " + clusters.size());
        // Point keeps Object's equality, so the set counts each point by identity, and a failed
        // add means a point appears twice.
        Set<Point> seen = new HashSet<>();
        for(Cluster eachCluster : clusters) {
            for(Point eachPoint : eachCluster.getPoints()) {
                assertTrue(seen.add(eachPoint), "point in two clusters");
            }
            for(String eachTitle : ISODataConstants.Data_Value_Title) {
                double mean = eachCluster.getPoints().stream().mapToDouble(p -> p.getValues().get(eachTitle)).average().getAsDouble();
                assertEquals(mean, eachCluster.getCenter().getValues().get(eachTitle), 1e-9);
            }
        }
        assertEquals(points.size(), seen.size());
    }
}
