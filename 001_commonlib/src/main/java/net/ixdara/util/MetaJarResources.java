package net.ixdara.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads entries out of a meta jar, a jar of jars: the entry is looked for in the jar and in
 * every jar nested inside it.
 */
public class MetaJarResources {
	
	private String jarName;
	
	/**
	 * @param jarName	a file name or URL of the jar; "" for the jars named on java.class.path
	 */
	public MetaJarResources(String jarName) {
		this.jarName = jarName;
	}
	
	/**
	 * Returns the bytes of an entry
	 * @param name the entry's name, e.g. "test/Test.class"
	 * @return the bytes, or null when no jar holds the entry
	 */
	public byte[] getBytes(String name) {
		if (!jarName.equals("")) return getBytes(jarName, name);
		// the class path is read on each call, so a later change of it is seen
		StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
		while (st.hasMoreTokens()) {
			String jar = st.nextToken();
			if (!jar.toLowerCase().endsWith(".jar")) continue;
			byte buf[] = getBytes(jar, name);
			if (buf != null) return buf;
		}
		return null;
	}
	
	private static byte[] getBytes(String jar, String name) {
		try {
			InputStream is = openJar(jar);
			try {
				return findEntry(new ZipInputStream(is), name);
			}
			finally {
				is.close();
			}
		}
		catch (IOException e) {
			Ut.error("MJR: reading jar '"+jar+"':"+e);
			return null;
		}
	}
	
	/**
	 * Opens a jar given as a file name, or else as a URL such as
	 * jar:file:/a/comutil.jar!/jars2/test2.jar
	 */
	private static InputStream openJar(String jar) throws IOException {
		if (new File(jar).isFile()) return new FileInputStream(jar);
		return new URL(jar).openStream();
	}
	
	private static byte[] findEntry(ZipInputStream zis, String name) throws IOException {
		ZipEntry ze;
		while ((ze = zis.getNextEntry()) != null) {
			if (ze.getName().equals(name)) return zis.readAllBytes();
			// a nested jar is read right out of the entry's data
			if (ze.getName().toLowerCase().endsWith(".jar")) {
				byte buf[] = findEntry(new ZipInputStream(zis), name);
				if (buf != null) return buf;
			}
		}
		return null;
	}
}
