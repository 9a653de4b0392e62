/*
 * Writes timestamped log lines to a file and to standard output, and redirects System.err into the
 * same file. All state is static: output opens the file streams when needed, and a daemon thread
 * started in the static block reopens them every two minutes. When the file exceeds m_logMaxSize,
 * the thread deletes it first. debug lines are written only after setDebug(true), while warning
 * and exception always write. The writers are synchronized because they share one StringBuffer and
 * the open streams.
 */
package commonlib.debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RKDebug {

	private static FieldPosition fp;
	private static SimpleDateFormat g_dateFormat;
	private static PrintStream g_errLogger;
	private static PrintWriter g_printLogger;
	private static StringBuffer g_strBuff;
	private static String logFileName;
	private static boolean m_isDebug;
	private static long m_logMaxSize;

	static {
		m_isDebug = false;
		g_printLogger = null;
		g_errLogger = null;
		g_dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
		g_strBuff = new StringBuffer();
		fp = new FieldPosition(0);
		// 100 KB is 102400 bytes; once the file is larger, the thread's next pass discards its
		// contents.
		m_logMaxSize = 100 * 1024;
		logFileName = "debug.log";
		// rotates the log file when it grows past m_logMaxSize, checking every two minutes
		Thread thd = new Thread(new Runnable() {

			public void run() {
				// This first write finds no open streams, so output opens the file.
				warning(null, "logging thread started");
				while (true) {
					try {
						File file = new File(logFileName);

						// File.length returns 0 for a missing file, so a file removed elsewhere is
						// simply reopened.
						if (file.length() > m_logMaxSize) {
							closeDel(file);
							open();
							warning(null, "log file name : " + logFileName
									+ ", max size : " + m_logMaxSize);
						} else {
							// Reopening even below the limit picks up a name set with setFileName
							// and recreates a removed file.
							open();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					try {
						// Interruption is ignored, so the loop ends only when the JVM exits, which
						// the daemon flag allows.
						Thread.sleep(120 * 1000);
					} catch (InterruptedException ex) {
					}
				}
			}

		});
		thd.setDaemon(true);
		thd.setPriority(Thread.MIN_PRIORITY);
		thd.start();
	}

	private static synchronized void close() {
		try {
			if (g_errLogger != null) {
				g_errLogger.close();
			}
		} catch (Exception ex) {
		}
		try {
			if (g_printLogger != null) {
				g_printLogger.close();
			}
		} catch (Exception ex) {
		}
		g_errLogger = null;
		g_printLogger = null;
	}

	private static synchronized void closeDel(File file) {
		close();
		try {
			file.delete();
		} catch (Exception ex) {
		}
	}

	public static synchronized void debug(String msg) {
		if (m_isDebug) {
			g_strBuff.setLength(0);
			output(toTimeObjLog(null, msg, g_strBuff).toString());
		}
	}

	public static synchronized void debug(Object obj, String msg) {
		if (m_isDebug) {
			g_strBuff.setLength(0);
			output(toTimeObjLog(obj, msg, g_strBuff).toString());
		}
	}

	/**
	 * A null exception is ignored; otherwise the full stack trace becomes one warning, written
	 * even when debug is off.
	 */
	public static synchronized void exception(Exception e) {
		if (e == null) {
			return;
		} else {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw, true));
			warning(null, sw.toString());
		}
	}

	public static boolean isDebug() {
		return m_isDebug;
	}

	public static void main(String args[]) {
		while (true) {
			Date date = new Date();
			warning(null, date + "");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException ex) {
			}
		}
	}

	private static synchronized void open() {
		close();
		try {
			// Both streams append and flush automatically; they open the same file separately, one
			// serving System.err and one serving log lines.
			g_errLogger = new PrintStream(new FileOutputStream(logFileName,
					true), true);
			g_printLogger = new PrintWriter(new FileOutputStream(logFileName,
					true), true);
			setSystemErr(g_errLogger);
			setPrintLogger(g_printLogger);
		} catch (Exception ex) {
			ex.printStackTrace();
			close();
		}
	}

	public static synchronized void output(String msg) {
		try {
			// When open fails it calls close and leaves both streams null, so the message still
			// reaches standard output.
			if (g_printLogger == null || g_errLogger == null) {
				open();
			}
			if (msg != null) {
				if (g_printLogger != null) {
					g_printLogger.println(msg);
				}

				System.out.println(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			close();
		}
	}

	public static synchronized void setDebug(boolean isDebug) {
		m_isDebug = isDebug;
	}

	/**
	 * The new name takes effect only at the next open, which happens on the thread's next pass or
	 * after a failure has closed the streams.
	 */
	public static void setFileName(String fileName) {
		logFileName = fileName;
	}

	public static synchronized void setLogMaxSize(long size) {
		m_logMaxSize = size;
	}

	private static synchronized void setPrintLogger(PrintWriter printLogger) {
		g_printLogger = printLogger;
	}

	private static synchronized void setSystemErr(PrintStream err) {
		System.setErr(err);
	}

	/**
	 * Writes into the caller's buffer, for example "<timestamp>|java.lang.Integer|ready". Callers
	 * hold the class lock and clear the shared buffer first.
	 */
	private static StringBuffer toTimeObjLog(Object obj, String msg,
			StringBuffer result) {
		g_dateFormat.format(new Date(), result, fp);
		if (obj != null) {
			result.append('|').append(obj.getClass().getName());
		}
		result.append('|').append(msg);
		return result;
	}

	public static synchronized void warning(Object obj, String msg) {
		g_strBuff.setLength(0);
		output(toTimeObjLog(obj, msg, g_strBuff).toString());
	}
}
