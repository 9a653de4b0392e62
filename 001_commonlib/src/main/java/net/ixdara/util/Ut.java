package net.ixdara.util;

/**
 * Logging helpers of the net.ixdara.util classes
 */
public class Ut {
	
	public static final String nl = System.getProperty("line.separator");
	
	/**
	 * Switches the trace channels; infoln and error always print.
	 * @param resourceLog	ResourceMgr's lookup trace
	 * @param loaderLog	the jar class loaders' trace of what they load
	 */
	public static void setLogChannelEnable(boolean resourceLog, boolean loaderLog) {
		ResourceMgr.debug = resourceLog;
		BootstrapJarClassLoader.debug = loaderLog;
	}
	
	public static void infoln(String msg) {
		System.out.println(msg);
	}
	
	public static void error(String msg) {
		System.err.println(msg);
	}
}
