/*
 * Checks start-up and shutdown of the whole web app: log files, version attributes, the first
 * page, the periodic SNMP reports, and the end of sessions when the app server stops. The methods
 * run in name order because the second stops the app server and the web app, which the first still
 * needs.
 */
package obvatia.residential;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.*;

import obvatia.rmi.log.ClientSocketLogger;
import obvatia.server.AppServer;
import obvatia.snmp.agent.*;

@TestMethodOrder(MethodOrderer.MethodName.class)
class StartTest extends WebAppTest {

	@Test
	void startSetsUpLoggingConnectsReportsToSnmpAndOpensThePage() throws Exception {
		assertTrue(new File("src/main/webapp/logs/WebClientResidentialDelivery.log").length() > 0);
		assertTrue(new File("src/main/webapp/logs/ABSHealthCheckWebClientResidentialDelivery.log").exists());
		assertEquals("true 1.0.0 1.0.0, server 1.0.0", attribute("communication_with_ABS_server_is_ok")
				+ " " + attribute("version") + " " + attribute("versionFull"));
		assertNotNull(page.getElementById("f:idCode"));
		Thread.sleep(1500);
		SNMPValuesDTO report = SnmpAgent.INSTANCE.last;
		assertEquals("0 0 true", report.state + " " + report.selfTestStatus + " " + report.name.startsWith("MainServlet at "));
		assertTrue(report.memoryInUse > 0 && report.maxHeapMemory >= report.memoryInUse);
	}

	Object attribute(String name) {
		return web.getServletContext().getAttribute(name);
	}

	@Test
	void whenTheAppServerStopsSessionsEndAndStopEndsReports() throws Exception {
		// The session handler knows the id without the node suffix that Jetty adds after a dot in
		// the cookie.
		String session = browser.getCookieManager().getCookie("JSESSIONID").getValue().replaceAll("\\..*", "");
		assertNotNull(web.getSessionHandler().getSession(session));
		AppServer.stop();
		Thread.sleep(2500);
		assertNull(web.getSessionHandler().getSession(session));
		assertEquals(2, SnmpAgent.INSTANCE.last.selfTestStatus);
		web.stop();
		SNMPValuesDTO report = SnmpAgent.INSTANCE.last;
		Thread.sleep(1500);
		// No report arrived during the wait, so stopping the web app ended the reports.
		assertSame(report, SnmpAgent.INSTANCE.last);
		assertFalse(ClientSocketLogger.getInstance().logging);
	}
}
