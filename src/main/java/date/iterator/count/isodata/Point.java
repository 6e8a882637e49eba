package date.iterator.count.isodata;

import date.iterator.count.util.CalculationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A point's values by title, in insertion order, and an id given when the point is created.
 */
public class Point {

    private static final AtomicLong nextId = new AtomicLong();

    private final long id = nextId.incrementAndGet();
    private final Map<String, Double> values = new LinkedHashMap<>();

    public long getId() {
        return id;
    }

    public Map<String, Double> getValues() {
        return values;
    }

    //计算到每个簇中心的欧几里得距离, 与簇的顺序一致
    public List<Double> calculateCenterDistances(List<Cluster> clusters) {
        List<Double> distances = new ArrayList<>();
        for(Cluster eachCluster : clusters) {
            distances.add(CalculationUtil.distanceEuclidean(this, eachCluster.getCenter()));
        }
        return distances;
    }

    /**
     * The values as "{title=value, ...}", which Cluster.newCluster reads back.
     */
    @Override
    public String toString() {
        return values.toString();
    }
}
