package net.ixdara.util;

/**
 * Defines classes from the bytes of a jar, or of the jars nested in it, read by MetaJarResources
 */
public class BootstrapJarClassLoader extends ClassLoader {
	
	/**
	 * the trace of what the jar loaders load
	 */
	public static boolean debug = false;
	
	private String actualJarName;
	
	protected MetaJarResources metaJarResources;
	
	/**
	 * @param actualJarName	a file name or URL of the jar
	 */
	public BootstrapJarClassLoader(String actualJarName) {
		this.actualJarName = actualJarName;
		metaJarResources = new MetaJarResources(actualJarName);
	}
	
	public String getActualJarName() {
		return actualJarName;
	}
	
	protected Class findClass(String className) throws ClassNotFoundException {
		byte buf[] = metaJarResources.getBytes(className.replace('.','/')+".class");
		if (buf == null) throw new ClassNotFoundException(className);
		if (debug) Ut.infoln("loading class '"+className+"' from '"+actualJarName+"'");
		return defineClass(className, buf, 0, buf.length);
	}
}
