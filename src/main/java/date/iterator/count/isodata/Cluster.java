package date.iterator.count.isodata;

import date.iterator.count.util.CalculationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A centre and the points assigned to it, under an id unique in this run.
 */
public class Cluster {

    private static final AtomicInteger nextId = new AtomicInteger();

    private final String id;
    private final Point center;
    private final List<Point> points = new ArrayList<>();

    public Cluster(Point center) {
        this(String.valueOf(nextId.incrementAndGet()), center);
    }

    private Cluster(String id, Point center) {
        this.id = id;
        this.center = center;
    }

    /**
     * Reads a line that RepositoryUtil.saveClusters wrote, "size:N ClusterID:id _ {title=value, ...}",
     * into a cluster with that id and centre and no points.
     */
    public static Cluster newCluster(String line) {
        int idStart = line.indexOf("ClusterID:") + "ClusterID:".length();
        int idEnd = line.indexOf(" _ ", idStart);
        Point center = new Point();
        String values = line.substring(idEnd + 3).trim();
        for(String eachValue : values.substring(1, values.length() - 1).split(", ")) {
            int equals = eachValue.lastIndexOf('=');
            center.getValues().put(eachValue.substring(0, equals), Double.valueOf(eachValue.substring(equals + 1)));
        }
        return new Cluster(line.substring(idStart, idEnd), center);
    }

    public String getID() {
        return id;
    }

    public Point getCenter() {
        return center;
    }

    public List<Point> getPoints() {
        return points;
    }

    //簇内全部点的每个指标的总和
    public Map<String, Double> getPointTotalValues() {
        return CalculationUtil.calculateTotalValues(points);
    }

    @Override
    public String toString() {
        return "ClusterID:" + id + " size:" + points.size() + " center:" + center;
    }
}
