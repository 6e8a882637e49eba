/*
 * Saves one cluster holding three points and one holding none, then reads the directory back. Only
 * the non-empty cluster returns, with its ID and centre values. For that cluster, readPoints gives
 * its point IDs joined by commas in insertion order.
 */
package date.iterator.count.util

import java.util

import date.iterator.count.isodata.Cluster
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import scala.jdk.CollectionConverters._

class RepositoryUtilTest {

  @Test def savedClustersReadBackWithIdsCentresAndPointIds(): Unit = {
    val points = CalculationUtil.testPoints(3)
    val full = new Cluster(points.get(0))
    full.getPoints.addAll(points)
    val empty = new Cluster(points.get(1))
    RepositoryUtil.saveClusters(util.List.of(full, empty), "target/repository-test")

    val read = RepositoryUtil.readClusters("target/repository-test")
    assertEquals(1, read.length)
    assertEquals(full.getID, read(0).getID)
    assertEquals(full.getCenter.getValues, read(0).getCenter.getValues)
    assertEquals(points.asScala.map(_.getId).mkString(","), RepositoryUtil.readPoints("target/repository-test", read(0)))
  }
}
