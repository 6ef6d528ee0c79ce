// Stand-in for the web client library's utilities.
package obvatia.x.util;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import obvatia.proxy.WebClientProxyAppServer;

public class Utils {
	private static volatile WebClientProxyAppServer proxy;

	public static HttpSession getCurrentHttpSession() {
		return (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
	}

	public static Object getHttpSessionAttr(String name) { return getCurrentHttpSession().getAttribute(name); }
	public static WebClientProxyAppServer getProxy() { return proxy; }
	public static WebClientProxyAppServer getWebClientProxyNoSession() { return proxy; }
	public static void setWebClientProxyNoSession(WebClientProxyAppServer p) { proxy = p; }

	public static void logOutInvalidateSessionAndDestroyCachedObjects() {
		proxy = null;
		SignInListener.SESSIONS.forEach(javax.servlet.http.HttpSession::invalidate);
	}
}
