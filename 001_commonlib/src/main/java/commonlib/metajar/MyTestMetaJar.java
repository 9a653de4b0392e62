/*
 * Test driver that turns off some log channels, logs a header and copies a zip resource from the
 * jar to the working directory through printFile2.
 */
package commonlib.metajar;

import commonlib.util.EDebug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import net.ixdara.util.ResourceMgr;
import net.ixdara.util.Ut;

public class MyTestMetaJar 
{
	private static final String JAR_FILE = "jars/test.jar";
	private static final String JAR_FILE2= "jars2/test2.jar";
	private static final String TEXT_FILE= "help/helptest.htm";

	private static boolean debug= true;

	public static void main(String[] argv) 
	{
		// turn off some distracting log channels
		Ut.setLogChannelEnable(false, false);

		Ut.infoln("TestMetaJar:");
		Ut.infoln("Testing ResourceMgr..");
		printFile2( TEXT_FILE );
	}

	
	private static void printFile(String file) 
	{
		String buf= ResourceMgr.retrieveFile(file);
		Ut.infoln("file------- " + file);
		Ut.infoln( buf );
		Ut.infoln("-end------- " + file);
	}
	
	/**
	 * Errors are logged, not thrown. A file that fails partway may be left half written, but both
	 * files are closed.
	 */
	private static void printFile2(String file) 
	{
		BufferedInputStream in=null;
		BufferedOutputStream out=null;
		try
		{		    
		    final String ZIP_FILE = "help/uedit32.zip";
			// A bare name, so the copy is written into the current working directory and replaces
			// any file with that name.
			final String target="uedit32.zip";
			
		    final int BUF_SIZE = 1048576;	// 1 MB

			// The source stream comes from ResourceMgr, so the zip is read as a bundled resource
			// rather than from disk.
			in= new BufferedInputStream(ResourceMgr.openResource(ZIP_FILE), BUF_SIZE);

			out = new BufferedOutputStream(new FileOutputStream(target), BUF_SIZE);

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
			// closeAll is package-private in JarUtil, and this class can call it because both
			// share a package.
			JarUtil.closeAll(in, out);
		}
	}

}
