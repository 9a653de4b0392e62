/*
 * Static helpers shared across the program: lenient string-to-number and string-to-date
 * conversions, JDBC query and update wrappers, HTML form-field generators and reversible text
 * transforms. The date and number formatters are built once in the static block and shared, so the
 * methods that use them are synchronized on the class. executeQuery turns each row into a
 * Hashtable of strings keyed by lowercase column name, using date2String, dateTime2String and
 * bytesToStr, and printRecord can render the resulting Vector as an HTML table. The input* methods
 * emit markup chosen by a display mode of ENABLE, DISABLE or HIDE, with any other mode falling to
 * a read-only rendering. toHTML and toSQL are near inverses built on replace.
 */
package commonlib.util;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class Ut {

  public static String classpath = "";

  /**
   * Only read by the static block, so assigning a new pattern later does not change dateFormat;
   * the same holds for datetimeformat_string and dateTimeFormat.
   */
  public static String dateformat_string = "yyyy-MM-dd";

  public static String datetimeformat_string = "yyyy-MM-dd HH:mm:ss";

  /**
   * Pads to at least two digits, for example 5 becomes "05" and 12 stays "12".
   */
  public static DecimalFormat dayFormat = null;

  public static DecimalFormat decimalFormat = null;

  public static SimpleDateFormat dateFormat = null;

  public static SimpleDateFormat dateTimeFormat = null;

  public static String db_source = "";

  public static String use_connection_pool = "";

  static {

    // The grouping pattern gives two fixed decimals, for example 1234567.891 formats as
    // "1,234,567.89" and -3 as "-3.00".
    decimalFormat = new DecimalFormat("###,###,###,##0.00");
    dayFormat = new DecimalFormat("00");
    dateFormat = new SimpleDateFormat(dateformat_string);
    dateTimeFormat = new SimpleDateFormat(datetimeformat_string);
    key = "KEY_PLACEHOLDER".getBytes();

  }

  /**
   * Doubles every backslash, so a\b becomes a\\b. The search resumes at pos + 2 so the pair just
   * inserted is skipped rather than matched again forever. A null argument throws
   * NullPointerException.
   */
  public static String addEscape(String _s) {
    int pos = 0;
    pos = _s.indexOf("\\", 0);

    while (pos >= 0) {
      StringBuffer sb = new StringBuffer();
      sb.append(_s.substring(0, pos));
      sb.append("\\\\");
      sb.append(_s.substring(pos + 1, _s.length()));
      _s = sb.toString();
      pos = _s.indexOf("\\", pos + 2);
    }
    return _s;

  }

  /**
   * Doubles each single quote for an SQL string literal, so O'Neil becomes O''Neil. The search
   * restarts at pos + 2 to step past the inserted pair.
   */
  public static String addQuote(String _s) {
    int pos = 0;
    pos = _s.indexOf("\'", 0);

    while (pos >= 0) {
      StringBuffer sb = new StringBuffer();
      sb.append(_s.substring(0, pos));
      sb.append("\'\'");
      sb.append(_s.substring(pos + 1, _s.length()));
      _s = sb.toString();
      pos = _s.indexOf("\'", pos + 2);
    }
    return _s;

  }

  /**
   * Writes two lowercase hex digits per byte, high nibble first. Masking with 0x0f after the shift
   * removes the sign extension of negative bytes, so byte -1 (0xFF) gives "ff" rather than a
   * longer negative form.
   */
  public static String byteArry2HexStr(byte[] bytes) {
    if (bytes == null || bytes.length == 0)
      return "";
    String s = "";
    try {
      for (int i = 0; i < bytes.length; i++)
        s += Integer.toHexString((bytes[i] >> 4) & 0x0f) + Integer.toHexString(bytes[i] & 0x0f);

      return s;
    } catch (Exception e) {
      System.out.println("static - cannot convert Byte Array to Hexadecimal String!");
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Decodes with the Big5_HKSCS charset and falls back to the platform default charset only if the
   * JVM does not support that name. A null array gives "" instead of null, which executeQuery
   * relies on because Hashtable rejects null values.
   */
  public static String bytesToStr(byte[] bytes) {
    if (bytes == null)
      return "";
    String value = null;
    try {
      value = new String(bytes, "Big5_HKSCS");
    } catch (UnsupportedEncodingException ex) {
      value = new String(bytes);
    }
    return value;
  }

  public static double cd(String _s) {
    // Convert string to double
    if (_s == null)
      return 0d;

    try {
      return Double.parseDouble(_s);
    } catch (Exception e) {
      return 0d;
    }
  }

  /**
   * Unlike cd, whose Double.parseDouble ignores surrounding whitespace, Integer.parseInt does not,
   * so ci(" 5") returns 0 while cd(" 5") returns 5.0; cl behaves like ci.
   */
  public static int ci(String _s) {
    // Convert string to integer
    if (_s == null)
      return 0;

    try {
      return Integer.parseInt(_s);
    } catch (Exception e) {
      return 0;
    }
  }

  public static long cl(String _s) {
    // Convert string to long
    if (_s == null)
      return 0l;

    try {
      return Long.parseLong(_s);
    } catch (Exception e) {
      return 0l;
    }
  }

  public static String cs(String _s) {
    // Convert null to empty string
    if (_s == null)
      return "";
    else
      return _s;
  }

  /**
   * Builds a new formatter on every call, so it needs no synchronization. A null pattern makes the
   * constructor throw, which is caught and returns ""; an empty pattern also returns "", as does a
   * null date.
   */
  public static String date2String(Date _date, String pattern) {
    SimpleDateFormat s_dateFormat = null;
    try {
      s_dateFormat = new SimpleDateFormat(pattern);
      if (_date != null && !(cs(pattern).equals("")))
        return s_dateFormat.format(_date);
      else
        return "";
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    } finally {
      if (s_dateFormat != null)
        s_dateFormat = null;
    }
  }

  /**
   * Synchronized because dateFormat is one shared SimpleDateFormat instance, which keeps mutable
   * internal state while formatting.
   */
  public static synchronized String date2String(Date _date) {
    // Convert date to String
    if (_date != null)
      return dateFormat.format(_date);
    else
      return "";
  }

  public static String dateTime2String(Date _date, String pattern) {
    return date2String(_date, pattern);
  }

  /**
   * Same locking reason as date2String; the null check on dateTimeFormat returns "" instead of
   * throwing.
   */
  public static synchronized String dateTime2String(Date _date) {
    // Convert dateTime to String
    if (_date == null || dateTimeFormat == null)
      return "";
    else
      return dateTimeFormat.format(_date);
  }

  /**
   * Undoes encrypt step by step in reverse order: hex decode, swap first and last, swap first and
   * second, then add 1 to each byte modulo 256. For example "626061" decodes to 62 60 61, becomes
   * 61 60 62, then 60 61 62, then 61 62 63, which is "abc". Bad hex makes hexStr2ByteArry return
   * null, so the result is "".
   */
  public static String decrypt(String s) {
    if (s == null || s.trim().equals(""))
      return "";
    byte bytes[] = hexStr2ByteArry(s);
    if (bytes == null || bytes.length == 0)
      return "";
    try {
      if (bytes.length > 1) {
        swap(bytes, 0, bytes.length - 1);
        swap(bytes, 0, 1);
      }
      for (int i = 0; i < bytes.length; i++)
        bytes[i] = (byte) ((bytes[i] + 1) % 0x100);

      return new String(bytes);
    } catch (Exception e) {
      EDebug.warning(null, "static - cannot convert decrypt String!");
      EDebug.exception(e);
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Subtracts 1 from each byte (0x00 wraps to 0xFF through the byte cast), swaps bytes 0 and 1,
   * then swaps 0 and the last byte, and hex-encodes the result. For example "abc" (61 62 63)
   * becomes 60 61 62, then 61 60 62, then 62 60 61, giving "626061". The swap order must stay the
   * reverse of decrypt's.
   */
  public static String encrypt(String s) {
    if (s == null || s.trim().equals(""))
      return "";
    byte bytes[] = s.getBytes();
    if (bytes == null || bytes.length == 0)
      return "";
    try {
      for (int i = 0; i < bytes.length; i++)
        bytes[i] = (byte) ((bytes[i] - 1) % 0x100);

      if (bytes.length > 1) {
        swap(bytes, 0, 1);
        swap(bytes, 0, bytes.length - 1);
      }
      return byteArry2HexStr(bytes);
    } catch (Exception e) {
      EDebug.exception(e);
      EDebug.warning(null, "static - cannot convert encrypt String!");
      e.printStackTrace();
      return "";
    }
  }

  public static Vector enum2Vector(Enumeration e) {
    return enumeration2Vector(e);
  }

  /**
   * A null Enumeration yields an empty Vector, never null.
   */
  public static Vector enumeration2Vector(Enumeration e) {
    Vector v = new Vector();
    if (e != null) {
      while (e.hasMoreElements())
        v.add(e.nextElement());
      return v;
    } else {
      return v;
    }
  }

  /**
   * Runs the SQL on a new Statement and copies every row into a Hashtable keyed by lowercased
   * column name, with values as strings. Columns are read by name, so two columns whose names
   * match after lowercasing share one key and the later one overwrites it. The caller keeps
   * ownership of conn; only the Statement and ResultSet are closed here.
   */
  public static Vector executeQuery(String sql, Connection conn) {
    EDebug.debug(null, sql);
    Statement stmt = null;
    ResultSet rs = null;
    Vector vData = new Vector();
    Hashtable hRecord;
    try {
      stmt = conn.createStatement();
      rs = stmt.executeQuery(sql);
      ResultSetMetaData rsInfo = rs.getMetaData();
      int column_count = rsInfo.getColumnCount();

      do {
        if (!rs.next())
          break;
        hRecord = new Hashtable();
        for (int i = 1; i <= column_count; i++) {
          String column_name = rsInfo.getColumnName(i);
          // TIMESTAMP and DATE columns are formatted with the shared yyyy-MM-dd HH:mm:ss and
          // yyyy-MM-dd formatters; a SQL NULL yields "" because both formatting methods map null
          // to "".
          if (rsInfo.getColumnType(i) == Types.TIMESTAMP) {
            EDebug.finestdebug(null, column_name + " - timestamp ");
            hRecord.put(column_name.toLowerCase(), dateTime2String(rs.getTimestamp(column_name)));
          } else if (rsInfo.getColumnType(i) == Types.DATE) {
            EDebug.finestdebug(null, column_name + " - date ");
            hRecord.put(column_name.toLowerCase(), date2String(rs.getDate(column_name)));
          } else {
            EDebug.finestdebug(null, column_name + " - string ");
            // Other types are read as raw bytes and decoded through bytesToStr, so a NULL column
            // becomes "" and Hashtable.put never sees null.
            hRecord.put(column_name.toLowerCase(), cs(bytesToStr(rs.getBytes(column_name))));
          }
        }

        vData.add(hRecord);
      } while (true);
    } catch (Exception e) {
      // The exception is logged and not rethrown, so the caller receives whatever rows were added
      // before the failure, possibly an empty Vector.
      System.out.println("function - executeQuery(): SQL - " + sql);
      EDebug.warning(null, "function - executeQuery(): SQL - " + sql);
      EDebug.exception(e);
    } finally {
      // Closes the ResultSet before its Statement; errors while closing are printed and do not
      // change the returned data.
      try {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return vData;
  }

  /**
   * Returns true when the statement ran and any requested commit succeeded, false on any exception
   * after logging it. No rollback is issued on failure.
   */
  public static boolean executeUpdate(String sql, Connection conn, boolean autoCommit) {
    EDebug.debug(null, sql);
    Statement stmt = null;
    try {
      stmt = conn.createStatement();
      stmt.executeUpdate(sql);
      // The commit happens only when the flag is true; otherwise committing or rolling back is
      // left to whoever owns conn.
      if (autoCommit)
        conn.commit();
    } catch (Exception e) {
      EDebug.exception(e);
      EDebug.warning(null, "SQL:" + sql);
      e.printStackTrace();
      return false;
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  /**
   * Synchronized because decimalFormat is a single shared DecimalFormat with mutable state.
   */
  public static synchronized String formatDouble(double _d) {
    return decimalFormat.format(_d);
  }

  /**
   * Prints all system properties as an HTML table string and then the java.vm.version value to
   * standard output.
   */
  private static void getJavaVersion() {
    Properties prop = System.getProperties();

    Hashtable hprop = property2Hashtable(prop);
    String result = printHashtable(hprop);
    System.out.println("result = " + result);
    String version = prop.getProperty("java.vm.version");
    System.out.println("version = " + version);
  }

  /**
   * Reads two hex characters per byte, so an odd trailing character is ignored ("0a1" gives one
   * byte, 10). A one-character string is parsed as a single byte. An empty string still allocates
   * one byte and then fails to parse, returning null. Values above 7f wrap through the byte cast,
   * so "ff" gives -1. A null argument throws.
   */
  public static byte[] hexStr2ByteArry(String s) {
    int i = s.length() / 2;
    if (i == 0)
      i = 1;
    byte result[] = new byte[i];
    try {
      if (s.length() >= 2) {
        for (int j = 0; j < i; j++)
          result[j] = (byte) Integer.parseInt(s.substring(2 * j, j * 2 + 2), 16);

      } else {
        result[0] = (byte) Integer.parseInt(s, 16);
      }
      return result;
    } catch (NumberFormatException e) {
      System.out.println("static - cannot convert Hexadecimal String to Byte Array!");
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Loads a java.util.Properties file and copies it into a Hashtable. The stream is closed even if
   * loading fails, and a missing file or bad format propagates to the caller.
   */
  public static Hashtable ini2Hashtable(String filename) throws Exception {
    Properties property = new Properties();
    FileInputStream fin = new FileInputStream(filename);
    try {
      property.load(fin);
    } finally {
      fin.close();
    }

    return property2Hashtable(property);
  }

  /**
   * Renders a date field according to the display mode, compared in upper case. Rendering for
   * DISABLE and for unknown modes is identical: the visible value plus a hidden input carrying it.
   */
  public static String inputDate(String name, String value, String display) {
    value = cs(value);
    // Parses and reformats the value as yyyy-MM-dd; an unparseable value becomes "" because
    // string2Date returns null and date2String maps null to "".
    if (!value.equals(""))
      value = date2String(string2Date(value));
    display = cs(display).toUpperCase();

    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      // The text box id is name + "_id" and the button id name + "_cal_id"; the emitted script
      // passes both ids to a client-side Calendar.setup call, so the two must match.
      if (display.equals("ENABLE")) {
        String field_id = name + "_id";
        String cal_id = name + "_cal_id";

        pw.println("<input type='text' name='" + name + "' id='" + field_id + "' value='" + value +
          "'><button type='button' id='" + cal_id + "'>...</button> ");

        pw.println("<script type='text/javascript'>");
        pw.println("Calendar.setup");
        pw.println("({");
        pw.println("inputField     :    '" + field_id + "', ");
        // The picker writes %Y-%m-%d, the same layout as dateformat_string, so a picked value
        // parses back through string2Date.
        pw.println("ifFormat       :    '%Y-%m-%d', ");
        pw.println("showsTime      :    false, ");
        pw.println("button         :    '" + cal_id + "', ");
        pw.println("singleClick    :    true, ");
        pw.println("step           :    1 ");
        pw.println("}); ");
        pw.println("</script> ");
      } else if (display.equals("DISABLE")) {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      } else if (display.equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "' >");
      else {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same layout as inputDate, but the value is emitted as given without being parsed and
   * reformatted.
   */
  public static String inputDateTime(String name, String value, String display) {
    value = cs(value);
    display = cs(display).toUpperCase();
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      if (display.equals("ENABLE")) {
        String field_id = name + "_id";
        String cal_id = name + "_cal_id";

        pw.println("<input type='text' name='" + name + "' id='" + field_id + "' value='" + value +
          "'><button type='button' id='" + cal_id + "'>...</button> ");

        pw.println("<script type='text/javascript'>");
        pw.println("Calendar.setup");
        pw.println("({");
        pw.println("inputField     :    '" + field_id + "', ");
        // The picker writes hours and minutes only, while datetimeformat_string also expects
        // seconds.
        pw.println("ifFormat       :    '%Y-%m-%d %H:%M', ");
        pw.println("showsTime      :    true, ");
        pw.println("button         :    '" + cal_id + "', ");
        pw.println("singleClick    :    true, ");
        pw.println("step           :    1 ");
        pw.println("}); ");
        pw.println("</script> ");
      } else if (display.equals("DISABLE")) {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      } else if (display.equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "' >");
      else {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * ENABLE and HIDE emit the raw value with size and maxlength attributes; DISABLE and unknown
   * modes show it formatted by formatDouble next to a hidden copy of the raw value.
   */
  public static String inputDecimal(String name, String value, int max_length, int length, String display) {
    display = cs(display).toUpperCase();
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      if (display.equals("ENABLE")) {
        pw.println("<input type='text' name='" + name + "' value='" + value + "' size='" + length +
          "' maxlength='" + max_length + "'>");
      } else if (display.equals("DISABLE")) {
        // A value of zero or below produces no output at all, not even the hidden field. A null or
        // non-numeric value throws inside the try and the method returns "". For example "1234.5"
        // shows "1,234.50" and keeps "1234.5" in the hidden field.
        double dvalue = Double.parseDouble(value);
        if (!(dvalue <= 0)) {
          pw.println(formatDouble(dvalue));
          pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
        }
      } else if (display.equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "' size='" + length +
          "' maxlength='" + max_length + "'>");
      else {
        double dvalue = Double.parseDouble(value);
        if (!(dvalue <= 0)) {
          pw.println("<font>" + formatDouble(dvalue) + "</font>");
          pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
        }
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Each row is read as {display, value}: index 0 is the visible text and index 1 the submitted
   * value. A row shorter than two entries throws ArrayIndexOutOfBoundsException, which is not
   * caught here.
   */
  public static String inputSelect(String set[][], String name, String value, String display, String modifier) {
    Vector vData = new Vector();
    for (int i = 0; i < set.length; i++) {
      Hashtable hData = new Hashtable();
      hData.put("display", set[i][0]);
      hData.put("value", set[i][1]);
      vData.add(hData);
    }

    return inputSelect(vData, name, value, display, modifier);
  }

  public static String inputSelect(String set[][], String name, String value, String display) {
    return inputSelect(set, name, value, display, "");
  }

  /**
   * Each element must be a Hashtable with "display" and "value" keys; a null Vector is treated as
   * empty.
   */
  public static String inputSelect(Vector vData, String name, String value, String display, String modifier) {
    if (vData == null)
      vData = new Vector();
    display = cs(display);
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      if (display.toUpperCase().equals("ENABLE")) {
        // modifier is inserted verbatim inside the select tag, so it can carry extra attributes.
        pw.println("<select name='" + name + "' " + modifier + ">");
        for (int i = 0; i < vData.size(); i++) {
          Hashtable hData = (Hashtable) vData.get(i);
          String selected = "";
          // An option is marked selected only when value is non-null and equals that option's
          // value; several options with the same value would all be marked.
          if (value != null && value.equals(cs((String) hData.get("value"))))
            selected = "selected";
          else
            selected = "";
          pw.println("<option value='" + cs((String) hData.get("value")) + "' " + selected + ">" + cs(
            (String) hData.get("display")) + "</option>");
        }

        pw.println("</select>");
      } else if (display.toUpperCase().equals("DISABLE")) {
        String temp = "";
        // Finds the display text for value; if several entries match, the last one wins, and if
        // none match the visible text is empty while the hidden field still carries value.
        for (int i = 0; i < vData.size(); i++) {
          Hashtable hData = (Hashtable) vData.get(i);
          if (cs((String) hData.get("value")).equals(value))
            temp = (String) hData.get("display");
        }

        pw.println(temp);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      } else if (display.toUpperCase().equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      else {
        String temp = "";
        for (int i = 0; i < vData.size(); i++) {
          Hashtable hData = (Hashtable) vData.get(i);
          if (cs((String) hData.get("value")).equals(value))
            temp = (String) hData.get("display");
        }

        pw.println(temp);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String inputSelect(Vector vData, String name, String value, String display) {
    return inputSelect(vData, name, value, display, "");
  }

  /**
   * ENABLE gives an editable text box; the other modes mirror inputDate, with unknown modes
   * wrapping the visible value in a font tag.
   */
  public static String inputText(String name, String value, int max_length, int length, String display) {
    display = cs(display);
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      if (display.toUpperCase().equals("ENABLE")) {
        pw.println("<input type='text' name='" + name + "' value='" + value + "' size='" + length +
          "' maxlength='" + max_length + "' >");
      } else if (display.toUpperCase().equals("DISABLE")) {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      } else if (display.toUpperCase().equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      else {
        pw.println("<font>" + value + "</font>");
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * ENABLE gives a textarea whose content turns <br> back into newlines, reversing what toHTML
   * does to stored text.
   */
  public static String inputTextArea(String name, String value, int cols, int rows, String display) {
    display = cs(display);
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      if (display.toUpperCase().equals("ENABLE")) {
        // print rather than println keeps a line break from being added to the textarea's content
        // before the value.
        pw.print("<textarea type='textarea' name='" + name + "' cols='" + cols + "' rows='" + rows +
          "' >");
        pw.print(replace("<br>", "\n", cs(value)));
        pw.println("</textarea>");
      } else if (display.toUpperCase().equals("DISABLE")) {
        pw.println(value);
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      } else if (display.toUpperCase().equals("HIDE"))
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      else {
        pw.println("<font>" + value + "</font>");
        pw.println("<input type='hidden' name='" + name + "' value='" + value + "'>");
      }
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Looks for "1.3" anywhere in java.vm.version, so "1.3.1_20" matches and so would any version
   * string that merely contains those characters. A missing property throws NullPointerException.
   */
  public static boolean isJava113() {
    Properties prop = System.getProperties();
    String version = prop.getProperty("java.vm.version");

    int point = version.indexOf("1.3");
    if (point >= 0)
      return true;
    else
      return false;
  }

  /**
   * Calendar months count from 0, so Calendar.JANUARY (0) maps to 1.
   */
  public static int javaMonth2NormalMonth(int java_month) {
    return java_month + 1;
  }

  public static void main(String args[]) {
    playsound("ding.wav");
  }

  /**
   * Appends time1 and time2 to today's yyyy-MM-dd date and parses each with string2DateTime. Times
   * need the HH:mm:ss form; a value such as "08:00" fails the full pattern and falls back to the
   * date-only parse, giving midnight. If both parses fail, getTime throws NullPointerException.
   * This is an instance method, unlike the rest of the class.
   */
  public boolean nowbetween(String time1, String time2) {

    Date refdate = new Date();
    String today = date2String(refdate);
    Date date1 = string2DateTime(today + " " + time1);
    Date date2 = string2DateTime(today + " " + time2);
    long t1 = date1.getTime();
    long t2 = date2.getTime();
    long n = refdate.getTime();
    // Both bounds are exclusive, so exactly time1 gives false. With time1 "09:00:00" and time2
    // "17:30:00" a call at 12:00 returns true; a range such as "22:00:00" to "06:00:00" never
    // returns true because t1 exceeds t2.
    if ((t1 < n) & (n < t2))
      return true;
    else
      return false;
  }

  /**
   * Blank or null input returns def, as does any parse failure; the blank check trims but the
   * parse does not, so "7 " also returns def.
   */
  public static int parseInt(String str, int def) {
    try {
      if (str.trim().equals(""))
        return def;
      return Integer.parseInt(str);
    } catch (Exception ex) {
    }
    return def;
  }

  /**
   * Resolves filename against the working directory (user.dir) as a file: URL and plays it through
   * the Applet audio API; any error is printed and logged, not thrown.
   */
  public static void playsound(String filename) {

    try {

      URL resourceURL;
      resourceURL = new URL("file:" + System.getProperty("user.dir") + "/" + filename);
      AudioClip audioclip = Applet.newAudioClip(resourceURL);
      audioclip.play();
    } catch (Exception ex) {
      System.out.println(ex.getMessage());
      EDebug.exception(ex);
    }
  }

  /**
   * One table row per entry with the key as is and the value passed through toHTML; row order
   * follows the Hashtable's enumeration, which is unspecified.
   */
  public static String printHashtable(Hashtable hData) {
    if (hData == null)
      return "";
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      Enumeration keys = hData.keys();
      pw.print("<table>");
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        Object value = hData.get(key);
        pw.println("<tr>");
        pw.println("<td>" + key.toString() + "</td><td>" + toHTML(value.toString()) + "</td>");
        pw.println("</tr>");
      }

      pw.print("</table>");
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Recursively renders Hashtables and Vectors as nested bordered tables, calendars by their time,
   * and everything else by toString. A null object, or a null element inside a Vector, throws
   * NullPointerException.
   */
  public static String printObject(Object o) {
    String class_name = o.getClass().getName();
    String out = "";
    out += "<table border='1'>";
    // Matching uses the exact class name, so subclasses such as Properties fall to the toString
    // branch instead of being expanded.
    if (class_name.equals("java.util.Hashtable")) {

      Hashtable hData = (Hashtable) o;
      Enumeration keys = hData.keys();
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        Object value = hData.get(key);
        out += "<tr>";
        out += "<td valign=top>" + key.toString() + "</td>";
        out += "<td valign=top>";
        out += printObject(value);
        out += "</td></tr>";
      }

    } else if (class_name.equals("java.util.Vector")) {

      Vector vData = (Vector) o;
      for (int i = 0; i < vData.size(); i++) {
        Object value = vData.get(i);
        out += "<tr>";
        out += "<td valign=top>";
        out += i;
        out += "</td>";
        out += "<td valign=top>";
        out += printObject(value);
        out += "</td>";
        out += "</tr>";
      }

    } else if (class_name.equals("java.util.Calendar")) {
      Calendar calendar = (Calendar) o;
      out += "<tr><td>" + calendar.getTime().toString() + "</td></tr>";
    } else if (class_name.equals("java.util.GregorianCalendar")) {
      GregorianCalendar calendar = (GregorianCalendar) o;
      out += "<tr><td>" + calendar.getTime().toString() + "</td></tr>";
    } else {
      out += "<tr><td>" + o.toString() + "</td></tr>";
    }
    out += "</table border='1'>";
    return out;
  }

  /**
   * Writes a header row from the first record's keys, then one row of values per record. Values
   * are not escaped.
   */
  public static String printRecord(Vector vData) {
    if (vData == null)
      return "";
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      pw.println("<table border='1'>");
      if (vData.size() > 0) {
        Hashtable hData = (Hashtable) vData.get(0);
        pw.print("<tr>");
        for (Enumeration keys = hData.keys(); keys.hasMoreElements();) {
          Object key = keys.nextElement();
          pw.print("<td>" + key.toString() + "</td>");
        }

        pw.println("</tr>");
      }
      // Each row enumerates its own Hashtable, so cells line up with the header only when every
      // record has the same keys enumerated in the same order, as rows from one executeQuery call
      // normally do.
      for (int i = 0; i < vData.size(); i++) {
        Hashtable hData = (Hashtable) vData.get(i);
        pw.print("<tr>");
        for (Enumeration keys = hData.keys(); keys.hasMoreElements();) {
          Object key = keys.nextElement();
          Object value = hData.get(key);
          pw.print("<td>" + value.toString() + "</td>");
        }

        pw.println("</tr>");
      }

      pw.print("</table>");
      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Renders a single record as one table row of values with no header row.
   */
  public static String printRecord2(Hashtable hData) {
    if (hData == null)
      return "";
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      pw.print("<table border='1'>");
      pw.print("<tr>");
      for (Enumeration keys = hData.keys(); keys.hasMoreElements();) {
        Object key = keys.nextElement();
        Object value = hData.get(key);
        pw.print("<td>" + value.toString() + "</td>");
      }
      pw.print("</tr>");
      pw.print("</table>");

      String result = sw.toString();
      pw.close();
      sw.close();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Hashtable.keys only covers entries stored directly in prop, so values reachable only through
   * the Properties defaults are not copied.
   */
  public static Hashtable property2Hashtable(Properties prop) {
    Hashtable hData = new Hashtable();
    if (prop == null)
      return hData;
    for (Enumeration keys = prop.keys(); keys.hasMoreElements();) {
      String key = keys.nextElement().toString();
      hData.put(key, prop.getProperty(key));
    }

    return hData;
  }

  /**
   * getKeys includes keys inherited from parent bundles, and cs turns a null string into "".
   */
  public static Hashtable property2Hashtable(PropertyResourceBundle prop) {
    Hashtable hData = new Hashtable();
    if (prop == null)
      return hData;
    for (Enumeration keys = prop.getKeys(); keys.hasMoreElements();) {
      String key = keys.nextElement().toString();
      hData.put(key, cs(prop.getString(key)));
    }

    return hData;
  }

  /**
   * Looks the bundle up by base name through ResourceBundle.getBundle for the default locale. It
   * throws MissingResourceException when none is found, and ClassCastException when the bundle
   * found is not properties-based.
   */
  public static Hashtable propertyFile2Hashtable(String package_filename) throws Exception {
    PropertyResourceBundle prop = (PropertyResourceBundle) ResourceBundle.getBundle(package_filename);

    Hashtable hash = property2Hashtable(prop);
    return hash;
  }

  /**
   * Replaces every occurrence of targetSubStr with replaceStr in targetStr. It returns "" rather
   * than the input when the target or search string is null or empty, or the replacement is null.
   * For example replace("a", "b", "banana") returns "bbnbnb".
   */
  public static String replace(String targetSubStr, String replaceStr, String targetStr) {
    StringBuffer sbTemp = null;
    try {
      if (targetSubStr == null || targetSubStr.equals("") || replaceStr == null || targetStr == null || targetStr.equals(""))
        return "";
      sbTemp = new StringBuffer(targetStr);
      // Each pass rescans from the start of the buffer for the first remaining occurrence.
      while (sbTemp.toString().indexOf(targetSubStr) >= 0)
        sbTemp.replace(sbTemp.toString().indexOf(targetSubStr), sbTemp.toString().indexOf(targetSubStr)
          + targetSubStr.length(), replaceStr);
      return sbTemp.toString();
    } catch (StringIndexOutOfBoundsException e) {
      return "";
    } finally {
      if (sbTemp != null)
        sbTemp = null;
    }
  }

  public static void setDebug(boolean b) {
    EDebug.setDebug(b);
  }

  /**
   * Sleeps for sec seconds; an interrupt ends the sleep early and is silently dropped.
   */
  public static void sleepfor(int sec) {
    try {
      Thread.sleep(sec * 1000);
    } catch (InterruptedException ex) {
    }
  }

  /**
   * Each row is read as {key, value}; a repeated key keeps the last value, and a null key or value
   * makes Hashtable.put throw.
   */
  public static Hashtable strArr2Hashtable(String str[][]) {
    Hashtable prop = new Hashtable();
    for (int i = 0; i < str.length; i++)
      prop.put(str[i][0], str[i][1]);

    return prop;
  }

  /**
   * Uses a new formatter on each call, so no locking is needed; returns null and prints the stack
   * trace when parsing fails.
   */
  public static Date string2Date(String _s, String pattern) {
    SimpleDateFormat s_dateFormat = null;
    try {
      s_dateFormat = new SimpleDateFormat(pattern);
      Date date = s_dateFormat.parse(_s);
      s_dateFormat = null;
      return date;
    } catch (Exception e) {
      e.printStackTrace();
      s_dateFormat = null;
      return null;
    } finally {
      s_dateFormat = null;
    }
  }

  public static synchronized Date string2Date(String _s) {
    // Convert string to date
    try {
      return dateFormat.parse(_s);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Tries yyyy-MM-dd HH:mm:ss first, then yyyy-MM-dd, which yields midnight of that day in the
   * default time zone; returns null only if both parses fail.
   */
  public static synchronized Date string2DateTime(String _s) {
    // Convert string to dateTime
    Date date;
    try {
      date = dateTimeFormat.parse(_s);
    } catch (Exception e) {
      try {
        date = dateFormat.parse(_s);
      } catch (Exception e1) {
        date = null;
      }
    }
    return date;
  }

  /**
   * Each character of _separator is a separate delimiter and empty tokens are dropped, so "a,,b"
   * split on "," gives [a, b]; a null _s gives an empty Vector.
   */
  public static Vector string2Vector(String _s, String _separator) {
    Vector v = new Vector();
    _s = cs(_s);
    StringTokenizer st = new StringTokenizer(_s, _separator);
    while (st.hasMoreTokens())
      v.add(st.nextToken());
    return v;
  }

  /**
   * Any failure, such as an index out of range, is logged and then rethrown, so encrypt and
   * decrypt end up returning "".
   */
  private static void swap(byte array[], int i, int j) throws Exception {
    try {
      byte temp = array[i];
      array[i] = array[j];
      array[j] = temp;
    } catch (Exception e) {
      EDebug.warning(null, "static - cannot swap byte array!");
      EDebug.exception(e);
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Even i, including zero and negative even values, picks _a; odd i, including negatives such as
   * -1 whose remainder is -1, picks _b.
   */
  public static String takeTurn(String _a, String _b, int i) {
    if (i % 2 == 0)
      return _a;
    else
      return _b;
  }

  /**
   * Trims the text, turns quotes and angle brackets into numeric entities, newlines into <br> and
   * spaces into &nbsp;; blank input gives "". For example "a <b>\nc" becomes
   * "a&nbsp;&#60;b&#62;<br>c".
   */
  public static String toHTML(String targetStr) {
    if (targetStr == null || targetStr.trim().equals(""))
      return "";
    targetStr = targetStr.trim();
    targetStr = replace("\"", "&#34;", targetStr);
    targetStr = replace("\'", "&#39;", targetStr);
    targetStr = replace("<", "&#60;", targetStr);
    targetStr = replace(">", "&#62;", targetStr);
    // Angle brackets are escaped before newlines become <br>, so the inserted tag is not itself
    // escaped.
    targetStr = replace("\n", "<br>", targetStr);
    targetStr = replace(" ", "&nbsp;", targetStr);
    return targetStr;
  }

  /**
   * Reverses toHTML's entity replacements, then prepares the text for an SQL string literal. For
   * example "O&#39;Neil" becomes O'Neil and then O''Neil.
   */
  public static String toSQL(String targetStr) {
    if (targetStr == null || targetStr.trim().equals(""))
      return "";
    targetStr = targetStr.trim();
    targetStr = replace("&#34;", "\"", targetStr);
    targetStr = replace("&#39;", "\'", targetStr);
    targetStr = replace("&#60;", "<", targetStr);
    targetStr = replace("&#62;", ">", targetStr);
    targetStr = replace("<br>", "\n", targetStr);
    targetStr = replace("&nbsp;", " ", targetStr);

    // Quotes are doubled first and backslashes second; neither step adds the other's character, so
    // either order gives the same result.
    targetStr = addQuote(targetStr);
    targetStr = addEscape(targetStr);
    return targetStr;
  }

  private static byte key[];

}
