package net.ixdara.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Runs a jar that lies on the class path, e.g. nested in this library's jar, or in a file
 */
public class MetaJarClassLoader extends BootstrapJarClassLoader {
	
	/**
	 * @param jarFile	the jar, found as ResourceMgr.openResource does: class path, then file
	 */
	public MetaJarClassLoader(String jarFile) {
		super(findJar(jarFile));
	}
	
	private static String findJar(String jarFile) {
		URL url = ResourceMgr.class.getResource("/"+jarFile);
		if (url != null) return url.toString();
		return new File(jarFile).getAbsolutePath();
	}
	
	/**
	 * @return the Main-Class of the jar's manifest, or null
	 */
	public String getMainClassName() {
		byte buf[] = metaJarResources.getBytes("META-INF/MANIFEST.MF");
		if (buf == null) return null;
		try {
			Manifest mf = new Manifest(new ByteArrayInputStream(buf));
			return mf.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS);
		}
		catch (IOException e) {
			Ut.error("MJCL: reading manifest of '"+getActualJarName()+"':"+e);
			return null;
		}
	}
	
	/**
	 * Loads a class from the jar and runs its static main(String[])
	 */
	public void invokeClass(String name, String[] args)
		throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException {
		Class c = loadClass(name);
		Method m = c.getMethod("main", new Class[] { String[].class });
		if ((m.getModifiers() & Modifier.STATIC) == 0) throw new NoSuchMethodException(name+".main is not static");
		try {
			m.invoke(null, new Object[] { args });
		}
		catch (IllegalAccessException e) {
			throw new NoSuchMethodException(name+".main is not accessible");
		}
	}
}
