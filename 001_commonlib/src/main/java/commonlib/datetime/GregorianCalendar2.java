/*
 * Extends GregorianCalendar so it can be built from a "yyyy-MM-dd" string or from another
 * calendar, formatted with a per-instance pattern, and compared in whole days. The constructors
 * copy only the year, month and day, so the time of day stays that of creation. daydiff formats
 * both calendars with the stored pattern and passes the text to countDay, so it works only while
 * that pattern starts with yyyy-MM-dd.
 */
package commonlib.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class GregorianCalendar2 extends GregorianCalendar {
  private String dateFormat = "yyyy-MM-dd HH:mm:ss";
  /**
   * The string must hold year, month and day split by '-'. Other text makes stringToCalendar throw
   * NumberFormatException or StringIndexOutOfBoundsException.
   */
  public GregorianCalendar2(String cal) {
    GregorianCalendar gc = stringToCalendar(cal);
    this.set(Calendar.YEAR, gc.get(Calendar.YEAR) );
    this.set(Calendar.MONTH, gc.get(Calendar.MONTH ));
    this.set(Calendar.DAY_OF_MONTH, gc.get(Calendar.DAY_OF_MONTH));
  }
  
  public GregorianCalendar2(GregorianCalendar gc) {
    this.set(Calendar.YEAR, gc.get(Calendar.YEAR) );
    this.set(Calendar.MONTH, gc.get(Calendar.MONTH ));
    this.set(Calendar.DAY_OF_MONTH, gc.get(Calendar.DAY_OF_MONTH));
  }
  
  public GregorianCalendar2() {}
  
  /**
   * Counts days from the start of 1900: 365 or 366 for each whole year, then the months before the
   * date, then the day itself. For "2004-05-01" there are 104 years with 25 leap ones, giving
   * 37985; January to April of a leap year add 121, and the day adds 1, for 38107.
   */
  private int countDay(String cal) {
    if (cal.length() > 10) {
      cal = cal.substring(0, 10);
    }
    
    int totalDay = 0;
    int index1 = cal.indexOf('-');
    int index2 = cal.lastIndexOf('-');
    
    String syear = cal.substring(0, index1);
    String smonth = cal.substring(index1 + 1, index2);
    String sday = cal.substring(index2 + 1);

    
    
    int year = Integer.parseInt(syear);
    int month = Integer.parseInt(smonth);
    int day = Integer.parseInt(sday);


    int[] mon = new int[12];
    mon[0] = 31;
    mon[1] = 28;
    mon[2] = 31;
    mon[3] = 30;
    mon[4] = 31;
    mon[5] = 30;
    mon[6] = 31;
    mon[7] = 31;
    mon[8] = 30;
    mon[9] = 31;
    mon[10] = 30;
    mon[11] = 31;

    if (isLeapYear(year)) {
      mon[1] = 29;
    } else {
      mon[1] = 28;
    }
    
    int yr;
    year = year - 1900;
    for (int i = 0; i < year; i++) {
      // i counts years since 1900, and i == 0 is 1900 itself, which is counted as 365 days.
      if (i != 0 && (i % 4) == 0) {
        yr = 366;
      } else {
        yr = 365;
      }
      totalDay = totalDay + yr;
    }
    
    for (int i = 0; i < (month - 1); i++) {
      totalDay = totalDay + mon[i];
    }
    
    totalDay = totalDay + day;
    return totalDay;
  }
  
  /**
   * Positive when this date is later than gc. Time of day has no effect because countDay reads
   * only the first ten characters.
   */
  public int daydiff(GregorianCalendar2 gc) {
    String cal1 = this.getFormatDate();
    String cal2 = gc.getFormatDate();

    return countDay(cal1) - countDay(cal2);

  }


  public String getFormatDate(String dateFormat){
    SimpleDateFormat sdf =new java.text.SimpleDateFormat (dateFormat);
    String tmp=sdf.format(this.getTime());
    return tmp;
  }
  
  /**
   * Uses the pattern given to setDateFormat, which defaults to "yyyy-MM-dd HH:mm:ss".
   */
  public String getFormatDate(){
    SimpleDateFormat sdf =new java.text.SimpleDateFormat (dateFormat);
    String tmp=sdf.format(this.getTime());
    return tmp;
  }

  public static void main(String[] args) {

    GregorianCalendar2 gc = new GregorianCalendar2();
    GregorianCalendar2 gc2 = new GregorianCalendar2("2004-05-01");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    System.out.println(sdf.format(gc2.getTime()));
    System.out.println(sdf.format(gc.getTime()));
    System.out.println(gc.daydiff(gc2));
  }
  
  public void setDateFormat(String strpattern){
      dateFormat=strpattern;
  }
  
  private GregorianCalendar stringToCalendar(String cal) {
    if (cal.length() > 10) {
      cal = cal.substring(0, 10);
    }
    
    int index1 = cal.indexOf('-');
    int index2 = cal.lastIndexOf('-');
    
    String syear = cal.substring(0, index1);
    String smonth = cal.substring(index1 + 1, index2);
    String sday = cal.substring(index2 + 1);

    
    
    int year = Integer.parseInt(syear);
    int month = Integer.parseInt(smonth);
    int day = Integer.parseInt(sday);

    // GregorianCalendar months start at 0, so May (5) becomes 4.
    month -= 1;

    GregorianCalendar gc = new GregorianCalendar(year, month, day);
    return gc;
  }  
}
