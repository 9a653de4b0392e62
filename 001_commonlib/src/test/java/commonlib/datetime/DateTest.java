/*
 * Tests DateUtil's current date, time and time-range helpers and GregorianCalendar2's formatting
 * and day differences, checking each against the same value computed with java.text or java.time.
 */
package commonlib.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assume;
import org.junit.Test;

public class DateTest {

  @Test
  public void dateUtilGivesTodayAndTimeRanges() {
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), DateUtil.currentDate());
    assertTrue(DateUtil.currentTime().matches("\\d\\d:\\d\\d:\\d\\d"));
    assertTrue(DateUtil.currentDateTime().startsWith(DateUtil.currentDate() + " "));

    GregorianCalendar now = new GregorianCalendar();
    GregorianCalendar later = new GregorianCalendar();
    later.add(Calendar.MINUTE, 2);
    // nowWithinRange compares against two HH:mm times of today, and two minutes after a time just
    // before midnight wraps to an earlier clock time, so the test is skipped then instead of
    // failing.
    Assume.assumeTrue(later.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH));
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    assertTrue(DateUtil.nowWithinRange(hm.format(now.getTime()), hm.format(later.getTime())));
    // A range that starts and ends two minutes ahead does not contain the present moment.
    assertTrue(!DateUtil.nowWithinRange(hm.format(later.getTime()), hm.format(later.getTime())));
  }

  @Test
  public void timeToCalendarSetsHourAndMinuteOfToday() {
    GregorianCalendar gc = DateUtil.timeToCalendar("14:35");
    assertEquals(14, gc.get(Calendar.HOUR_OF_DAY));
    assertEquals(35, gc.get(Calendar.MINUTE));
    assertEquals(new GregorianCalendar().get(Calendar.DAY_OF_YEAR), gc.get(Calendar.DAY_OF_YEAR));
  }

  @Test(expected = NumberFormatException.class)
  public void timeToCalendarNeedsTwoDigitHours() {
    // A one-digit hour is rejected with NumberFormatException, so callers must pass zero-padded
    // 'HH:mm'.
    DateUtil.timeToCalendar("9:30");
  }

  @Test
  public void gregorianCalendar2MainCountsDaysSince20040501() {
    StdOut.start();
    GregorianCalendar2.main(new String[0]);
    // The entry point prints three lines: its fixed start date, today, and the number of days
    // between them, which is checked against ChronoUnit.DAYS.
    String[] lines = StdOut.stop().split("\n");
    assertEquals("2004-05-01", lines[0].trim());
    assertEquals(DateUtil.currentDate(), lines[1].trim());
    assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2004, 5, 1), LocalDate.now()),
        Long.parseLong(lines[2].trim()));

    GregorianCalendar2 gc = new GregorianCalendar2("2004-05-01");
    // setDateFormat changes the pattern that getFormatDate() uses, while getFormatDate(String)
    // takes its pattern on each call.
    gc.setDateFormat("dd/MM/yyyy");
    assertEquals("01/05/2004", gc.getFormatDate());
    assertEquals("2004.05", gc.getFormatDate("yyyy.MM"));
  }

  @Test
  public void daydiffAcrossLeapYears() {
    // daydiff is this date minus the argument, in days. Across the end of February it counts the
    // leap day in a leap year (2) but not in a common year (1), and a century year divisible by
    // 400 is leap. A whole leap year gives 366, and an earlier receiver gives a negative count:
    // four years holding one leap day is 4*365+1 = 1461.
    assertEquals(2, new GregorianCalendar2("2004-03-01").daydiff(new GregorianCalendar2("2004-02-28")));
    assertEquals(1, new GregorianCalendar2("2003-03-01").daydiff(new GregorianCalendar2("2003-02-28")));
    assertEquals(2, new GregorianCalendar2("2000-03-01").daydiff(new GregorianCalendar2("2000-02-28")));
    assertEquals(366, new GregorianCalendar2("2005-01-01").daydiff(new GregorianCalendar2("2004-01-01")));
    assertEquals(-1461, new GregorianCalendar2("1999-12-31").daydiff(new GregorianCalendar2("2003-12-31")));
  }
}
