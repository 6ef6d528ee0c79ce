// Stand-in for the ERP's server version manager.
package obvatia.bl;

public interface ServerVersionCheckMgr {
	String getServerVersion();
}
