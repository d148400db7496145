package com.jaldeza.ads;

/**
 * The app key given to init, and the address that the install report goes to (the system
 * property report.url sets it).
 */
public final class AppConfig {
	public static String appKey = "";
	/**
	 * Read once when the class loads; tests overwrite it afterwards.
	 */
	public static String reportUrl = System.getProperty("report.url", "http://localhost:8093/report");
}
