package net.ixdara.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Retrieves images, text files, streams and classes from resources, files or jars
 */
public class ResourceMgr  extends ClassLoader
{
    public static boolean debug = false;
    
    /**
     * Built lazily on first fallback use, then shared by image and stream lookups.
     */
    private static MetaJarResources metaJarResources = null;
    
    public static ImageIcon retrieveImageIcon(String resource)
    {    	
    	if (debug) Ut.infoln("Try with URL getResource with /");
    	int count;
    	// The leading slash resolves from the classpath root instead of this class's package.
    	URL url = ResourceMgr.class.getResource("/"+resource);
    	
    	if (url != null) {
    		ImageIcon ii = new ImageIcon(url);
    		if (ii != null) return ii;
    		
    	}
    	
    	try {
    		
    		if (debug) Ut.infoln("Try with openResource...");
    		InputStream is = openResource(resource);
    		
    		int bytes = -1;
    		byte[] buffer = new byte[0];
    		
    		
    		// Reads chunks of whatever available() reports and stops once it reports 0. Only the
    		// bytes a read returns are appended, e.g. 10 bytes held plus 4 read give a 14-byte array.
    		while ( (count = is.available()) > 0) {
    			byte[] tmpbuffer = new byte[count];
    			count = is.read( tmpbuffer );
    			bytes += count;
    			byte[] totbuffer = new byte[buffer.length + count];
    			System.arraycopy(buffer, 0, totbuffer, 0, buffer.length);
    			System.arraycopy(tmpbuffer, 0, totbuffer, buffer.length, count);
    			buffer = totbuffer;
    		}
    		is.close();
    		
    		if (debug) System.err.println("READ "+ buffer.length+ "BYTES");
    		
    		ImageIcon ii = new ImageIcon( buffer );
    		if (ii != null) return ii;
    		
    		
    	}
    	catch (IOException e) {
    		if (debug) Ut.error("Error reading image bytes "+e.getMessage());
    	}
    	catch (NullPointerException e) {
    		// openResource found the image nowhere and returned null
    	}
    	if (debug) Ut.error("error retieving ImageIcon");
    	return null;
    }
    
    
    public static ImageIcon retrieveImageIcon2(String resource) {
    	try {
    		if (debug) Ut.infoln("Try 2 with getResource with /");
        	// A null URL makes the ImageIcon constructor throw NullPointerException, which leads
        	// to the jar fallback below.
        	ImageIcon ii = new ImageIcon(ResourceMgr.class.getResource("/"+resource));
        	return ii;
    	}
    	catch (NullPointerException nnne) {
    		try {
    	    	// now - try to restore MetaJarClassLoader
    	    	if (debug) Ut.infoln("Try 2 with MetaJarClassLoader");
    	    	
    	    	if (metaJarResources == null ) {
    	    		ClassLoader cl = ResourceMgr.class.getClassLoader();
    	    		String aj = "";
    	    		// Only this loader supplies a jar name; otherwise aj stays empty.
    	    		if (cl instanceof BootstrapJarClassLoader) {  // we are loaded by anyjar!
    	    			aj = ((BootstrapJarClassLoader) cl).getActualJarName();
    	    			Ut.infoln("BootstrapJarClassLoader: retrieving image:'"+resource+"'");
    	    			
    	    		}
    	    		metaJarResources = new MetaJarResources(aj);
    	    	}
    	    	//now retrieve file with MetaJarClassLoader
    	    	byte buf[] = metaJarResources.getBytes(resource); 
    	    	ImageIcon ii = new ImageIcon( buf );
    	    	return ii;
		}
		catch (NullPointerException e) {
			Ut.error("RM1b: retrieving image:'"+resource+"'");	
		}
		return null;
    	}
    }
    
    
    
    /**
     * Returns a String containing the text from a resource file containg text data.
     * @param resource URI the filename of the resource
     * @return String the contents of the resource file
     */
    public static String retrieveFile(String resource) {
    	String buffer = "", newline;
    	try {
    		InputStreamReader isr = new InputStreamReader(openResource(resource));
    		BufferedReader br = new BufferedReader(isr);
    		while ((newline = br.readLine()) != null) {
    			// Every line, the last one too, ends with Ut.nl, whatever terminator the source
    			// had.
    			buffer += newline+Ut.nl;
    		}
    		isr.close();
    	}
    	catch (IOException e) {
    		Ut.error("RM1: reading (resource) file '"+resource+"':"+e);
    		buffer = "";
    	}
    	catch (NullPointerException e) {
    		// openResource found the file nowhere, said so and returned null: "" is returned
    	}
    	return buffer;
    }
    

