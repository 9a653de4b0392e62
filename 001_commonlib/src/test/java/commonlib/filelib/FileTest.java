/*
 * Tests the HF file helpers, the line splitters and Myini's ini reader. Each test writes its files
 * into a JUnit temporary folder, so no files are left behind.
 */
package commonlib.filelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String path(String name) {
    return new File(tmp.getRoot(), name).getPath();
  }

  @Test
  public void fileHelpers() throws Exception {
    String a = path("a.txt");
    HF.outToFile(a, "one\r\ntwo".getBytes());
    // The third argument appends. The lone CR at the start of the appended bytes ends 'two', so
    // the file holds three lines.
    HF.outToFile(a, "\rthree\n".getBytes(), true);
    assertTrue(HF.existFile(a));
    assertTrue(HF.copyFile(a, path("b.txt")));
    // readFile turns both CRLF and a lone CR into LF, as the copied text shows.
    assertEquals("one\ntwo\nthree\n", HF.readFile(path("b.txt")));
    assertEquals(3, HF.readLine(a).size());
    assertFalse(HF.copyFile(path("none"), path("c.txt")));
    // A missing file reads as an empty string, and copying it returns false; neither throws.
    assertEquals("", HF.readFile(path("none")));
    assertTrue(HF.deleteFile(path("b.txt")));
    assertFalse(HF.existFile(path("b.txt")));
    assertEquals("Comutil test item 1", HF.getProperty("commonlib.filelib.test", "item1"));
  }

  @Test
  public void fileLinesSplitOnCrLfAndCrlfKeepingTheTrailingLine() throws Exception {
    String a = path("a.txt");
    HF.outToFile(a, "one\r\ntwo\rthree\nfour\n".getBytes());
    Vector v = HF.fileLines(a);
    // CRLF, CR and LF each end a line, and the text after the final LF counts as one more, empty
    // line, so four line breaks give five entries.
    assertEquals("[one, two, three, four, ]", v.toString());
    Vector vb = HF.fileLinesbaos(a);
    // fileLinesbaos splits the same way but keeps each line as a ByteArrayOutputStream.
    assertEquals(5, vb.size());
    assertEquals("three", ((ByteArrayOutputStream) vb.get(2)).toString());
  }

  /** Each read closes its file: the count of this process's open files stays put. */
  @Test
  public void readsCloseTheirFiles() throws Exception {
    String a = path("a.txt");
    HF.outToFile(a, "one\ntwo\n".getBytes());
    File fd = new File("/proc/self/fd");
    // On Linux each open descriptor of this process is an entry of /proc/self/fd, so the entry
    // count measures open files.
    int open = fd.list().length;
    for (int i = 0; i < 30; i++) {
      HF.readFile(a);
      HF.fileLines(a);
      HF.fileLinesbaos(a);
    }
    // Ninety reads would leave ninety descriptors open if a read left its file open; the margin of
    // ten allows for descriptors the JVM opens in the meantime.
    assertTrue(fd.list().length < open + 10);
  }

  @Test
  public void readBinaryFileGrowsItsBufferPast32K() throws Exception {
    // 40*1024+3 = 40963 bytes is more than 32K and not a multiple of it, and each byte holds its
    // index mod 256, so a lost or shifted block would show.
    byte[] data = new byte[40 * 1024 + 3];
    for (int i = 0; i < data.length; i++)
      data[i] = (byte) i;
    HF.outToFile(path("bin"), data);
    assertArrayEquals(data, HF.readBinaryFile(path("bin")));
    HF.outToFile(path("empty"), new byte[0]);
    assertEquals(0, HF.readBinaryFile(path("empty")).length);
  }

  @Test
  public void myiniReadsSectionsSkipsCommentsAndDefaults() throws Exception {
    String ini = path("telerate.ini");
    HF.outToFile(ini, ("[TimeZone1]\nFrom = 09:00\n# To=99:99\nno entry\nupdatePeriod=abc\n\n"
        + "[TimeZone2]\nTo=18:00\nrate=5\n").getBytes("BIG5"));
    Myini myini = new Myini(ini);
    assertEquals("09:00", myini.get("TimeZone1", "From", "19:00"));
    assertEquals("20:00", myini.get("TimeZone1", "To", "20:00"));
    assertEquals("18:00", myini.get("TimeZone2", "To", "20:00"));
    assertEquals(5, myini.getInt("TimeZone2", "rate", 1));
    // 'abc' is not an int, so getInt returns its default, 12.
    assertEquals(12, myini.getInt("TimeZone1", "updatePeriod", 12));
    // An unknown section also gives the default.
    assertEquals("x", myini.get("None", "From", "x"));
  }

  @Test
  public void myiniMainUsesItsDefaultsWithoutTelerateIni() {
    StdOut.start();
    Myini.main(new String[0]);
    String out = StdOut.stop();
    // With no telerate.ini in the working folder, main prints its built-in defaults.
    assertTrue(out.contains("from:19:00\nto:20:00\nupdatePeriod:12\n"));
  }
}
