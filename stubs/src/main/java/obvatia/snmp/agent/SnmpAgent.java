// Stand-in for the SNMP agent: keeps and logs the last report.
package obvatia.snmp.agent;

public class SnmpAgent {
	public static final SnmpAgent INSTANCE = new SnmpAgent();
	public volatile SNMPValuesDTO last;

	public void setWebClientResidentialDeliveryInfo(SNMPValuesDTO v) {
		last = v;
		org.apache.logging.log4j.LogManager.getLogger(SnmpAgent.class).debug("SNMP {} state {} self-test {}", v.name, v.state, v.selfTestStatus);
	}
}
