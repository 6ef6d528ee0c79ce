// Stand-in for the maker's SNMP set-up: the module's SnmpUtils and its report timer.
package obvatia.util;

import java.util.*;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.webapp.snmp.SnmpUtilsWebClientResidentialDelivery;

public class ABSSnmpUtils {
	public static Timer createAndScheduleSNMPTimer(AbsSnmpAgentType type, Object[] args) {
		try {
			AbstractSnmpUtilsWeb utils = new SnmpUtilsWebClientResidentialDelivery((IAbsSnmpEnabledServlet) args[0], (String) args[1]);
			Timer timer = new Timer(true);
			timer.schedule(new TimerTask() {
				public void run() { utils.report(); }
			}, 0, Long.getLong("snmp.period", 1000));
			return timer;
		} catch (Exception e) {
			ExceptionHandler.write("No SNMP agent for " + type, e);
			return null;
		}
	}

	public static void stopSNMPAgent(AbsSnmpAgentType type) { AbstractSnmpUtilsWeb.INSTANCES.remove(type); }
}
