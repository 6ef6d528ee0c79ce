// Stand-in for the web client library's logger.
package obvatia.x.util;

import org.apache.logging.log4j.*;

public class WebClientLogger {
	private final Logger logger;

	public WebClientLogger(Class<?> type) { logger = LogManager.getLogger(type); }
	public void info(String message) { logger.info(message); }
	public void debug(String message) { logger.debug(message); }
}
