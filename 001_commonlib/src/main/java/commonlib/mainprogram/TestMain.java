/*
 * Static initialization fills the inherited help fields before main runs, so --help shows these
 * values, and otherwise a property is looked up and printed.
 */
package commonlib.mainprogram;

import commonlib.filelib.HF;

public class TestMain extends MainApp
{
	//----------- help message ----------
	static
	{
		appname="Comutil";
		author="Jamie Lee";
		last_update="2004-11-10";
		version="v2.5a";
		helpmsg="";
		helpmsg+="Example: 1. java -jar comutil.jar --help"+"\n";
		helpmsg+="         2. java -jar comutil.jar ";				
	}


	public static void main(String[] args) 
	{
		MainApp.app_main(args);
		
		String result=HF.getProperty("commonlib.filelib.test","item1");
		System.out.println("result = "+result);
	}

}
