/*
 * Draws clustering results with Breeze, showing each cluster's points as a dot series and all
 * cluster centers as plus marks, then the centers again in a lower panel. main runs ISOData once
 * on generated test points and plots the result. stepByStep instead registers a listener so that
 * each PLOT event redraws the same figure through test.
 */
package date.iterator.count.pic

import java.util

import breeze.linalg._
import breeze.plot._
import com.saaavsaaa.client.event.EventCenter
import date.iterator.count.event.{IteratorEventType, PlotTestListener}
import date.iterator.count.isodata.{Cluster, ISOData}
import date.iterator.count.util.CalculationUtil

/*
 * 各个子图定制修改
 */
object PlotTest {
  /**
   * Passed by position to the ISOData constructor in main, together with pointSize generated test
   * points.
   */
  private val expectK = 15
  private val totalLoopI = 20
  private val theta_S = 3
  private val theta_c = 1
  private val pointSize = 5000
  private val initK = 5
  val sourceCol = "features"

  def main(args: Array[String]) {

    val f = Figure("demo")
    val isoData = new ISOData(expectK, totalLoopI, theta_S, theta_c, initK, CalculationUtil.testPoints(pointSize))
    val clusters = isoData.calculate()
    test(clusters, f)
  }

  def curve(f: Figure): Unit ={
    val p = f.subplot(0)
    val x = linspace(0.0, 2.0)
    p += plot(x, x ^:^ 2.0)
    p += plot(x, x ^:^ 3.0, '.')
    p.xlabel = "x axis"
    p.ylabel = "y axis"
    f.saveas("E:\\Github\\Iterator\\out\\lllll.png")
  }

  def stepByStep(f: Figure): Unit ={
    EventCenter.INSTANCE.updateListener(IteratorEventType.PLOT, new PlotTestListener(f))
    EventCenter.INSTANCE.start
  }

  def test(clusters: util.List[Cluster], f: Figure): Unit = {
    println("plot cluster size : " + clusters.size)

    val p = f.subplot(0)
    var xAxis = List[Double]()
    var yAxis = List[Double]()
    var xCenter = List[Double]()
    var yCenter = List[Double]()
    val clustersIterator = clusters.iterator
    while (clustersIterator.hasNext) {
      val eachCluster = clustersIterator.next
      // Reset for each cluster so that every cluster becomes its own series, while the center
      // lists keep growing across all clusters.
      xAxis = List[Double]()
      yAxis = List[Double]()
      println("plot : " + eachCluster.toString)
      val pointsIterator = eachCluster.getPoints.iterator
      while (pointsIterator.hasNext) {
        val eachPoint = pointsIterator.next
        // Only the first two values of each point are plotted, as x and y; prepending reverses the
        // point order, which does not change a scatter.
        xAxis = eachPoint.getValues.values.toArray.apply(0).asInstanceOf[Double] :: xAxis
        yAxis = eachPoint.getValues.values.toArray.apply(1).asInstanceOf[Double] :: yAxis
      }
      p += plot(xAxis, yAxis, '.')
      xCenter = eachCluster.getCenter.getValues.values.toArray.apply(0).asInstanceOf[Double] :: xCenter
      yCenter = eachCluster.getCenter.getValues.values.toArray.apply(1).asInstanceOf[Double] :: yCenter
    }
    p += plot(xCenter, yCenter, '+')
    p.xlabel = "avg_interval"
    p.ylabel = "cst_value"

    // Switches the figure to a two-row, one-column grid and selects the second row, so the centers
    // are drawn again below the main panel.
    val p2 = f.subplot(2, 1, 1)
    p2 += plot(xCenter, yCenter, '+')
    p2.title = "Center distribution"
  }
}
