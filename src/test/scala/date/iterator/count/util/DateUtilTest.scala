/*
 * Tests DateUtil through fixed inputs and expected outputs: interval text, birth dates taken from
 * identity numbers, strict date parsing and cutting text at commas.
 */
package date.iterator.count.util

import java.sql.Timestamp

import org.junit.jupiter.api.Assertions.{assertEquals, assertNull}
import org.junit.jupiter.api.Test

class DateUtilTest {

  @Test def checkIntervalGivesDaysHoursAndMinutesAboveStrictBounds(): Unit = {
    // For example, 3 days plus 3661 seconds gives 3 days, 1 hour and 1 minute. Exactly one hour
    // shows only as 60 minutes, and exactly one minute shows as empty.
    assertEquals("3.0天1.0小时1.0分钟", DateUtil.checkInterval((3 * 86400 + 3661) * 1000L))
    assertEquals("60.0分钟", DateUtil.checkInterval(3600 * 1000L))
    assertEquals("", DateUtil.checkInterval(60 * 1000L))
  }

  @Test def birthComesFromA15Or18CharacterIdentityElseTheGivenBirthday(): Unit = {
    val given = DateUtil.toDate("20000102")
    // A 15-character number holds a two-digit year from offset 6, read as 19xx, while an
    // 18-character number holds the full date; other lengths fall back to the given date.
    assertEquals("19800101", DateUtil.abstractBirth("110105800101123", given))
    assertEquals("19800101", DateUtil.abstractBirth("11010519800101123X", given))
    assertEquals("20000102", DateUtil.abstractBirth("1101051980", given))

    val birthday = DateUtil.toDate("19800101")
    assertEquals(birthday, DateUtil.abstractBirthday("110105800101123", given))
    assertEquals(birthday, DateUtil.abstractBirthday("11010519800101123X", given))
    // Month 13 is not a real date, so the given date comes back.
    assertEquals(given, DateUtil.abstractBirthday("11010519801301123X", given))
    assertEquals(given, DateUtil.abstractBirthday("1101051980", given))
  }

  @Test def toDateIsStrict(): Unit = {
    // An impossible month gives null rather than rolling over.
    assertNull(DateUtil.toDate("20201301"))
    assertEquals(new Timestamp(DateUtil.toDate("20200229").getTime), DateUtil.toDate("29/02/2020", "dd/MM/yyyy"))
  }

  @Test def getBySplitCutsBeforeTheCountthComma(): Unit = {
    assertEquals("a,b", DateUtil.getBySplit("a,b,c", 2))
    assertEquals("a,b", DateUtil.getBySplit("a,b", 5))
  }
}
