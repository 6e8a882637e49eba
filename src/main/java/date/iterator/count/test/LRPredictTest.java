/*
 * Runs the ISOData clustering over randomly generated points and prints how many clusters come
 * back. It also holds helpers that build a Hive-enabled Spark session and read rows from a
 * per-class table. The static fields feed the ISOData constructor in the order expectK,
 * totalLoopI, theta_S, theta_c, initK, then the points.
 */
package date.iterator.count.test;

import date.iterator.count.isodata.Cluster;
import date.iterator.count.isodata.ISOData;
import date.iterator.count.isodata.Point;
import date.iterator.count.util.CalculationUtil;

import java.util.List;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SparkSession;

public class LRPredictTest {

    private static int expectK = 15;
    private static int totalLoopI = 20;
    private static int theta_S = 3;
    private static int theta_c = 1;
    private static int pointSize = 5000;
    private static int initK = 5;


    public static void main(String[] args) {
        // testPoints also registers each value title in GlobalKeyCenter, so the shared key list is
        // filled before the clustering reads it.
        List<Point> points = CalculationUtil.testPoints(pointSize);
        ISOData isoData = new ISOData(expectK, totalLoopI, theta_S, theta_c, initK, points);
        List<Cluster> clusters = isoData.calculate();
        System.out.println(clusters.size());
    }

    private static void getData() {
        // getOrCreate returns a session already running in the JVM if there is one, so these
        // settings only shape a newly created session.
        SparkSession.builder().appName("aaa")
                .master("local[*]")
                .config("spark.local.dir", "D:\\tmp")
                .config("hive.metastore.uris","thrift://10.0.2.130:9083")
                .config("num-executors", "35")
                .config("spark.dynamicAllocation.enabled", "true")
                .config("spark.dynamicAllocation.maxExecutors", "35")
                .config("spark.shuffle.service.enabled", "true")
                .config("spark.sql.parquet.writeLegacyFormat", "true")
                .config("spark.sql.crossJoin.enabled", "true")
                .config("spark.yarn.executor.memoryOverhead", "4g")
                .config("spark.executor.memory", "4g")
                .enableHiveSupport()
                .getOrCreate();
    }

    private static Dataset<Row> queryTable(SparkSession sparkSession, String classId) {
        // The class id is joined straight into the table name, so "7" gives
        // data_set.collect_7_set, and only rows with a positive order_count are returned.
        String table = "data_set.collect_"+classId+"_set";
        String sql = "SELECT * FROM " + table+" where order_count > 0";
        return sparkSession.sql(sql);
    }
}
