// Stand-in for the maker's app server client proxy over RMI.
package obvatia.proxy;

import java.io.*;
import java.lang.reflect.Proxy;
import java.rmi.registry.LocateRegistry;
import java.util.*;

import obvatia.bl.ServerVersionCheckMgr;
import obvatia.bl.pwb.PWBMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.*;
import obvatia.x.util.AppClient;

public class WebClientProxyAppServer {
	private AppServerRemote server;
	private Runnable appServerStoppedListener;
	private final PWBMgr pwbMgr = manager(PWBMgr.class);
	private final ServerVersionCheckMgr serverVersionCheckMgr = manager(ServerVersionCheckMgr.class);

	public WebClientProxyAppServer(AppClient client, boolean logIn) {
		for (ServerConfiguration c : client.getAvailableServerConfigurations()) {
			try {
				server = (AppServerRemote) LocateRegistry.getRegistry(c.host(), c.port()).lookup(AppServerRemote.NAME);
				break;
			} catch (Exception e) {
				server = null;
			}
		}
		if (server == null || getServerSelfTestStatus() == -1) {
			throw new ServerArchipelException("No application server answers at " + client.getAvailableServerConfigurations());
		}
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				if (getServerSelfTestStatus() == -1) {
					cancel();
					appServerStoppedListener.run();
				}
			}
		}, 1000, 1000);
	}

	public Object call(String method, Object... args) {
		try {
			return server.call(method, args);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ServerArchipelException("Application server lost: " + e);
		}
	}

	private <T> T manager(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> call(m.getName(), a)));
	}

	public PWBMgr getPWBMgr() { return pwbMgr; }
	public ServerVersionCheckMgr getServerVersionCheckMgr() { return serverVersionCheckMgr; }
	public UserSession getUserSession() { return (UserSession) call("getUserSession"); }
	public void setAppServerStoppedListener(Runnable listener) { appServerStoppedListener = listener; }

	public int getServerSelfTestStatus() {
		try {
			return (Integer) call("getServerSelfTestStatus");
		} catch (ServerArchipelException e) {
			return -1;
		}
	}

	public static void logApplicationServers(String fileName, List<ServerConfiguration> servers, boolean defaultContextFactory, Object o, boolean append) {
		try (PrintWriter w = new PrintWriter(new FileWriter(fileName, append))) {
			w.println(new Date() + " application servers: " + servers);
		} catch (IOException e) {
			ExceptionHandler.write("No health check log", e);
		}
	}
}
