/*
 * Base for the browser tests. Once per test class it starts the in-process app server and an
 * embedded Jetty serving src/main/webapp. Before each test it reloads the server's data and opens
 * a new session on the start page. The helpers find elements by id under the form prefix f: and
 * keep page set to whatever a click returns.
 */
package obvatia.residential;

import java.io.File;
import java.util.List;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.*;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.*;
import org.htmlunit.WebClient;
import org.htmlunit.html.*;
import org.junit.jupiter.api.*;

import obvatia.server.AppServer;

abstract class WebAppTest {
	static WebAppContext web;
	WebClient browser = new WebClient();
	HtmlPage page;

	static WebAppContext startWeb(String base) throws Exception {
		WebAppContext context = new WebAppContext(base, "/");
		// Classes are taken from target/classes instead of WEB-INF/classes, so annotation scanning
		// finds the compiled beans.
		context.setConfigurations(new Configuration[]{new WebInfConfiguration() {
			protected List<Resource> findClassDirs(WebAppContext c) {
				return List.of(Resource.newResource(new File("target/classes")));
			}
		}, new WebXmlConfiguration(), new AnnotationConfiguration()});
		// Parent-first loading lets the web app and the tests use the same loaded classes, such as
		// AppServer and SnmpAgent.
		context.setParentLoaderPriority(true);
		// Port 0 lets the system pick a free port, which newSession reads back from the connector.
		new Server(0).setHandler(context);
		context.getServer().start();
		return context;
	}

	@BeforeAll
	static void start() throws Exception {
		AppServer.start("localhost:1099");
		web = startWeb("src/main/webapp");
	}

	@BeforeEach
	void signIn() throws Exception {
		AppServer.instance.load();
		newSession();
	}

	void newSession() throws Exception {
		browser.getCookieManager().clearCookies();
		browser.getOptions().setThrowExceptionOnScriptError(false); // chart.js is newer JavaScript than HtmlUnit reads
		page = browser.getPage("http://localhost:" + ((NetworkConnector) web.getServer().getConnectors()[0]).getLocalPort());
	}

	void scan(String idCode) throws Exception {
		((HtmlInput) page.getElementById("f:idCode")).setValue(idCode);
		click("scan");
	}

	void click(String id) throws Exception {
		page = page.getElementById("f:" + id).click();
		browser.waitForBackgroundJavaScript(20000);
	}

	String text(String id) {
		return page.getElementById("f:" + id).asNormalizedText().replace('\t', ' ').strip();
	}

	String dialog() {
		return page.getElementById("f:errorDlg").isDisplayed() ? "error: " + text("error")
				: page.getElementById("f:warningDlg").isDisplayed() ? "warning: " + text("warning") : null;
	}
}
