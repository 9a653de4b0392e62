/*
 * Tests the logging helpers. MyLog hands out one file-backed Logger per file name. RKDebug and
 * EDebug write timestamped lines both to the screen and to fixed log files in the working folder.
 * RemoveComments copies an XML file without the lines that start with a comment and logs the run
 * to a file.
 */
package commonlib.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import commonlib.StdOut;
import commonlib.filelib.HF;
import commonlib.util.EDebug;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Every line must begin with this stamp: two digits, a dash, two digits, a dash, a four-digit
   * year, a space, HH:mm:ss, then a '|' separator.
   */
  private static final String STAMP = "\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\|";

  private static boolean found(String text, String regex) {
    return Pattern.compile(regex).matcher(text).find();
  }

  @Test
  public void myLogWritesToTheNamedFileOnce() throws Exception {
    String name = new File(tmp.getRoot(), "my.log").getPath();
    Logger logger = MyLog.getLogger(name);
    // Asking again with the same file name returns the same Logger instance.
    assertSame(logger, MyLog.getLogger(name));
    logger.info("written to my.log");
    // The handlers are flushed before the file is read, because the record may still be buffered.
    for (Handler h : logger.getHandlers())
      h.flush();
    assertTrue(HF.readFile(name).contains("INFO: written to my.log"));

    String other = new File(tmp.getRoot(), "other.log").getPath();
    MyLog.getLogger(other).info("written to other.log");
    for (Handler h : logger.getHandlers())
      h.flush();
    // A logger for another file must not write its records into the first file.
    assertFalse(HF.readFile(name).contains("other.log"));
  }

  /** Both loggers write to their file in the working folder and to the screen. */
  @Test
  public void rkDebugAndEDebugWriteTimestampedLines() throws Exception {
    StdOut.start();
    RKDebug.warning(null, "rk line");
    EDebug.warning(this, "e line");
    String out = StdOut.stop();
    assertTrue(out, found(out, STAMP + "rk line\n"));
    // EDebug puts the class name of the object passed as its first argument between the stamp and
    // the message; RKDebug, given null here, writes no such field.
    assertTrue(out, found(out, STAMP + "commonlib.debug.LogTest\\|e line\n"));
    assertTrue(found(HF.readFile("debug.log"), STAMP + "rk line\n"));
    assertTrue(found(HF.readFile("comutil.log"), STAMP + "commonlib.debug.LogTest\\|e line\n"));

    // A debug-level message is below what RKDebug writes, so 'hidden' must not reach debug.log.
    RKDebug.debug("hidden");
    assertFalse(HF.readFile("debug.log").contains("hidden"));
  }

  @Test
  public void removeCommentsDropsLinesStartingWithACommentOnly() throws Exception {
    File in = tmp.newFile("build.xml");
    // Only a line whose first characters open a comment is dropped; the indented comment line
    // stays because it does not start with '<!--'.
    HF.outToFile(in.getPath(), "<project>\n<!-- gone -->\n  <!-- kept -->\n<target/>\n</project>\n".getBytes());
    String out = new File(tmp.getRoot(), "outbuild.xml").getPath();
    String log = new File(tmp.getRoot(), "build.log").getPath();
    RemoveComments rc = new RemoveComments(in.getPath(), out, log, java.util.logging.Level.FINEST);
    assertTrue(rc.processXmlFile());
    assertTrue(HF.readFile(out).equals("<project>\n  <!-- kept -->\n<target/>\n</project>\n"));
    assertTrue(HF.readFile(log).contains("input file:" + in.getPath()));

    RemoveComments missing = new RemoveComments(new File(tmp.getRoot(), "none.xml").getPath(), out, log, java.util.logging.Level.FINEST);
    // A missing input file makes processXmlFile return false instead of throwing.
    assertFalse(missing.processXmlFile());
  }
}
