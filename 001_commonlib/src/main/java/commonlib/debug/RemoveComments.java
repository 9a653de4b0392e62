package commonlib.debug;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class RemoveComments {

	String inFileName = null;
	String outFileName = null;
	String logFileName = null;
	Logger logger = null;
	Level logLevel = null;
	BufferedReader bufferedReader = null;
	PrintWriter printWriter = null;
	/**
	 * Constructor
	 * @param inFileName	Input File Name
	 * @param outFileName	Output File Name
	 * @param logFileName	Log File Name
	 * @param logLevel		Level
	 */

	public RemoveComments(String inFileName, String outFileName, String logFileName, Level logLevel) {
		this.inFileName = inFileName; //input file name
		this.outFileName = outFileName; //output file name
		this.logFileName = logFileName; //logging file name
		this.logLevel = logLevel;
	}
	
	
	/**
	 * Only lines starting exactly with "<!--" are dropped. Indented comments and the inner lines
	 * of a multi-line comment are kept. It throws NullPointerException if setLogging has not run.
	 */
	public boolean commentLine(String line) {
		if (line.startsWith("<!--")) {
			logger.fine("Removing line");
			return true;
		} else {
			return false;
		}
	}
	
	public static void main(String[] args) throws FileNotFoundException, IOException{
		RemoveComments rc = new RemoveComments("build.xml", "outbuild.xml", "build.log", Level.FINEST);
		rc.processXmlFile();
	
	}
	
	
	/**
	 * Process the XML file
	 * @return true on success, false if a file could not be opened
	 */
	public boolean processXmlFile() throws IOException {
		
		boolean retValue = false;
		
		// The log file is opened on the first call only.
		setLogging();
		
		logger.info("input file:" + inFileName);
		logger.info("output file:" + outFileName);
	
		try {
		bufferedReader = new BufferedReader(new FileReader(inFileName));
		} catch (FileNotFoundException e) {
   			logger.log(Level.SEVERE,
      			"Unable to open input file",
      			e);
   		return false; //fail
		}
		
		try {
			printWriter = new PrintWriter(new BufferedWriter(
		   			new FileWriter(outFileName)), true);
		} catch (IOException e) {
		  bufferedReader.close();
		  logger.log(Level.SEVERE,
	      	"Unable to open output file",
			e);
	   		return false; //fail
		}

		
		String line = "";
		// readLine strips line terminators, and println writes the platform separator, so line
		// endings may change.
		try {
			while ((line = bufferedReader.readLine()) != null) {
				logger.finest(line);
				if (!commentLine(line)) {
					printWriter.println(line);
				}
			}
		} finally {
			bufferedReader.close();
			printWriter.close();
		}
		
		return true; //success
	}
	
	public void setLogging() throws IOException{
	 	// setup logger: one for each log file, which is opened once
	   		logger = Logger.getLogger(logFileName);
	   		if (logger.getHandlers().length > 0) return;
	   		Handler handler = null;
	   		if (logFileName.equalsIgnoreCase("console")) {
	   			handler = new ConsoleHandler();
	   		} else {
	   			handler = new FileHandler(logFileName);
	   		}

	   		//     output the message according the log level
	   		handler.setLevel(logLevel);
	   		Formatter f = new SimpleFormatter();
	   		handler.setFormatter(f);
	 		logger.addHandler(handler);
	   		logger.setLevel(logLevel);
	}
}
