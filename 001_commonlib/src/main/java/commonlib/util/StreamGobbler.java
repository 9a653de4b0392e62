package commonlib.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains a process's stream line by line to its end, printing each line with its type, so the
 * process never blocks on a full pipe.
 */
public class StreamGobbler extends Thread
{
	private InputStream is;
	private String type;
	
	public StreamGobbler(InputStream is, String type)
	{
		this.is = is;
		this.type = type;
	}
	
	public void run()
	{
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while((line = br.readLine()) != null)
				System.out.println(type + ">" + line);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
