/*
 * Redirects System.out, or System.err after start(true), into an in-memory buffer until stop puts
 * the saved stream back and returns what was printed. The saved stream, the buffer and the choice
 * of stream live in static fields, so each start must be followed by its stop before the next
 * start.
 */
package commonlib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: captures what an entry point prints on System.out (or System.err).
 */
public class StdOut {
  private static PrintStream saved;
  private static ByteArrayOutputStream baos;
  private static boolean err;

  public static void start() {
    start(false);
  }

  public static void start(boolean toErr) {
    err = toErr;
    baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos, true);
    if (err) {
      saved = System.err;
      System.setErr(ps);
    } else {
      saved = System.out;
      System.setOut(ps);
    }
  }

  public static String stop() {
    if (err)
      System.setErr(saved);
    else
      System.setOut(saved);
    return baos.toString();
  }
}
