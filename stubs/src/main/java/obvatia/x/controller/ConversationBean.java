// Stand-in for the web client library's conversation holder.
package obvatia.x.controller;

import javax.enterprise.context.Conversation;
import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

@RequestScoped
public class ConversationBean {
	@Inject
	private Conversation conversation;

	public Conversation getConversation() { return conversation; }
}
