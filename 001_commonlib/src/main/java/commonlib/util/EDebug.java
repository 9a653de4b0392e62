/*
 * Writes timestamped log lines to a file, can echo them to standard output and a message queue,
 * and points System.err at the same file. A daemon thread, started when the class loads, reopens
 * the file every two minutes and first deletes it once it has grown past the size limit. Each
 * logging method clears one shared buffer, formats the date, an optional class name and the
 * message into it, and passes the text to output. output reopens the streams if either is missing.
 */
package commonlib.util;

import commonlib.ui.MsgQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EDebug 
{ 
    private  static PrintWriter      g_printLogger      = null;
    private  static PrintStream      g_errLogger        = null;
    
    private  static boolean m_isDebug = false;
    private  static boolean m_isFinestDebug = false;
    
    private static SimpleDateFormat g_dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
    /**
     * Every logging call reuses this buffer, so its callers are synchronized and clear it with
     * setLength(0) before formatting.
     */
    private static StringBuffer             g_strBuff     = new StringBuffer();
    private static FieldPosition            fp            = new FieldPosition(0);    
    
    //default : 990K
	private static long m_logMaxSize = 990 * 1000;
	
	private static String logFileName = "comutil.log";
	
	private static boolean toScreen = true;
	
	private static MsgQueue msgqueue = null;
	private static boolean msgqueue_flag   = true;
	
	public static void enableMsgQueue(boolean t)
	{
		msgqueue_flag = t;
	}	
	
	/**
	 * Runs once when the class loads; the first loop pass opens the log at once, so early output
	 * already reaches the file.
	 */
	static
	{
		Thread thd = new Thread(
			new Runnable()
			{
				public void run()
				{	    	
			    	while(true)
					{
						try
						{		
							File f = new File(logFileName);
									
							// The file size is in bytes: with the default limit of 990000, a file
							// of 990001 bytes is deleted and reopened empty, while one of exactly
							// 990000 is only reopened.
							if(f.length() > m_logMaxSize)
							{
								// clear it!
								closeDel(f);
								// Reopening before the warning makes the name-and-limit notice the
								// first line of the new file.
								open();
								
								warning(null,"log file name : "+logFileName +
									", max size : "+m_logMaxSize);
							}
							else
							{
								// don't touch it!
					    		open();
							}
					    	
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					    
					    //each 2 minutes, check log file.
						try
						{
					    	// 120 * 1000 ms is two minutes; an interrupt is ignored and the loop
					    	// goes on.
					    	Thread.sleep(120*1000);
				    	}
				    	catch(InterruptedException ex){}
					}
				}
			}
		);
		
		// As a daemon, the checker never keeps the JVM alive on its own.
		thd.setDaemon(true);
		thd.setPriority(Thread.MIN_PRIORITY);
		thd.start();
	}
	
	private static synchronized void close()
	{
		try
		{	 		
			if(g_errLogger!=null)
				g_errLogger.close();
		}
		catch(Exception e){}

		try
		{	
			if(g_printLogger != null)
				g_printLogger.close();		
		}
		catch(Exception e){}	 	
 		
		// Null streams make the next output call reopen the file.
		g_errLogger        = null;
		g_printLogger      = null;
	}
	
	private static synchronized void closeDel(File f)
	{
		close();
			
		try
		{	
			f.delete();		
		}
		catch(Exception e){}	 	

	}
	
	public static synchronized void debug(
		String msg
	)
	{
		// Debug lines are dropped unless setDebug(true) was called.
		if(!m_isDebug)
			return;
		
		g_strBuff.setLength(0);
		
		output(toTimeObjLog(null,msg,g_strBuff).toString());
		
	}

	public static synchronized void debug(
		Object obj,
		String msg
	)
	{
		if(!m_isDebug)
			return;
		
		g_strBuff.setLength(0);
		
		output(toTimeObjLog(obj,msg,g_strBuff).toString());
		
	}
	
	public static synchronized void exception(
		Exception e
	)
	{		
		if(e==null)
		{ 			
			return;
		} 		
		
 		// The stack trace is rendered to a string and logged through warning, so debug flags don't
 		// suppress it.
 		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw, true));	
		
		warning(null,sw.toString());
		
	}
	
	

	public static synchronized void finestdebug(
		Object obj,
		String msg
	)
	{
		// This level depends only on m_isFinestDebug, not on m_isDebug.
		if(!m_isFinestDebug)
			return;
		
		g_strBuff.setLength(0);
		
		output(toTimeObjLog(obj,msg,g_strBuff).toString());
		
	}
	
	
	
	/**
	 * @return the m_isDebug
	 */
	public static boolean isDebug()
	{
		return m_isDebug;
	}

	/**
	 * @return the m_isFinestDebug
	 */
	public static boolean isFinestDebug()
	{
		return m_isFinestDebug;
	}

	private static synchronized void open()
	{
		close();
		
		try
		{
			// Two append-mode, autoflushing streams on the same file: one replaces System.err, the
			// other carries log lines.
			g_errLogger        = new PrintStream(
			new FileOutputStream(logFileName,true),true);
			g_printLogger      = new PrintWriter(
			new FileOutputStream(logFileName,true),true);			
			setSystemErr(g_errLogger);
			setPrintLogger(g_printLogger);

		}
		catch(Exception e)
		{
			e.printStackTrace();	
			// Resetting both streams to null lets the next output call retry opening.
			close();
		}		
	}

    public static synchronized void output(String x)
    { 
    	try
		{
			// If either stream is missing, both are recreated, so logging recovers after a failed
			// write or a rotation.
			if(g_printLogger == null ||
				g_errLogger == null)
			{
				open();
			}
			
			if(x!=null)
			{
				if(g_printLogger!=null)
					g_printLogger.println(x);
					
				if(toScreen)
					System.out.println(x);
				
				// Lines go to the queue only when the flag is on and a queue has been set.
				if(msgqueue_flag)
				{
					if(msgqueue!=null)					
						msgqueue.addEventMsg(x);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			close();
		}
			 	
    }
    
    public static synchronized void setDebug(
    	boolean isDebug
    )
    {
    	m_isDebug = isDebug;
    }
    
	public static void setFileName(String _logFileName)
	{
		// The new name takes effect the next time the file is opened, by the checker thread or by
		// output after a close.
		logFileName = _logFileName;
	}

	public static synchronized void setFinestDebug(
    	boolean isFinestDebug
    )
    {
    	m_isFinestDebug = isFinestDebug;
    }
	
	
	public static synchronized void setLogMaxSize(
		long maxsize
	)
	{
		m_logMaxSize = maxsize;
	}
    
	
	private static synchronized void setPrintLogger(
		PrintWriter printLogger
	)
    {
		g_printLogger = printLogger;
    }
    
	private static synchronized void setSystemErr(
		PrintStream err
	)
    {
    	System.setErr(err);
    }
	
	public static void setToMsgQueue(MsgQueue mq)
	{
		msgqueue = mq;
	}
	
	public static void setToScreen(boolean ts)
	{
		toScreen = ts;
	}
	
    private static StringBuffer toTimeObjLog(
    	Object obj,
    	String msg,
    	StringBuffer result
    )
    {
    	// The result has the form date|class|message, or date|message when obj is null.
    	g_dateFormat.format( new java.util.Date(),result, fp);    	
  
    	if(obj!=null)
	    	result.append('|').append(obj.getClass().getName());
	    	
	    result.append('|').append(msg);
   	
 		return result;
    }

	public synchronized static void warning(
		String msg
	)
    {    	
    	warning(null,msg);
    }
    
    /**
     * Warnings ignore both debug flags and are always written.
     */
    public synchronized static void warning(
    	Object obj,
    	String msg
    )
    {    	
    	g_strBuff.setLength(0);
		output(toTimeObjLog(obj,msg,g_strBuff).toString());    	
    }
	
	public static void main(String args[])
	{		
		// Logs the current time as a warning every two seconds, forever.
		while(true)
		{
			warning(null,new Date()+"");
			try
			{
				Thread.sleep(2000);
			}
			catch(InterruptedException ex){}
		}
	}
}
