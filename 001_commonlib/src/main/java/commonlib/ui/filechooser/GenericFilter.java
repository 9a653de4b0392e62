/*
 * Filters a Swing file chooser: folders always pass, and a file passes when the text after its
 * last dot equals one of the strings given to setFileExt, ignoring case. getDescription shows the
 * same list as '*.ext' patterns joined by commas.
 */
package commonlib.ui.filechooser;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the files whose extension is one of those set, case ignored.
 */
public class GenericFilter extends FileFilter
{
	private Vector vFileExt = new Vector();
	
	public boolean accept(File f)
	{
		if(f.isDirectory())
			return true;
		
		String name = f.getName();
		int pos = name.lastIndexOf('.');
		// A name with no dot, such as 'Makefile', has no extension and is refused.
		if(pos < 0)
			return false;
		
		String ext = name.substring(pos+1);
		for(int i=0;i<vFileExt.size();i++)
		{
			if(ext.equalsIgnoreCase((String)vFileExt.get(i)))
				return true;
		}
		return false;
	}
	
	/**
	 * e.g. "*.txt, *.java"
	 */
	public String getDescription()
	{
		String result = "";
		for(int i=0;i<vFileExt.size();i++)
		{
			if(i > 0)
				result = result+", ";
			result = result+"*."+vFileExt.get(i);
		}
		return result;
	}
	
	public void setFileExt(Vector v)
	{
		vFileExt = v;
	}
}
