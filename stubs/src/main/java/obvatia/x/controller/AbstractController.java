// Stand-in for the web client library's base controller.
package obvatia.x.controller;

import java.io.Serializable;

import javax.inject.Inject;

import obvatia.x.util.WebClientLogger;

public abstract class AbstractController<T, F> implements Serializable {
	protected transient WebClientLogger logger;
	@Inject
	protected ConversationBean conversationBean;

	public void init() { logger = new WebClientLogger(getClass()); }
	public abstract F getForm();
	public abstract void setForm(F form);
}
