// Stand-in for the maker's system utilities.
package obvatia.util;

import java.util.ArrayList;

public class ABSSystemUtils {
	public static ArrayList<ServerConfiguration> parseAvailableServers(String nsServer, String nsPort) {
		ArrayList<ServerConfiguration> list = new ArrayList<>();
		for (String server : nsServer.split(",")) {
			String[] hp = (server.trim() + ":" + (nsPort.isEmpty() ? "1099" : nsPort)).split(":");
			if (!hp[0].isEmpty()) {
				list.add(new ServerConfiguration(hp[0], Integer.parseInt(hp[1])));
			}
		}
		return list;
	}
}
