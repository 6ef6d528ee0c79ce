// Stand-in for the sign-in: each new session signs in as the app server's user.
package obvatia.x.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.annotation.WebListener;
import javax.servlet.http.*;

import obvatia.proxy.UserSession;

@WebListener
public class SignInListener implements HttpSessionListener {
	static final Set<HttpSession> SESSIONS = ConcurrentHashMap.newKeySet();

	public void sessionCreated(HttpSessionEvent event) {
		UserSession user = Utils.getProxy().getUserSession();
		event.getSession().setAttribute("currentLanguage", user.language);
		event.getSession().setAttribute("listFormPrintConfig", user.listFormPrintConfig);
		SESSIONS.add(event.getSession());
	}

	public void sessionDestroyed(HttpSessionEvent event) { SESSIONS.remove(event.getSession()); }
}
