// Stand-in for the app server's remote interface.
package obvatia.proxy;

public interface AppServerRemote extends java.rmi.Remote {
	String NAME = "AppServer";

	Object call(String method, Object[] args) throws Exception;
}
