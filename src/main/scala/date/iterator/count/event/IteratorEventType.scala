/*
 * Enumerates event types; PLOT is the type PlotEvent returns from getType.
 */
package date.iterator.count.event

object IteratorEventType extends Enumeration {
  val PLOT = Value
}
