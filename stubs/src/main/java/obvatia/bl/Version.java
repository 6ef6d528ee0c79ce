// Stand-in for the maker's version check.
package obvatia.bl;

import java.util.Properties;

import obvatia.exceptions.InvalidVersionException;

public class Version {
	private static final Version INSTANCE = new Version();
	private String absWebVersion, serverVersion;

	public static Version getInstance() { return INSTANCE; }
	public String getAbsWebVersion() { return absWebVersion; }
	public String getAbsWebVersionFull() { return absWebVersion + ", server " + serverVersion; }

	public void fillVersionForWebModule(ServerVersionCheckMgr mgr, String errorLog, String path, VersionEnum module) throws Exception {
		Properties p = new Properties();
		p.load(Version.class.getResourceAsStream("/version.properties"));
		absWebVersion = p.getProperty("version");
		serverVersion = mgr.getServerVersion();
	}

	public void checkVersion(int level, boolean noRevision) throws InvalidVersionException {
		if (!cut(absWebVersion, noRevision).equals(cut(serverVersion, noRevision))) {
			throw new InvalidVersionException("Web module version: " + absWebVersion + "\nServer version: " + serverVersion);
		}
	}

	private static String cut(String version, boolean noRevision) {
		return noRevision ? version.replaceFirst("\\.[^.]*$", "") : version;
	}
}
