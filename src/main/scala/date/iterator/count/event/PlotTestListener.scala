/*
 * Receives events from the event center, casts each to a PlotEvent and draws its clusters onto the
 * figure given at construction, printing running start and finish counts around each plot.
 */
package date.iterator.count.event

import breeze.plot.Figure
import com.saaavsaaa.client.event.{Event, EventListener}
import date.iterator.count.pic.PlotTest

class PlotTestListener(in: Figure) extends EventListener{
  val saaav = in
  var eventCount = 0
  var doneCount = 0
  override def ready(): Boolean = true

  override def process(event: Event): Unit = {
    eventCount += 1
    println("plot listener start processing" + eventCount)
    PlotTest.test(event.asInstanceOf[PlotEvent].getClusters, saaav)
    doneCount += 1
    println("plot listener processed" + doneCount)
  }
}
