// Stand-in for the maker's error log.
package obvatia.util;

import java.io.*;

public class ExceptionHandler {
	private static String errorLog;

	public static void setLogFileName(String folder, String name, boolean unused) { errorLog = folder + name + ".log"; }
	public static void setWorkingMode(int mode) { }
	public static String getErrorLog() { return errorLog; }

	public static synchronized void write(String message, Throwable t) {
		try (PrintWriter w = new PrintWriter(new FileWriter(errorLog, true))) {
			w.println(new java.util.Date() + " " + message);
			t.printStackTrace(w);
		} catch (Exception e) {
			t.printStackTrace();
		}
	}
}
