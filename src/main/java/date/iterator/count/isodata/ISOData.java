/*
 * Clusters a list of points with ISODATA, using distances scaled per title by the whole set's
 * standard deviation. calculate alternates assign, which rebuilds clusters from a list of centres,
 * with split or merge, which turn those clusters into the next list of centres. Each round's
 * clusters are posted for plotting before the stop check. The deviations are computed once, up
 * front, and that call also prunes titles with zero spread from GlobalKeyCenter, so every later
 * meanCenter and split loop sees only titles that vary.
 */
package date.iterator.count.isodata;

import com.saaavsaaa.client.event.EventCenter;
import date.iterator.count.event.PlotEvent;
import date.iterator.count.util.CalculationUtil;
import date.iterator.count.util.Distance;
import date.iterator.count.util.DistanceList;
import date.iterator.count.util.GlobalKeyCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ISODATA: assigns the points to their nearest centres by the standard Euclidean distance, then
 * splits wide clusters or merges close ones between iterations, and posts each iteration's
 * clusters as a PlotEvent.
 */
public class ISOData {

    private final int expectK;
    /**
     * Number of assign rounds; the first always runs, so a value of 1 or less returns the clusters
     * of the initial centres.
     */
    private final int totalLoopI;
    /**
     * Split threshold on a cluster's largest per-title deviation, measured in raw, unscaled units.
     */
    private final double theta_S;
    /**
     * Merge threshold on the scaled distance between two centres.
     */
    private final double theta_c;
    private final int initK;
    private final List<Point> points;

    public ISOData(int expectK, int totalLoopI, double theta_S, double theta_c, int initK, List<Point> points) {
        this.expectK = expectK;
        this.totalLoopI = totalLoopI;
        this.theta_S = theta_S;
        this.theta_c = theta_c;
        this.initK = initK;
        this.points = points;
    }

    public List<Cluster> calculate() {
        // The mean is taken before the deviations, which prune flat titles from the global keys,
        // so it still covers every title.
        Map<String, Double> means = meanCenter(points).getValues();
        Map<String, Double> standardErrors = CalculationUtil.calculateStandardDeviation(points, means);

        // Up to initK initial centres are picked at random from a shuffled copy, so the caller's
        // list keeps its order.
        List<Point> centers = new ArrayList<>(points);
        Collections.shuffle(centers);
        centers = centers.subList(0, Math.min(initK, centers.size()));
        for(int i = 1; ; i++) {
            List<Cluster> clusters = assign(centers, standardErrors);
            EventCenter.INSTANCE.post(new PlotEvent(clusters));
            // The check comes after the post, so the returned clusters are also the last ones
            // plotted. It comes before any split or merge, so every returned centre is the mean of
            // its points.
            if(i >= totalLoopI) {
                return clusters;
            }
            // expectK / 2 is integer division: with expectK 15, 7 or fewer clusters always split,
            // and odd rounds also split under 30 clusters; otherwise the round merges.
            if(clusters.size() <= expectK / 2 || (i % 2 == 1 && clusters.size() < 2 * expectK)) {
                centers = split(clusters, standardErrors);
            } else {
                centers = merge(clusters, standardErrors);
            }
        }
    }

    //每个点归入最近的中心, 去掉空簇, 中心移到簇内点的均值
    private List<Cluster> assign(List<Point> centers, Map<String, Double> standardErrors) {
        List<List<Point>> members = new ArrayList<>();
        centers.forEach(center -> members.add(new ArrayList<>()));
        for(Point eachPoint : points) {
            // Only a strictly smaller distance moves the choice, so a tie goes to the lower-index
            // centre.
            int nearest = 0;
            double nearestDistance = Double.MAX_VALUE;
            for(int j = 0; j < centers.size(); j++) {
                double distance = CalculationUtil.distanceStandardEuclidean(eachPoint, centers.get(j), standardErrors);
                if(distance < nearestDistance) {
                    nearest = j;
                    nearestDistance = distance;
                }
            }
            members.get(nearest).add(eachPoint);
        }
        List<Cluster> clusters = new ArrayList<>();
        for(List<Point> eachMembers : members) {
            // A centre that won no point is dropped here, so the returned clusters are never empty
            // and later divisions by cluster size never see zero.
            if(!eachMembers.isEmpty()) {
                Cluster cluster = new Cluster(meanCenter(eachMembers));
                cluster.getPoints().addAll(eachMembers);
                clusters.add(cluster);
            }
        }
        return Collections.unmodifiableList(clusters);
    }

