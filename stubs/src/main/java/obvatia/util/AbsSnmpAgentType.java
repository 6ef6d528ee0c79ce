// Stand-in for the maker's SNMP agent types.
package obvatia.util;

public enum AbsSnmpAgentType {
	WEBCLIENTRESIDENTIALDELIVERY
}
