/*
 * Tests PlotTest's drawing on breeze Figures. Clusters built by hand from generated points are
 * drawn, and the test counts the datasets in each subplot. A curve is checked by reading its saved
 * PNG back. A stepwise figure is driven by a real ISOData run, and the test polls until the figure
 * has two rows.
 */
package date.iterator.count.pic

import java.io.File
import java.util

import breeze.plot.Figure
import date.iterator.count.isodata.{Cluster, ISOData}
import date.iterator.count.util.CalculationUtil
import javax.imageio.ImageIO
import org.junit.jupiter.api.Assertions.{assertEquals, assertNotNull, assertTrue}
import org.junit.jupiter.api.Test

class PlotTestTest {

  @Test def drawsEachClusterThenTheCentresAboveTheirDistribution(): Unit = {
    val points = CalculationUtil.testPoints(20)
    val clusters = new util.ArrayList[Cluster]()
    // Splitting 20 points at index 12 gives clusters of 12 and 8 points, the item counts checked
    // below.
    for (part <- List(points.subList(0, 12), points.subList(12, 20))) {
      val cluster = new Cluster(part.get(0))
      cluster.getPoints.addAll(part)
      clusters.add(cluster)
    }
    val f = Figure("test")
    PlotTest.test(clusters, f)

    assertEquals(3, f.subplot(0).plot.getDatasetCount)
    assertEquals(12, f.subplot(0).plot.getDataset(0).getItemCount(0))
    assertEquals(8, f.subplot(0).plot.getDataset(1).getItemCount(0)) // only its own cluster's points
    assertEquals(1, f.subplot(1).plot.getDatasetCount)
    assertEquals("Center distribution", f.subplot(1).title)
  }

  @Test def curveIsSavedAsPng(): Unit = {
    // This path is where the test expects curve to write its PNG; finally deletes the file even
    // when the check fails.
    val png = new File("E:\\Github\\Iterator\\out\\lllll.png")
    try {
      PlotTest.curve(Figure("curve"))
      assertNotNull(ImageIO.read(png))
    } finally png.delete()
  }

  @Test def stepByStepDrawsTheIterationsOfAnISODataRun(): Unit = {
    val f = Figure("step")
    PlotTest.stepByStep(f)
    new ISOData(15, 2, 3, 1, 5, CalculationUtil.testPoints(200)).calculate()

    def drawn = f.rows == 2 // PlotTest.test has reached the lower plot
    // Polls every 50 ms for up to 30 seconds, since the drawing may finish after calculate
    // returns.
    val deadline = System.currentTimeMillis + 30000
    while (!drawn && System.currentTimeMillis < deadline) Thread.sleep(50)
    assertTrue(drawn)
  }
}
