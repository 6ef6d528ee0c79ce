/*
 * Sets up log4j2 logging for the webapp's real path when the context starts, and fails the start
 * with LoggerNotFoundException when no LoggerContext is returned; shutdown does nothing.
 */
package obvatia.residential.servlet;

import obvatia.LoggerConfiguration;
import obvatia.bl.applicationaccess.log4j2.LoggerNotFoundException;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.apache.logging.log4j.core.LoggerContext;

@WebListener
public class WebClientServletContextListener implements ServletContextListener {

    @Override
    public void contextInitialized(final ServletContextEvent sce) {
    	
    	final String path = sce.getServletContext().getRealPath("");
    	final LoggerContext loggerContext = LoggerConfiguration.initLoggerForWeb(path);
    	
    	if(loggerContext == null) {
    		throw new LoggerNotFoundException();
    	}
    }

    /**
     * Does nothing; the logger context set up on start is not closed here.
     */
    @Override
    public void contextDestroyed(final ServletContextEvent sce) {
    }
}
