// Stand-in for the remote log server client.
package obvatia.rmi.log;

public class ClientSocketLogger {
	private static final ClientSocketLogger INSTANCE = new ClientSocketLogger();
	public boolean logging = true;

	public static ClientSocketLogger getInstance() { return INSTANCE; }
	public void stopLogging() { logging = false; }
}
