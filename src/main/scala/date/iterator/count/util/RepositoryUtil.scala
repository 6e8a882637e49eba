/*
 * Stores clusters as text under a directory relative to the working directory. saveClusters writes
 * one summary line per non-empty cluster to center.txt, plus a file named by cluster ID that holds
 * its comma-joined point IDs. The read methods load those files back.
 */
package date.iterator.count.util

import java.io.{FileWriter, File}
import java.util

import date.iterator.count.isodata.Cluster
import org.slf4j.LoggerFactory

import scala.io.Source

object RepositoryUtil {

  /**
   * Created lazily, on the first call to log.
   */
  @transient private var log_ : org.slf4j.Logger = null

  protected def log = {
    if (log_ == null) {
      log_ = LoggerFactory.getLogger("Clustering")
    }
    log_
  }

  private def createDir(subPath: String): Unit ={
    val directory = new File(subPath)
    if(!directory.exists)
      directory.mkdirs
  }

  def saveClusters(clusters: util.List[Cluster], subPath: String) {
    createDir(subPath)
    val out = new FileWriter("./" + subPath  + "/center.txt")
    clusters.forEach { cluster =>
      val size = cluster.getPoints.size
      // Empty clusters are skipped, which also keeps the first next call below from running on an
      // empty iterator.
      if (size > 0) {
        out.write("size:" + size + " ")
        out.write("ClusterID:" + cluster.getID + " _ ")
        out.write(cluster.getCenter.toString)
        out.write("\r\n")

        val iterator = cluster.getPoints.iterator
        var ids = iterator.next.getId.toString
        while (iterator.hasNext) {
          ids += "," + iterator.next.getId
        }

        val eachCenter = new FileWriter("./" + subPath + "/" + cluster.getID  + ".txt")
        eachCenter.write(ids)
        eachCenter.close
      }
    }
    out.close
  }

  def readClusters(subPath: String):Array[Cluster]={
    val file = Source.fromFile("./" + subPath + "/center.txt")
    var list:Array[Cluster] = Array()
    for(line <- file.getLines){
      // Each line of center.txt goes whole to Cluster.newCluster, so its format must match what
      // saveClusters writes.
      list = list :+ Cluster.newCluster(line)
    }
    file.close

    return list
  }

  def readPoints(subPath: String, cluster: Cluster): String = {
    readPoints(subPath, cluster.getID)
  }

  def readPoints(subPath: String, clusterID: String): String = {
    val pointFile = Source.fromFile("./" + subPath  + "/" + clusterID + ".txt")
    // saveClusters writes a single line, which comes back unchanged; multiple lines would be
    // joined without a separator.
    val pointIDs = pointFile.getLines.mkString
    pointFile.close
    return pointIDs
  }
}
