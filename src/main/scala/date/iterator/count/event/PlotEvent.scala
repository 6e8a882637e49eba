package date.iterator.count.event

import java.util

import com.saaavsaaa.client.event.Event
import date.iterator.count.isodata.Cluster

// One ISOData iteration's clusters, for the PLOT listener
class PlotEvent(clusters: util.List[Cluster]) extends Event {
  override def getType: AnyRef = IteratorEventType.PLOT

  def getClusters: util.List[Cluster] = clusters
}
