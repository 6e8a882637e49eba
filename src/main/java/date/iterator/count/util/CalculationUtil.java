/*
 * Computes statistics over points keyed by the titles held in GlobalKeyCenter. These are per-title
 * totals over points or clusters, the per-title population standard deviation, and plain or
 * standardized Euclidean distance between two points; it also generates random test points. Every
 * loop walks the shared key list, so results depend on which keys are registered at call time.
 * calculateStandardDeviation also removes titles whose values never vary, which shrinks the
 * dimensions every later distance uses.
 */
package date.iterator.count.util;

import date.iterator.count.isodata.Cluster;
import date.iterator.count.isodata.ISODataConstants;
import date.iterator.count.isodata.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculationUtil {

    /**
     * Collects each point's distances to the cluster centers into one list and divides their sum
     * by the count; with no distances this is 0/0, which gives NaN.
     */
    public void calculateAllAverage(List<Cluster> clusters, List<Point> points) {
        List<Double> allDistances = new ArrayList<>();
        points.forEach(point -> {
            List<Double> eachPointDistances = point.calculateCenterDistances(clusters);
            allDistances.addAll(eachPointDistances);
        });
        double allDistanceValue = 0;
        for(Double eachDistance : allDistances) {
            allDistanceValue += eachDistance;
        }
        double averageDistance = allDistanceValue / allDistances.size();

    }

    //计算全部点的每个指标的总和
    public static Map<String, Double> calculateTotalValues(List<Point> points) {
        // Every point needs a value for each current key, or unboxing a null throws.
        Map<String, Double> pointTotalValues = new HashMap<>();
        for(Point eachPoint : points) {
            for(String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
                if(pointTotalValues.containsKey(eachTitle)) {
                    double newValue = pointTotalValues.get(eachTitle) + eachPoint.getValues().get(eachTitle);
                    pointTotalValues.put(eachTitle, newValue);
                } else {
                    pointTotalValues.put(eachTitle, eachPoint.getValues().get(eachTitle));
                }
            }
        }

        return pointTotalValues;
    }

    //计算全部簇的每个指标的总和
    public static Map<String, Double> calculateTitlesTotal(List<Cluster> clusters) {
        // An empty cluster list returns null, and with a single cluster that cluster's map is
        // returned.
        Map<String, Double> pointTotalValues = null;
        for(Cluster eachCluster : clusters) {
            if(pointTotalValues == null) {
                pointTotalValues = eachCluster.getPointTotalValues();
            } else {
                // Each title must exist in the accumulator and in every cluster's map, otherwise
                // unboxing a null throws.
                for(String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
                    double newValue = pointTotalValues.get(eachTitle) + eachCluster.getPointTotalValues().get(eachTitle);
                    pointTotalValues.put(eachTitle, newValue);
                }
            }

        }

        return pointTotalValues;
    }

    //计算标准差
    public static Map<String, Double> calculateStandardDeviation(List<Point> points, Map<String, Double> totalAverageValues) {
        Map<String, Double> totalStandardErrors = new HashMap<>();
        List<String> keysDelete = new ArrayList<>();
        for(String eachKey : GlobalKeyCenter.INSTANCE.getKeys()) {
            double eachSquaredError = 0.0;
            for (Point eachPoint : points) {
                Double currentValue = eachPoint.getValues().get(eachKey);
                Double average = totalAverageValues.get(eachKey);

                // Adds the squared deviation from the title's average, so a value of 7 with an
                // average of 5 adds 4.
                eachSquaredError += Math.pow(Math.abs(currentValue - average),2);
            }

            // A zero sum means every point equals the average for that title. The title is dropped
            // rather than stored, which keeps distanceStandardEuclidean from dividing by zero on
            // it.
            if(eachSquaredError == 0) { //如果偏差为0 则删掉该维度
                keysDelete.add(eachKey);
            } else {
                // This is the population deviation, dividing by n: values 2 and 4 with average 3
                // give sqrt(2/2) = 1.
                totalStandardErrors.put(eachKey, Math.sqrt((eachSquaredError / points.size())));
            }

        }

        // Keys are deleted after the loop, so the key list is not changed while it is being
        // iterated.
        GlobalKeyCenter.INSTANCE.deleteKeys(keysDelete);
        return totalStandardErrors;
    }

    //计算欧几里得距离(两个点的)
    public static double distanceEuclidean(Point onePoint, Point anotherPoint) {
        double powDistance = 0;
        for (String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
            Double otherValue = anotherPoint.getValues().get(eachTitle);
            Double currentValue = onePoint.getValues().get(eachTitle);
            // For points (1,2) and (4,6) the squares sum to 9+16=25, giving a distance of 5.
            powDistance += Math.abs(Math.pow(otherValue - currentValue, 2));
        }

        return Math.sqrt(powDistance); //开根号
    }

    //针对跨度较大的角度，计算标准欧几里得距离
    public static double distanceStandardEuclidean(Point onePoint, Point anotherPoint, Map<String, Double> totalStandardErrors) {
        double powDistance = 0;
        for (String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
            Double otherValue = anotherPoint.getValues().get(eachTitle);
            Double currentValue = onePoint.getValues().get(eachTitle);
            // Dividing each difference by that title's deviation lets widely spread titles weigh
            // no more than narrow ones. totalStandardErrors must hold every current key, which it
            // does when it comes from calculateStandardDeviation over the same key list.
            double standardValue = (otherValue - currentValue)/totalStandardErrors.get(eachTitle);

            powDistance += Math.abs(Math.pow(standardValue, 2));
        }

        return Math.sqrt(powDistance); //开根号
    }

    public static List<Point> testPoints(int pointSize) {
        List<Point> result = new ArrayList<>();
        for (int i = 0; i < pointSize; i++) {
            Point point = new Point();
            for (String eachTitle : ISODataConstants.Data_Value_Title) {
                // addKey ignores repeats, so the titles register once, in the order of
                // Data_Value_Title.
                GlobalKeyCenter.INSTANCE.addKey(eachTitle);
                // Values are uniform in [0, 100).
                point.getValues().put(eachTitle, Math.random() * 100);
            }
            result.add(point);
        }
        return result;
    }

}
