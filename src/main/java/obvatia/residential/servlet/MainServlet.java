/*
 * Starts the residential delivery web client when the container deploys it, because it loads at
 * startup, and connects it to the application server. init fills the shared ServletInitParams
 * singleton from the init parameters, resolves the server list from nsServer and nsPort, sets up
 * log files and schedules the SNMP timer, and only then connects through a
 * WebClientProxyAppServer. The outcome is published to every page as the context attribute
 * communication_with_ABS_server_is_ok. If connecting fails, init cleans up itself and throws
 * UnavailableException. The state field and getSelfTestStatus report health to the SNMP side.
 */
package obvatia.residential.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.api.ManifestWebClientApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.exceptions.InvalidVersionException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.residential.model.ServletInitParams;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.util.ABSSnmpUtils;
import obvatia.util.ABSSystemUtils;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.ExceptionHandler;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.ServerConfiguration;
import obvatia.x.util.AppClient;
import obvatia.x.util.Utils;
import obvatia.x.util.WebClientLogger;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;
import java.util.Timer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

/**
 * Servlet implementation class MainServlet.
 *
 */
@WebServlet(
        name = "MainServlet",
        loadOnStartup = 1,
        urlPatterns = {"/webclientresidentialdelivery"},
        initParams = {
                @WebInitParam(name = "nsServer", value = "localhost:1099"),
                @WebInitParam(name = "nsPort", value = ""),
                @WebInitParam(name = "RowsPerPageForGrids", value = "10,25,50"),
                @WebInitParam(name = "noRevision", value = "false"),
                @WebInitParam(name = "debugMode", value = "false")
        }
)
public class MainServlet extends HttpServlet implements IAbsSnmpEnabledServlet {

    private static final String TAG_APP_NAME = "WebClientResidentialDelivery";
    private transient WebClientLogger logger = new WebClientLogger(this.getClass());

    private transient Timer snmpAgentTimer;

    private int state;
    private String webServerName;

    /**
     * Initialization of the servlet. <br>
     *
     * @throws ServletException if an error occurs
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // Sets the JVM-wide DNS cache lifetime to 60 seconds, so changed host addresses for the
        // servers are picked up again.
        Security.setProperty("networkaddress.cache.ttl", "60");

        String path = getServletContext().getRealPath("");
        File logFolder = new File(path + File.separator + "logs");

        // If a file named logs blocks the folder or mkdir fails, logs go to the webapp root
        // instead.
        if (!logFolder.exists() || !logFolder.isDirectory()) {
            if (!logFolder.mkdir()) {
                logFolder = new File(path);
            }
        }
        final ServletInitParams servletInitParams = ServletInitParams.getInstance();
        // Must run before parseAvailableServers below, which reads nsServer and nsPort from the
        // singleton that readParams fills.
        readParams();

        final ArrayList<ServerConfiguration> serverConfigurations = ABSSystemUtils.parseAvailableServers(servletInitParams.getNsServer(), servletInitParams.getNsPort());
        logger.info("Web Server Container: " + getServletContext().getServerInfo());
        // An empty or null server list is only logged and still stored, so the failure surfaces
        // later when connecting.
        if(serverConfigurations == null || serverConfigurations.isEmpty()){
            logger.info("Invalid server configurations found!");
            logger.info("\tnsServer : " + servletInitParams.getNsServer());
            logger.info("\tnsPort   : " + servletInitParams.getNsPort());
        }
        AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);

        ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteWebClientResidentialDelivery", false);
        ExceptionHandler.setWorkingMode(1);

        // For example "MainServlet at /srv/app/" when the webapp's real path is /srv/app/.
        webServerName = getServletName() + " at " + path;

        startTimers(path);
        final String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckWebClientResidentialDelivery.log";
        log("WebClientResidentialDelivery HealtchCheck log file: " + fileName);
        
        // The third argument is true when no initialContextFactory init parameter was supplied;
        // the annotation declares none, so it is true unless deployment adds one.
        WebClientProxyAppServer.logApplicationServers(fileName, serverConfigurations, (servletInitParams.getInitialContextFactory() == null), null, false);
        
        try {
            connectToAppServer();

            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.TRUE);
            log("==========>>>>>>>>>> SUCCESSFULLY DEPLOYED WEB APPLICATION WebClientResidentialDelivery! <<<<<<<<<<==========");
        } catch (Exception e) {
            log("WebClientResidentialDelivery Cannot connect to ABSSolute Server", e);
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", Boolean.FALSE);
            // The container does not call destroy on a servlet whose init threw, so it is called
            // here to cancel the SNMP timer started above and stop the socket logger.
            destroy();
            throw new UnavailableException("Cannot connect to ABSSolute Server");
        }
    }

    /**
     * ******************************************READ WEB CONFIGURATION*****************************************
     */
    private void readParams() {
        String nsServer = getInitParameter("nsServer");
        String nsPort = getInitParameter("nsPort");
        String initialContextFactory = getInitParameter("initialContextFactory");
        String rowsPerPageForGrids = getServletConfig().getInitParameter("RowsPerPageForGrids");

        // Only digits, commas, spaces and slashes are accepted; for example "10,25,50" is kept,
        // while "10;25" is replaced by "5,10,15".
        if (!rowsPerPageForGrids.matches("[0-9, /,]+")) {
            rowsPerPageForGrids = "5,10,15";
        }

        final ServletInitParams servletInitParams = ServletInitParams.getInstance();
        servletInitParams.setNsServer(nsServer);
        servletInitParams.setNsPort(nsPort);
        servletInitParams.setInitialContextFactory(initialContextFactory);

        // Both flags are stored as raw strings and parsed later with Boolean.parseBoolean, so any
        // value other than "true" in any letter case counts as false.
        servletInitParams.setNoRevision(getInitParameter("noRevision"));
        servletInitParams.setDebugMode(getInitParameter("debugMode"));

        servletInitParams.setRowsPerPageForGrids(rowsPerPageForGrids);
    }

