// Stand-in for the web client library's server list.
package obvatia.x.util;

import java.util.List;

import obvatia.util.ServerConfiguration;

public class AppClient {
	private static final AppClient INSTANCE = new AppClient();
	private List<ServerConfiguration> servers;

	public static AppClient getInstance() { return INSTANCE; }
	public List<ServerConfiguration> getAvailableServerConfigurations() { return servers; }
	public void setAvailableServerConfigurations(List<ServerConfiguration> servers) { this.servers = servers; }
}