    /**
     * Returns a stream to an URI
     * @param resource URI the filename of the resource
     * @return InputStream the stream open on the indicated resource
     */
    public static InputStream openResource(String resource) {
    	InputStream is = null;
    	try {
    		if (debug) Ut.infoln("read as simple resource with /");
    		is = ResourceMgr.class.getResourceAsStream("/"+resource);
    		// getResourceAsStream gives null when nothing is found, so this call throws
    		// NullPointerException. That sends control to the fallbacks: relative resource, then
    		// file, then jar bytes, then Runtime's class.
    		is.available();//throws exception IOException if file not availavle - NullPointer if canno read anywhere
    		return is;
    	} 
    	catch (IOException e) {
    		Ut.error("RM1: file not found:"+resource);
    		return null;
    	}
    	catch (NullPointerException e) {
    		if (debug) Ut.infoln("read as simple resource w/o /");
    		is =  ResourceMgr.class.getResourceAsStream(resource);
    		if (is == null) {
    			try {
    				if (debug) Ut.infoln("read as file");
    				is = new FileInputStream(resource);
    			}
    			catch (FileNotFoundException fe) {
    				if (debug) Ut.infoln("Now read bytes from class loader");
    				try { 
    					if (metaJarResources == null ) {
    						ClassLoader cl = ResourceMgr.class.getClassLoader();
    						String aj = "";
    						if (cl instanceof BootstrapJarClassLoader) {  // we are loaded by anyjar!
    							aj = ((BootstrapJarClassLoader) cl).getActualJarName();  
    						}
    						metaJarResources = new MetaJarResources(aj);
    					}
    					//now retrieve File as bytes with MetaJarClassLoader
    					byte buf[] = metaJarResources.getBytes(resource); 	
    					is = new ByteArrayInputStream(buf);
    					is.available();//throws exception IOException if file not availavle - NullPointer if canno read anywhere
    					return is;
    				}
    				catch (IOException e1) {
    					Ut.error("RM1cb: retrieving stream:'"+resource+"'");	
    				}
    				catch (NullPointerException e2) {
    					Ut.error("RM1b: retrieving stream:'"+resource+"'");	
    				}	    	    	
    				try {
    					// try to get it as a local resource
    					is = Runtime.getRuntime().getClass().getResourceAsStream(resource);
    					if (is == null) {
    						is = Runtime.getRuntime().getClass().getResourceAsStream("/"+resource);
    					}
    					is.available();//throws exception IOException if file not availavle - NullPointer if canno read anywhere
    					return is;
    				}
    				catch (IOException e1) {
    					Ut.error("RM1c: retrieving local stream:'"+resource+"'");	
    				}
    				catch (NullPointerException e2) {
    					Ut.error("RM1c1: retrieving stream:'"+resource+"'");	
    				}
    				catch (Exception e2) {
    					Ut.error("RM1c3: retrieving stream:'"+resource+"'");	
    				}
    				return null;
    				
    			}
    		}
    		// Streams from the relative lookup or from a file are returned without an availability
    		// check.
    		return is;
    	}
    }


    
    /**
     * Returns a class posted in the resource of the jar
     * @param resource String the className (fully qualified)
     * @return the requested class
     * @throws ClassNotFoundException if not found
     */
    public static Class retrieveClass (String resource) throws  ClassNotFoundException {
    	// Each call uses a new loader, so repeated calls for one name define distinct Class
    	// objects.
    	ResourceMgr rm  = new ResourceMgr();
    	return rm.findClass(resource);
    }
    
    protected Class findClass(String className) throws ClassNotFoundException {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		if (debug) Ut.infoln("cant' find in simple way");
    		
    		// For example "a.b.C" becomes "a/b/C.class".
    		String classFileName = className.replace('.','/')+".class";
      		try {
      			InputStream stream = openResource(classFileName);
      			int bytes = -1, count;
      			
      			byte[] buffer = new byte[0];
      			while ( (count = stream.available()) > 0) {
      				byte[] tmpbuffer = new byte[count];
      				count = stream.read( tmpbuffer );
      				bytes += count;
      				byte[] totbuffer = new byte[buffer.length + count];
      				System.arraycopy(buffer, 0, totbuffer, 0, buffer.length);
      				System.arraycopy(tmpbuffer, 0, totbuffer, buffer.length, count);
      				buffer = totbuffer;
      			}
      			stream.close();
      			Class cc = defineClass(className, buffer, 0, buffer.length);
      			return cc;
			} 
      		catch (IOException ioe) {
      			Ut.error("Errore IO:"+ioe);
      		}
      		catch (ClassFormatError cfe) {
      			Ut.error("'"+className+"':"+cfe);
      		}
      		catch (NullPointerException npe) {
      			// openResource found no class file and returned null
      		}
      		throw new ClassNotFoundException("Can't find class '"+className+"'");
    	}
    }

    
    
    /*
     * SOme utility functions
     */

    public static String toHexString(byte data[], String prefix, String postfix, int toByte) {
			StringBuffer sb = new StringBuffer();
      // toByte is clamped to the array length; zero or negative gives an empty string.
      if (toByte > data.length) toByte = data.length;
      
      for (int i = 0; i < toByte; i++) {
        // Widening to int sign-extends, so byte -1 prints "'-1' = ffffffff" and byte 16 prints
        // "'16' = 10".
        byte b = data[i];
        // bytes are signed in Java: negatives have the most significant bit set
        sb.append(prefix).append("'").append(b).append("' = ").append(Integer.toHexString(b)).append(postfix);
      }
      return sb.toString();
    }
    
}
