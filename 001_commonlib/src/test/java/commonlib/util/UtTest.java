/*
 * Checks Ut's HTML form builders for each display mode, its cipher round trip, text, date and
 * number conversions, and table printers. Also covered: date helpers called from several threads
 * at once, the JDBC helpers on an in-memory H2 database, and StreamGobbler draining a child
 * process's output and error streams.
 */
package commonlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class UtTest {

  @Test
  public void htmlInputHelpersByDisplay() {
    // Mode names match in either case; an enabled field is a text input, a disabled one shows the
    // value followed by a hidden input.
    assertEquals("<input type='text' name='n' value='v' size='5' maxlength='9' >\n", Ut.inputText("n", "v", 9, 5, "enable"));
    assertEquals("v\n<input type='hidden' name='n' value='v'>\n", Ut.inputText("n", "v", 9, 5, "DISABLE"));
    assertEquals("<input type='hidden' name='n' value='v'>\n", Ut.inputTextArea("n", "v", 9, 5, "HIDE"));
    // VIEW wraps the value in a font tag before the hidden input.
    assertEquals("<font>v</font>\n<input type='hidden' name='n' value='v'>\n", Ut.inputTextArea("n", "v", 9, 5, "VIEW"));
    // A "<br>" in the value becomes a newline inside the textarea.
    assertTrue(Ut.inputTextArea("n", "a<br>b", 9, 5, "ENABLE").contains(">a\nb</textarea>"));
    // A null mode shows the value formatted: 1234.5 gives "1,234.50", while the hidden input keeps
    // the raw text.
    assertEquals("<font>1,234.50</font>\n<input type='hidden' name='n' value='1234.5'>\n", Ut.inputDecimal("n", "1234.5", 9, 5, null));
    // A zero decimal in DISABLE mode yields nothing at all.
    assertEquals("", Ut.inputDecimal("n", "0", 9, 5, "DISABLE"));
    assertEquals("2004-11-10\n<input type='hidden' name='d' value='2004-11-10'>\n", Ut.inputDate("d", "2004-11-10", "DISABLE"));
    // The input id is the name plus "_id" and the calendar button id the name plus "_cal_id".
    assertTrue(Ut.inputDate("d", "2004-11-10", "ENABLE").contains("id='d_id' value='2004-11-10'><button type='button' id='d_cal_id'>"));
    assertTrue(Ut.inputDateTime("d", "", "ENABLE").contains("showsTime      :    true"));
  }

  @Test
  public void inputDateTimeReadOnlyShowsTheValue() {
    assertEquals("2004-11-10 12:30:00\n<input type='hidden' name='t' value='2004-11-10 12:30:00'>\n",
        Ut.inputDateTime("t", "2004-11-10 12:30:00", ""));
    // Lowercase "hide" still hides, and this builder leaves a space before ">".
    assertEquals("<input type='hidden' name='t' value='x' >\n", Ut.inputDateTime("t", "x", "hide"));
  }

  @Test
  public void inputSelectMarksTheSelectedOption() {
    String[][] set = {{"Hong Kong", "HK"}, {"Macau", "MO"}};
    String html = Ut.inputSelect(set, "city", "MO", "ENABLE", "size='1'");
    assertEquals("<select name='city' size='1'>\n<option value='HK' >Hong Kong</option>\n"
        + "<option value='MO' selected>Macau</option>\n</select>\n", html);
    assertEquals("Macau\n<input type='hidden' name='city' value='MO'>\n", Ut.inputSelect(set, "city", "MO", "DISABLE"));
    assertEquals("<input type='hidden' name='city' value='MO'>\n", Ut.inputSelect(set, "city", "MO", "HIDE"));
    // An unknown mode with a value matching no option prints an empty label, then the hidden
    // input.
    assertEquals("\n<input type='hidden' name='city' value='XX'>\n", Ut.inputSelect(set, "city", "XX", "other"));
    // A null option list gives an empty select, with a space left where the extra attributes would
    // go.
    assertEquals("<select name='e' >\n</select>\n", Ut.inputSelect((Vector) null, "e", "", "ENABLE"));
  }

  @Test
  public void encryptDecryptRoundTrip() {
    String secret = Ut.encrypt("Jamie Lee 2004");
    // Two hex digits per byte: 28 digits for the 14-character input.
    assertTrue(secret.matches("[0-9a-f]{28}"));
    assertFalse(secret.equals(Ut.byteArry2HexStr("Jamie Lee 2004".getBytes())));
    assertEquals("Jamie Lee 2004", Ut.decrypt(secret));
    assertEquals("a", Ut.decrypt(Ut.encrypt("a")));
    // Whitespace-only input encrypts to the empty string.
    assertEquals("", Ut.encrypt("  "));
  }

  @Test
  public void conversionsAndPrinting() {
    // toSQL trims, decodes the entities, doubles the quote and backslash, and turns "<br>" into a
    // newline.
    assertEquals("it''s \\\\ <b>\n", Ut.toSQL(" it&#39;s \\ &#60;b&#62;<br>"));
    // toHTML goes the other way, also turning each space into "&nbsp;".
    assertEquals("&#34;a&#34;&nbsp;&#60;b&#62;<br>c", Ut.toHTML("\"a\" <b>\nc"));
    assertEquals("2004-11-10", Ut.date2String(Ut.string2Date("2004-11-10")));
    assertEquals("2004-11-10 13:05:09", Ut.dateTime2String(Ut.string2DateTime("2004-11-10 13:05:09")));
    assertEquals("2026-12-17 00:05:00", Ut.dateTime2String(Ut.string2DateTime("2026-12-17 00:05:00")));
    // string2DateTime also accepts a date without a time.
    assertEquals("2004-11-10", Ut.date2String(Ut.string2DateTime("2004-11-10")));
    assertEquals("10/11/2004", Ut.date2String(Ut.string2Date("20041110", "yyyyMMdd"), "dd/MM/yyyy"));
    assertNull(Ut.string2Date("x"));
    assertEquals(0, Ut.ci("x"));
    // Blank text falls back to the given default, 7.
    assertEquals(7, Ut.parseInt(" ", 7));
    assertEquals(2.5d, Ut.cd("2.5"), 0d);
    // "|" is taken as a plain separator, giving two elements.
    assertEquals("[a, b]", Ut.string2Vector("a|b", "|").toString());

    Hashtable h = new Hashtable();
    h.put("k", "a b");
    assertEquals("<table><tr>\n<td>k</td><td>a&nbsp;b</td>\n</tr>\n</table>", Ut.printHashtable(h));
    Vector v = new Vector();
    v.add(h);
    // printRecord heads the table with the first row's keys and prints values unescaped.
    assertEquals("<table border='1'>\n<tr><td>k</td></tr>\n<tr><td>a b</td></tr>\n</table>", Ut.printRecord(v));
    // printObject nests a table for each level: the vector's index 0, then the key, then the
    // value.
    assertEquals("<table border='1'><tr><td valign=top>0</td><td valign=top><table border='1'><tr><td valign=top>k</td>"
        + "<td valign=top><table border='1'><tr><td>a b</td></tr></table border='1'></td></tr></table border='1'></td></tr></table border='1'>",
        Ut.printObject(v));
  }

  /** Threads that parse and format at once each get their own date back. */
  @Test
  public void datesFromThreadsAtOnce() throws Exception {
    // Vector's methods are synchronized, so adds from the four threads are all kept.
    final Vector wrong = new Vector();
    Thread[] t = new Thread[4];
    for (int n = 0; n < t.length; n++) {
      // Each thread owns a different day, ending in 0 to 3.
      final String day = "2004-11-1" + n;
      t[n] = new Thread() {
        public void run() {
          for (int i = 0; i < 2000; i++)
            if (!day.equals(Ut.date2String(Ut.string2Date(day))))
              wrong.add(day);
        }
      };
      t[n].start();
    }
    for (int n = 0; n < t.length; n++)
      t[n].join();
    assertEquals(0, wrong.size());
  }

  @Test
  public void executeQueryAndUpdateOnAConnection() throws Exception {
    // A named in-memory H2 database that lasts while this connection is open.
    Connection conn = DriverManager.getConnection("jdbc:h2:mem:ut");
    assertTrue(Ut.executeUpdate("create table person (Name varchar(20), Born date, Seen timestamp)", conn, true));
    PreparedStatement ps = conn.prepareStatement("insert into person values (?, ?, ?)");
    ps.setString(1, "Jamie");
    ps.setDate(2, java.sql.Date.valueOf("2004-11-10"));
    ps.setTimestamp(3, Timestamp.valueOf("2004-11-10 13:05:09"));
    ps.executeUpdate();
    // Only parameters 1 and 3 are rebound; the second row keeps the date bound for the first, as
    // JDBC keeps parameters until cleared.
    ps.setString(1, "Lee");
    ps.setTimestamp(3, Timestamp.valueOf("2026-12-17 00:00:00"));
    ps.executeUpdate();

    // Rows come back keyed by lowercase column name, with dates and timestamps as text.
    Vector rows = Ut.executeQuery("select Name, Born, Seen from person order by Seen", conn);
    assertEquals(2, rows.size());
    Hashtable row = (Hashtable) rows.get(0);
    assertEquals("Jamie", row.get("name"));
    assertEquals("2004-11-10", row.get("born"));
    assertEquals("2004-11-10 13:05:09", row.get("seen"));
    // A timestamp at midnight still shows its time part.
    assertEquals("2026-12-17 00:00:00", ((Hashtable) rows.get(1)).get("seen"));

    assertTrue(Ut.executeUpdate("delete from person", conn, false));
    assertEquals(0, Ut.executeQuery("select * from person", conn).size());
    // A statement that fails gives false, and a failing query an empty vector, rather than an
    // exception.
    assertFalse(Ut.executeUpdate("delete from nosuch", conn, false));
    assertEquals(0, Ut.executeQuery("select * from nosuch", conn).size());
    conn.close();
  }

  /** Ut.main and ExecCMD need a sound device or Windows: what runs here is the draining of a process's streams. */
  @Test
  public void streamGobblersDrainAProcessesStreams() throws Exception {
    Process p = Runtime.getRuntime().exec(new String[] {"sh", "-c", "echo out 1; echo err 1 >&2; echo out 2"});
    StdOut.start();
    try {
      // Both gobblers start before waitFor, so the child can write without its pipes filling.
      StreamGobbler err = new StreamGobbler(p.getErrorStream(), "ERROR");
      StreamGobbler out = new StreamGobbler(p.getInputStream(), "OUTPUT");
      err.start();
      out.start();
      assertEquals(0, p.waitFor());
      err.join(5000);
      out.join(5000);
    } finally {
      // Stopping the capture in finally ends it even when waitFor or a join fails.
      String out = StdOut.stop();
      // Each line is prefixed with the gobbler's type and ">".
      assertTrue(out, out.contains("OUTPUT>out 1\n"));
      assertTrue(out, out.contains("OUTPUT>out 2\n"));
      assertTrue(out, out.contains("ERROR>err 1\n"));
    }
    // rundll32 is Windows' own; elsewhere no command is run
    assertFalse(ExecCMD.executeShell("http://localhost/"));
  }
}
