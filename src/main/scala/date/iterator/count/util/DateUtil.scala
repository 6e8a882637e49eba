/*
 * Date helpers: the object forwards to a private DateUtil instance that takes a yyyyMMdd birth
 * date out of a 15- or 18-character identity string and parses dates strictly, returning null on
 * failure. It also cuts strings at the n-th comma and turns millisecond durations into day, hour
 * and minute text.
 */
package date.iterator.count.util

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.{Date, Locale}

object DateUtil {
  private val dateUtil: DateUtil = new DateUtil

  def abstractBirthday(identity: String, birthday: Timestamp): Timestamp = dateUtil.abstractBirthday(identity, birthday)

  def abstractBirth(identity: String, birthday: Timestamp): String = dateUtil.abstractBirth(identity, birthday)

  def toDate(day: String, pattern: String): Timestamp = dateUtil.toDate(day, pattern)

  def toDate(day: String): Timestamp = dateUtil.toDate(day, "yyyyMMdd")

  def toDay(day: Timestamp): Date = dateUtil.toDate(day)

  // Returns the part of target before its count-th comma, or target itself if it has fewer commas
  def getBySplit(target: String, count: Int): String = {
    // Example: for ("a,b,c", 2) the commas sit at 1 and 3, i ends at 4, and the result is "a,b".
    var i = 0
    var c = count
    while (c > 0) {
      val index: Int = target.indexOf(",", i) + 1
      if (index <= 0) {
        return target
      }
      i = index
      c -= 1
    }
    target.substring(0, i - 1)
  }

  /**
   * A unit is added only when the amount is strictly greater than one of that unit, and values
   * print as Doubles: 90061000 ms gives 90061 s, one day, a rest of 3661, one hour, and minute 61
   * becomes 1, so the result is "1.0天1.0小时1.0分钟". Durations of 60 s or less give an empty string.
   */
  def checkInterval(value: Long): String ={
    var result = ""
    val second:Double = Math.ceil(value / 1000)

    var day: Double = 0
    if (second > 86400) {
      day = Math.floor(second / (60 * 60 * 24))
      result += day + "天"
    }
    val rest: Double = second - day * 60 * 60 * 24
    var hour: Double = 0
    if (rest > 3600) {
      hour = Math.floor(rest / (60 * 60))
      result += hour + "小时"
    }
    var minute: Double = rest - hour * 60 * 60
    if (minute > 60) {
      minute = Math.floor(minute / 60)
      result += minute + "分钟"
    }
    return result
  }

  def main(args: Array[String]) {
    println(checkInterval(1273075200000L))
  }
}

class DateUtil {
  def abstractBirth(identity: String, birthday: Timestamp): String = {
    val day: String = abstractDate(identity)
    if (day == null) {
      return toString(birthday, "yyyyMMdd")
    }
    return day
  }

  /**
   * Falls back to the given timestamp when the identity yields no date or the date fails strict
   * parsing.
   */
  private def abstractBirthday(identity: String, birthday: Timestamp): Timestamp = {
    val day: String = abstractDate(identity)
    if (day == null) {
      return birthday
    }
    val result: Timestamp = toDate(day, "yyyyMMdd")
    if (result == null) {
      return birthday
    }
    return result
  }

  private def toString(birthday: Timestamp, pattern: String): String = {
    if (birthday == null) return null
    return new SimpleDateFormat(pattern).format(birthday.getTime)
  }

  private def abstractDate(identity: String): String = {
    var day: String = null
    // For length 15, the six characters from offset 6 get a "19" prefix. For length 18, the eight
    // characters from offset 6 are used as they are. Any other length gives null.
    if (identity.length == 15) {
      day = "19" + identity.substring(6, 12)
    }
    else if (identity.length == 18) {
      day = identity.substring(6, 14)
    }
    return day
  }

  private def toDate(day: String, pattern: String): Timestamp = {
    try {
      val loc: Locale = new Locale("en")
      val format: SimpleDateFormat = new SimpleDateFormat(pattern, loc)
      // Non-lenient parsing rejects impossible dates such as a thirteenth month; any exception is
      // swallowed and null is returned.
      format.setLenient(false)
      return new Timestamp(format.parse(day).getTime)
    }
    catch {
      case e: Throwable => {
      }
    }
    return null
  }

  private def toDate(value: Timestamp): Date = {
    return new Date(value.getTime)
  }
}
