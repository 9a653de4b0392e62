/*
 * Hands out java.util.logging loggers keyed by name, where the name is also the log file path, or
 * "console" to write to standard error. getLogger builds a MyLog once per name and lets setLogging
 * attach a SimpleFormatter handler at level ALL. It then caches the logger in a static table, so
 * later calls with the same name reuse it instead of opening the file again.
 */
package commonlib.debug;

import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class MyLog {
	private static Hashtable h_mylog = new Hashtable();
	private String logFileName = "logger.log";
	private Level logLevel = Level.ALL;
	private Logger logger;
		
	private MyLog(String _logfilename) {
		this.logFileName = _logfilename;

	}

	/**
	 * Throws IOException when the FileHandler cannot open the file.
	 */
	public static Logger getLogger (String logger_name)throws IOException{
		Logger mlogger = (Logger) h_mylog.get(logger_name);
		
		if (mlogger == null) {
			MyLog mylog = new MyLog (logger_name);
			mylog.setLogging();
			h_mylog.put(logger_name, mylog.logger);
			return mylog.logger;
		} else {
			return mlogger;
		}

	}
	
	public static void main(String[] args) throws IOException {
		Logger logger = MyLog.getLogger("edmund.log");
		try {
			// print the message to logger	
			
			
   				logger.setLevel(Level.OFF);
   				
   				// The level was set to OFF just above, so none of these records are published.
   				logger.info("This is info message");
   				logger.fine("This is a fine line");
   				logger.finest("This is the finest line");

   				logger.log(Level.WARNING, "A exception is going to throw");
   				throw new IOException("this is an ioexception");
	} catch (IOException ex) {
   		logger.log(Level.SEVERE,
      		"Test file Unable to open input file",
				ex);
	}

	}

	
	private void setLogging()throws IOException {
		Handler handler = null;
		if (logFileName.equalsIgnoreCase("console")) {
			handler = new ConsoleHandler();
		} else {
			handler = new FileHandler(logFileName);
		}

		handler.setLevel(logLevel);
		Formatter f = new SimpleFormatter();
		handler.setFormatter(f);
		// Each name has a logger of its own, so its messages go to its own file only.
		logger = Logger.getLogger(logFileName);
		// Records also pass to the parent loggers' handlers, because useParentHandlers is left at
		// its default.
		logger.addHandler(handler);
		logger.setLevel(logLevel);
	}
}
