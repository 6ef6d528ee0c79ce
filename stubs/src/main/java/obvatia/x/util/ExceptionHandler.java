// Stand-in for the web client library's exception handler.
package obvatia.x.util;

public class ExceptionHandler {
	public static void handleException(String message, Exception e) { obvatia.util.ExceptionHandler.write(message, e); }
}
