/*
 * Starts the web app three times in ways it must refuse: with no app server running, with an app
 * server reporting another version, and from a folder with no logging configuration. Each case
 * checks how the refusal shows up.
 */
package obvatia.residential;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.Test;

import obvatia.bl.applicationaccess.log4j2.LoggerNotFoundException;
import obvatia.server.AppServer;

class StartRefusedTest {

	@Test
	void startIsRefusedWithoutAppServerAgainstAnotherVersionAndWithoutLoggingConfiguration() throws Exception {
		WebAppContext web = WebAppTest.startWeb("src/main/webapp");
		assertNotNull(web.getServletHandler().getServlet("MainServlet").getUnavailableException());
		assertEquals(false, web.getServletContext().getAttribute("communication_with_ABS_server_is_ok"));
		web.getServer().stop();
		// An app server now runs, but it reports 1.1.0 against the module's 1.0.0.
		AppServer.start("localhost:1099");
		AppServer.instance.version = "1.1.0";
		web = WebAppTest.startWeb("src/main/webapp");
		assertEquals("Web module version: 1.0.0<br/>Server version: 1.1.0", web.getServletContext().getAttribute("invalidVersionFound"));
		web.getServer().stop();
		web = WebAppTest.startWeb(Files.createTempDirectory("webapp").toString());
		assertInstanceOf(LoggerNotFoundException.class, web.getUnavailableException());
	}
}