    /**
     * Destruction of the servlet
     */
    @Override
    public void destroy() {
        super.destroy();
        // Runs twice when init failed and the container still tears down; stopTimers skips its
        // work once the timer is null.
        stopTimers();
        ClientSocketLogger.getInstance().stopLogging();
    }

    private void connectToAppServer() throws Exception {
        // Stays 3 if anything below throws, so getState keeps reporting the unfinished connection;
        // it becomes 0 only at the end.
        state = 3;

        final ServletInitParams servletInitParams = ServletInitParams.getInstance();
        logger.info("Finding available ABSSolute Server");
        logger.info("\tnsServer: " + servletInitParams.getNsServer());
        logger.info("\tnsPort  : " + servletInitParams.getNsPort());
                
        WebClientProxyAppServer proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);

        // When the proxy reports that the application server stopped, sessions are logged out and
        // invalidated and cached objects are dropped.
        proxy.setAppServerStoppedListener(
                () -> Utils.logOutInvalidateSessionAndDestroyCachedObjects()
        );

        // getSelfTestStatus reads this session-less proxy later, so a failed connection still
        // leaves a proxy in place.
        Utils.setWebClientProxyNoSession(proxy);

        try {
            new ManifestApiDummy();
            new ManifestWebClientApiDummy();

            // In debug mode both the version fill and the version check are skipped, but the
            // version attributes are still published from whatever Version holds.
            final boolean debugMode = Boolean.parseBoolean(servletInitParams.getDebugMode());
            
            if (!debugMode) {
                Version.getInstance().fillVersionForWebModule(proxy.getServerVersionCheckMgr(), ExceptionHandler.getErrorLog(), getServletContext().getRealPath(""), VersionEnum.WEBCLIENTRESIDENTIALDELIVERY);
            }

            getServletContext().setAttribute("version", Version.getInstance().getAbsWebVersion());

            getServletContext().setAttribute("versionFull", Version.getInstance().getAbsWebVersionFull());

            if (!debugMode) {
                final boolean noRevision = Boolean.parseBoolean(servletInitParams.getNoRevision());
                Version.getInstance().checkVersion(10, noRevision);
            }
        } catch (InvalidVersionException ex) {
            String invVersionMsg = ex.getOriginalMessage();
            log("InvalidVersion: " + invVersionMsg);

            // Line breaks become HTML breaks, so pages can show the message from the
            // invalidVersionFound attribute as-is.
            invVersionMsg = invVersionMsg.replace("\n", "<br/>");
            getServletContext().setAttribute("invalidVersionFound", invVersionMsg);

            // Causes Servlet brakes down
            throw ex;
        }

        log("ABSSolute Proxy Server Connection Successful established");
        state = 0;
    }

    // Does nothing; the connection is made only once, in init through connectToAppServer.
    @Override
    public void logOutFromAppServer() {
    }

    @Override
    public void logInToAppServer() throws Exception {
    }

    // Passes this servlet and the webapp path to the SNMP helper and keeps the returned Timer so
    // stopTimers can cancel it.
    private void startTimers(String path) {
        snmpAgentTimer = ABSSnmpUtils.createAndScheduleSNMPTimer(AbsSnmpAgentType.WEBCLIENTRESIDENTIALDELIVERY, new Object[]{this, path});
    }

    private void stopTimers() {
        // Stops the agent before cancelling its timer; nulling the field lets later calls skip
        // this block.
        if (snmpAgentTimer != null) {
            ABSSnmpUtils.stopSNMPAgent(AbsSnmpAgentType.WEBCLIENTRESIDENTIALDELIVERY);
            snmpAgentTimer.cancel();
            snmpAgentTimer = null;
        }
    }

    public int getState() {
        return state;
    }

    @Override
    public String getWebServerName() {
        return webServerName;
    }

    @Override
    public AbsSnmpAgentType getType() {
        return AbsSnmpAgentType.WEBCLIENTRESIDENTIALDELIVERY;
    }

    // Both a missing proxy and a proxy status of -1 are reported as 2; any other value, for
    // example 0, is passed through unchanged.
    @Override
    public int getSelfTestStatus() {
        int status;
        WebClientProxyAppServer webClientProxy = Utils.getWebClientProxyNoSession();
        if (webClientProxy != null) {
            status = webClientProxy.getServerSelfTestStatus();
            if (status == -1) {
                status = 2;
            }
        } else {
            status = 2;
        }
        return status;
    }
}
