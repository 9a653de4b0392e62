package commonlib.ui.filechooser;

import commonlib.util.Ut;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * here provides a holder for some 
 * sort of commonly used filter.
 */
public class FileFilterFactory
{
	private static Hashtable hfilter = new Hashtable();
	
	public static String debugPrint()
	{
		String result = "";
		Enumeration enumeration = hfilter.keys();
		while(enumeration.hasMoreElements())
		 {
		    String key = (String)enumeration.nextElement();
			FileFilter value = (FileFilter)hfilter.get(key);
		     result = result+"["+key +"]"+
			   "["+value.getDescription()+"]"+"\n";
		 }
		 
		return result;
	}
	
	/**
	 * get a FileFilter with special file extensions, cached by key.
	 * @param key : cache key of the filter.
	 * @param file_ext : file extensions separated by "|".
	 */
	public static synchronized FileFilter getFilter(String key,String file_ext)
	{
		if(hfilter.containsKey(key))
			return (FileFilter)hfilter.get(key);
		
		Vector vFileExt = Ut.string2Vector(file_ext,"|");
		GenericFilter gf = new GenericFilter();
		gf.setFileExt(vFileExt);
		
		hfilter.put(key,gf);
		
		return gf;
	}
	
	public static void print()
	{
		System.out.println(debugPrint());
	}
	
}
