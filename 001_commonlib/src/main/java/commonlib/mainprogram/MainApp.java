/*
 * Holds static help fields that subclasses overwrite in static initializers. app_main acts on a
 * first argument of --help by printing getHelp and exiting, and getHelp frames the fields with
 * FrameText's star layout.
 */
package commonlib.mainprogram;

import commonlib.byt.BytesCut;
import commonlib.layout.FrameText;

public class MainApp 
{
	//----------- help message ----------
	protected static String appname="Main App name";
	protected static String author="Jamie";
	protected static String version="version number: v1.4";
	protected static String last_update="2004-07-20";
	protected static String helpmsg="";
	
	
	protected static void app_main(String[] args)
	{
		if(args.length>0)
		{
			// Only the first argument is checked; any other input returns normally so the caller's
			// main goes on.
			if(args[0].equals("--help")) 
			{
				System.out.println(getHelp());
				System.exit(0); 
				return;
			}

		}				
	}//---------- end of app_main ----------------------	
	
	
	private static String cs(String str,int len)
	{
		return BytesCut.cutStr(str,len);
	}
	
		
	
	public static String getHelp()
	{
		String result="";
		result+=("Application :"+appname)+"\n";
		result+=("Author      :"+author)+"\n";
		result+=("last update :"+last_update)+"\n";
		result+=("version     :"+version)+"\n";

		// The help header appears only for a non-empty helpmsg, but the message line is always
		// appended, even when it is empty.
		if(!helpmsg.equals("")) result+=("help        :")+"\n";
		result+=(helpmsg)+"\n";
				
		result=new FrameText(result).getStarLayout();
		return result;
	}
	
	
	public static String getVersion()
	{
		return appname+" "+version;
	}
	
}
