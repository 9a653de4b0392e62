/*
 * Reads a text resource through ResourceMgr and logs it, then runs the main class of a nested jar
 * through MetaJarClassLoader. execJar reads the jar's Main-Class attribute, calls its main with
 * fixed arguments and reports each reflective failure as a log error.
 */
package commonlib.metajar;

import java.lang.reflect.InvocationTargetException;

import net.ixdara.util.MetaJarClassLoader;
import net.ixdara.util.ResourceMgr;
import net.ixdara.util.Ut;

public class TestMetaJar 
{
	private static final String JAR_FILE = "jars/test.jar";
	private static final String JAR_FILE2= "jars2/test2.jar";
	private static final String TEXT_FILE= "text.txt";

	private static boolean debug= true;

	private static void execJar(String jarFile) 
	{
		// prepare command line arguments for invocation
		String[] args= { "TestMetaJar" };

		// create a meta jar class loader from the parallel jar file
		MetaJarClassLoader cl= new MetaJarClassLoader(jarFile);
		if( debug )
			Ut.infoln("actual jar file  is  '" + cl.getActualJarName() + "'");

		// get the main class name from jar's manifest file's attribute
		String name= cl.getMainClassName();
		// A jar without a Main-Class attribute gives null here, so nothing is invoked.
		if( name == null ) 
		{
			Ut.error( jarFile + " does not contain a 'Main-Class' manifest attribute" );
			return;
		}
		if( debug )
			Ut.infoln("jar file main class is  '" + name + "'");

		// Run the program
		try 
		{
			// The invoked main receives {"TestMetaJar"} as its only argument.
			cl.invokeClass(name, args);
			// Dropping the loader reference lets it and its classes be collected; System.gc only
			// requests a collection.
			cl= null;
			System.gc();
		} 
		catch (ClassNotFoundException e) 
		{
			Ut.error( "Class not found: " + name );
		} 
		catch (NoSuchMethodException e) 
		{
			Ut.error( "Class does not define a 'main' method: " + name );
		} 
		catch (InvocationTargetException e) 
		{
			// Both the wrapper and the exception thrown inside the invoked main are logged.
			Ut.error( "Invoke excpt: " + e );
			Ut.error( "Invoke excpt: " + e.getTargetException() );
		}
	}

	public static void main(String[] argv) 
	{
		// turn off some distracting log channels
		Ut.setLogChannelEnable(false, false);

		Ut.infoln("TestMetaJar:");
		Ut.infoln("Testing ResourceMgr..");
		// The resource check runs first, so its output precedes the jar run.
		printFile( TEXT_FILE );

		Ut.infoln("Testing MetaJarClassLoader in a parallel JAR..");
		execJar( JAR_FILE2 );
	}

	
	private static void printFile(String file) 
	{
		String buf= ResourceMgr.retrieveFile(file);
		Ut.infoln("file------- " + file);
		Ut.infoln( buf );
		Ut.infoln("-end------- " + file);
	}

}
