// Stand-in for the maker's log4j2 set-up.
package obvatia;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;

public class LoggerConfiguration {
	public static LoggerContext initLoggerForWeb(String path) {
		File config = new File(path, "WEB-INF/log4j2.xml");
		if (!config.canRead()) {
			return null;
		}
		System.setProperty("webapp.path", path);
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		context.setConfigLocation(config.toURI());
		return context;
	}
}
