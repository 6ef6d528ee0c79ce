// Stand-in for the maker's SNMP-enabled servlet.
package obvatia.util;

public interface IAbsSnmpEnabledServlet {
	int getState();
	String getWebServerName();
	AbsSnmpAgentType getType();
	int getSelfTestStatus();
	void logInToAppServer() throws Exception;
	void logOutFromAppServer();
}
