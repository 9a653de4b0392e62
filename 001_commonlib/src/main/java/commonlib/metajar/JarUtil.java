/*
 * Copies resources opened through ResourceMgr onto the local filesystem. It first creates the
 * missing parent directories of the target, then streams the bytes through 1 MB buffers. Failures
 * are logged through EDebug and never thrown, and closeAll, which MyTestMetaJar also uses, closes
 * both streams in finally whatever happened.
 */
package commonlib.metajar;

import commonlib.util.EDebug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.ixdara.util.ResourceMgr;

public class JarUtil 
{
	//----------------------------------------------------------
	// folder functions
	//----------------------------------------------------------
	private static String createDir(String strfile) throws Exception
	{
		File file=new File(strfile);
		String filename=file.getName();

		// The directory part is the prefix before the file name: "help/a.htm" gives "help/", while
		// a bare name gives position 0 and creates nothing.
		int pos=strfile.lastIndexOf(filename);
		if(pos==0) return "";

		String dir=strfile.substring(0,pos);

		File filedir=new File(dir);

		if(!filedir.exists()) filedir.mkdirs();
		return dir;
	}

	public static void extractFile(String filename)
	{
		BufferedInputStream in=null;
		BufferedOutputStream out=null;
		try
		{
			// Parent directories must exist before FileOutputStream opens the target; the resource
			// name doubles as the output path, keeping its relative layout.
			createDir(filename);
			
		    final int BUF_SIZE = 1048576;	// 1 MB
	
		    in=new BufferedInputStream(ResourceMgr.openResource(filename), BUF_SIZE);
		    out=new BufferedOutputStream(new FileOutputStream(filename), BUF_SIZE);
	
		    // Bytes are copied one at a time, and the large buffers on both sides keep this from
		    // reaching the underlying streams per byte.
		    int read;
		    while ((read = in.read()) != -1) out.write(read);
	
		    in.close();
		    out.close();
		}
		catch(Exception ex)
		{
			EDebug.exception(ex);
		}
		finally
		{
			closeAll(in, out);
		}
	}
	
	
	public static void extractFile(String file,String outputname)
	{
		BufferedInputStream in=null;
		BufferedOutputStream out=null;
		try
		{
			// Directories come from outputname, the target, not from the resource path.
			createDir(outputname);
			
		    final int BUF_SIZE = 1048576;	// 1 MB
	
		    in=new BufferedInputStream(ResourceMgr.openResource(file), BUF_SIZE);
		    out=new BufferedOutputStream(new FileOutputStream(outputname), BUF_SIZE);
	
		    int read;
		    while ((read = in.read()) != -1) out.write(read);
	
		    in.close();
		    out.close();
		}
		catch(Exception ex)
		{
			EDebug.exception(ex);
		}
		finally
		{
			closeAll(in, out);
		}
	}
	
	/**
	 * Closes what an extraction opened, also when it failed partway.
	 */
	static void closeAll(InputStream in, OutputStream out)
	{
		// Each stream may be null when an open failed, so only opened streams are closed.
		try
		{
			if (in!=null) in.close();
			if (out!=null) out.close();
		}
		catch(Exception ex)
		{
			EDebug.exception(ex);
		}
	}
	
	public static String getFileInJar(String filename)
	{
		String buf=ResourceMgr.retrieveFile(filename);
		return buf;
	}	

}