    //标准差过大的簇沿该维度分裂成两个中心
    private List<Point> split(List<Cluster> clusters, Map<String, Double> standardErrors) {
        double allDistance = 0;
        double[] clusterDistances = new double[clusters.size()];
        for(int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);
            for(Point eachPoint : cluster.getPoints()) {
                clusterDistances[i] += CalculationUtil.distanceStandardEuclidean(eachPoint, cluster.getCenter(), standardErrors);
            }
            allDistance += clusterDistances[i];
            // The sum is added to the total before this division, so allDistance covers all points
            // and clusterDistances[i] becomes the cluster's mean scaled distance.
            clusterDistances[i] /= cluster.getPoints().size();
        }
        double averageDistance = allDistance / points.size();

        List<Point> centers = new ArrayList<>();
        for(int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);
            String widestTitle = null;
            double widest = 0;
            // the cluster's own deviation; calculateStandardDeviation would drop keys for the whole program
            for(String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
                double squaredError = 0;
                for(Point eachPoint : cluster.getPoints()) {
                    squaredError += Math.pow(eachPoint.getValues().get(eachTitle) - cluster.getCenter().getValues().get(eachTitle), 2);
                }
                double deviation = Math.sqrt(squaredError / cluster.getPoints().size());
                if(deviation > widest) {
                    widestTitle = eachTitle;
                    widest = deviation;
                }
            }
            // Example: with theta_S 3, a cluster whose widest deviation is 4 splits at once when
            // clusters are few; otherwise it splits only if its mean distance beats the overall
            // mean and it has more than two points. When theta_S is not negative, widest > theta_S
            // also means widestTitle was set.
            if(widest > theta_S && (clusters.size() <= expectK / 2
                    || (clusterDistances[i] > averageDistance && cluster.getPoints().size() > 2))) {
                // The two new centres sit half a deviation either side on the widest title; the
                // next assign regroups the points around them.
                centers.add(shifted(cluster.getCenter(), widestTitle, widest / 2));
                centers.add(shifted(cluster.getCenter(), widestTitle, -widest / 2));
            } else {
                centers.add(cluster.getCenter());
            }
        }
        return centers;
    }

    private static Point shifted(Point center, String title, double shift) {
        Point result = new Point();
        result.getValues().putAll(center.getValues());
        result.getValues().put(title, center.getValues().get(title) + shift);
        return result;
    }

    //中心距离小于theta_c的簇两两合并, 每个簇只与最近的一个合并
    private List<Point> merge(List<Cluster> clusters, Map<String, Double> standardErrors) {
        // DistanceList keeps at most one shortest pair per index, as DistanceListTest shows, so no
        // cluster takes part in two merges.
        DistanceList distanceList = new DistanceList();
        for(int i = 0; i < clusters.size(); i++) {
            for(int j = i + 1; j < clusters.size(); j++) {
                double distance = CalculationUtil.distanceStandardEuclidean(clusters.get(i).getCenter(), clusters.get(j).getCenter(), standardErrors);
                if(distance < theta_c) {
                    distanceList.add(i, j, distance);
                }
            }
        }
        List<Point> centers = new ArrayList<>();
        boolean[] merged = new boolean[clusters.size()];
        for(Distance eachDistance : distanceList.getCenterDistances()) {
            int[] keys = eachDistance.getKeys();
            // The flags stop merged clusters from also passing their old centres on in the loop
            // below.
            merged[keys[0]] = true;
            merged[keys[1]] = true;
            List<Point> pairPoints = new ArrayList<>(clusters.get(keys[0]).getPoints());
            pairPoints.addAll(clusters.get(keys[1]).getPoints());
            // The pooled mean of both clusters' points: sizes 10 and 30 with centres 0 and 4 on a
            // title give (0 + 120) / 40 = 3.
            centers.add(meanCenter(pairPoints));
        }
        // Unmerged centres follow the merged ones, in their cluster order.
        for(int i = 0; i < clusters.size(); i++) {
            if(!merged[i]) {
                centers.add(clusters.get(i).getCenter());
            }
        }
        return centers;
    }

    //点的均值; 两个簇的全部点的均值即按簇大小加权的中心均值
    private static Point meanCenter(List<Point> all) {
        Map<String, Double> totals = CalculationUtil.calculateTotalValues(all);
        Point center = new Point();
        // Only titles still in the global keys get a value, so after the first call a centre never
        // carries a title the deviations dropped.
        for(String eachTitle : GlobalKeyCenter.INSTANCE.getKeys()) {
            center.getValues().put(eachTitle, totals.get(eachTitle) / all.size());
        }
        return center;
    }
}
