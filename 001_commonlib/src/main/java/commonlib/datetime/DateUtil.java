package commonlib.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtil {
  public static String currentDate() {
    java.util.Date date = new java.util.Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }
  public static String currentDateTime() {
    java.util.Date date = new java.util.Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(date);
  }
  public static String currentTime() {
    java.util.Date date = new java.util.Date();
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    return sdf.format(date);
  }
  /**
   * True from 10:00 to 12:30 or from 14:30 to 16:00 in the default time zone. The end minute
   * itself counts as outside, because nowWithinRange uses a strict before.
   */
  public static boolean isTradeHour() {
  	boolean morning = nowWithinRange("10:00", "12:30");
  	boolean afternoon = nowWithinRange("14:30", "16:00");
  	
  	if (morning || afternoon) {
  		return true;
  	}
  	
  	return false;
  }
  public static void main(String[] args) {
    System.out.println("currentDate:" + currentDate());
    System.out.println("currentTime:" + currentTime());
    System.out.println("currentDateTime:" + currentDateTime());
  }
  
  /**
   * Assumes 24hour time
   * Returns true if now is after one minute before from and before to
   * @param from string representation of hour and minutes, e.g. 12:05. Assumes 24-hour format
   * @param to string representation of hour and minutes, e.g. 12:05. Assumes 24-hour format
   */
  public static boolean nowWithinRange(String from, String to) {
    //get the current datetime    
    GregorianCalendar gcNow = new GregorianCalendar(); //for current time
    GregorianCalendar gcFrom = timeToCalendar(from);
    GregorianCalendar gcTo = timeToCalendar(to);
    // Seconds and millis come from the moment each calendar was built, so from is moved back one
    // minute to let its whole minute count. For example, 10:00:20 is inside a range starting at
    // 10:00.
    gcFrom.add(Calendar.MINUTE, -1);


    if (gcNow.after(gcFrom) && gcNow.before(gcTo)) {
      return true;
    } else {
      return false;
    }
  }

  public static GregorianCalendar timeToCalendar(String strTime) {
    //e.g. 12:12
    int hr = 0;
    int min = 0;

    // Needs two-digit hours with the colon at index 2; "9:30" throws NumberFormatException.
    hr = Integer.parseInt(strTime.substring(0,2));
    min = Integer.parseInt(strTime.substring(3,5));

    // The date, seconds and millis stay at their current values; only the hour and minute are
    // replaced.
    GregorianCalendar gc = new GregorianCalendar();
    gc.set(Calendar.HOUR_OF_DAY, hr);
    gc.set(Calendar.MINUTE, min);
    return gc;
  }



}
