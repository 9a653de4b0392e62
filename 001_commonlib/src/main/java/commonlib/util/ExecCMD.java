package commonlib.util;

/**
 * With the utility, Java classes can easily execute shell 
 * commands, including commands which open Web Browser.
 * <br>
 */
public class ExecCMD
{
	/**
	 * execute a shell script
	 */
	public static boolean executeShell(String shell)
	{
		return openIE(shell);
	}
	
	public static void main(String args[])
	{
		openIE("http://www.vendor.example");
	}
	
	/**
	 * open a web page with its URL.
	 * @param URL : web page URL.
	 */
	public static boolean openIE(String URL)
	{
	   	if(URL == null)
	   	{
    		return false;
    	}
		
		try 
		{	
			String osName = System.getProperty( "os.name" );
			String cmd = null;
		    
		    if ( osName.indexOf("Windows") >=0 ) 
		    {
				cmd = "rundll32 url.dll,FileProtocolHandler " + URL;
		    } 
		    else if ( osName.equals("Windows 95") ) 
		    {					
			    
			}
			
		    Runtime rt = Runtime.getRuntime();
		    
		    System.out.println("Execing " + cmd);
		    
		    Process proc = rt.exec(cmd);
		    
		    // any error message?
            StreamGobbler errorGobbler =
            	new StreamGobbler(proc.getErrorStream(), "ERROR");
                        
            // any output?
            StreamGobbler outputGobbler =
            	new StreamGobbler(proc.getInputStream(), "OUTPUT");
                            
            errorGobbler.start();
            outputGobbler.start();
                                    
		    // any error???
		    int exitVal = proc.waitFor();
		    
		    System.out.println("ExitValue: " + exitVal);              
		} 
		catch (Throwable t) 
		{
		    t.printStackTrace();
		    return false;
		}
		
		return true;
	}

}
