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
		// 0x19000 is 102400 bytes.
		m_logMaxSize = 0x19000L;
		logFileName = "debug.log";
		// rotates the log file when it grows past m_logMaxSize, checking every two minutes
		Thread thd = new Thread(new Runnable() {

			public void run() {
				RKDebug.warning(null, "logging thread started");
				while (true) {
					try {
						File file = new File(RKDebug.logFileName);

						// length() is 0 when the file is missing, so a deleted log is simply
						// recreated by open().
						if (file.length() > RKDebug.m_logMaxSize) {
							RKDebug.closeDel(file);
							RKDebug.open();
							RKDebug.warning(null,
									(new StringBuilder())
											.append("log file name : ")
											.append(RKDebug.logFileName)
											.append(", max size : ")
											.append(RKDebug.m_logMaxSize)
											.toString());
						} else {
							RKDebug.open();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					try {
						Thread.sleep(120000L);
					} catch (InterruptedException ex) {
					}
				}
			}

		});
		thd.setDaemon(true);
		thd.setPriority(1);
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

	public static synchronized void debug(String s) {
		if (m_isDebug) {
			// The shared buffer and date format are only safe because every caller of toTimeObjLog
			// holds the class lock.
			g_strBuff.setLength(0);
			output(toTimeObjLog(null, s, g_strBuff).toString());
		}
	}

	public static synchronized void debug(Object obj, String s) {
		if (m_isDebug) {
			g_strBuff.setLength(0);
			output(toTimeObjLog(obj, s, g_strBuff).toString());
		}
	}

	/**
	 * Stack traces are written even when debug is off.
	 */
	public static synchronized void exception(Exception e) {
		if (e == null) {
			return;
		} else {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw, true));
			warning(null, sw.toString());
			return;
		}
	}

	public static boolean isDebug() {
		return m_isDebug;
	}

	public static void main(String args[]) {
		while (true) {
			Date date = new Date();
			warning(null, (new StringBuilder()).append(date).append("")
					.toString());
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException ex) {
			}
		}
	}

	private static synchronized void open() {
		close();
		try {
			// Both streams append to the same file with autoflush on. System.err is redirected to
			// it too, so printStackTrace output lands in the log.
			g_errLogger = new PrintStream(new FileOutputStream(logFileName,
					true), true);
			g_printLogger = new PrintWriter(new FileOutputStream(logFileName,
					true), true);
			setSystemErr(g_errLogger);
			setPrintLogger(g_printLogger);
		} catch (Exception ex) {
			ex.printStackTrace();
			// After a failure both streams are null, so the next output() tries to open again.
			close();
		}
	}

	public static synchronized void output(String s) {
		try {
			if (g_printLogger == null || g_errLogger == null) {
				open();
			}
			if (s != null) {
				if (g_printLogger != null) {
					g_printLogger.println(s);
				}

				// Every message is also echoed to standard output.
				System.out.println(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
			close();
		}
	}

	public static synchronized void setDebug(boolean isDebug) {
		m_isDebug = isDebug;
	}

	public static void setFileName(String fileName) {
		logFileName = fileName;
	}

	public static synchronized void setLogMaxSize(long size) {
		m_logMaxSize = size;
	}

	private static synchronized void setPrintLogger(PrintWriter printwriter) {
		g_printLogger = printwriter;
	}

	private static synchronized void setSystemErr(PrintStream printstream) {
		System.setErr(printstream);
	}

	private static StringBuffer toTimeObjLog(Object obj, String s,
			StringBuffer stringbuffer) {
		g_dateFormat.format(new Date(), stringbuffer, fp);
		if (obj != null) {
			stringbuffer.append('|').append(obj.getClass().getName());
		}
		stringbuffer.append('|').append(s);
		return stringbuffer;
	}

	public static synchronized void warning(Object obj, String s) {
		g_strBuff.setLength(0);
		output(toTimeObjLog(obj, s, g_strBuff).toString());
	}
}
