/*
 * Ties the shared web SNMP base to the residential delivery agent type and the webapp path. Each
 * setAppInfo call packs the trap flag, state, name and the memory, self-test and CPU figures into
 * a new SNMPValuesDTO and hands it to the inherited agent as residential delivery info.
 */
package obvatia.webapp.snmp;

import obvatia.snmp.AbstractSnmpUtilsWeb;
import obvatia.snmp.agent.SNMPValuesDTO;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.SingletonException;

public class SnmpUtilsWebClientResidentialDelivery extends AbstractSnmpUtilsWeb {

    /**
     * Throws SingletonException when the base class constructor rejects the instance.
     */
    public SnmpUtilsWebClientResidentialDelivery(final IAbsSnmpEnabledServlet absSnmpEnabledServlet, final String webAppPath) throws SingletonException {
        super(absSnmpEnabledServlet, AbsSnmpAgentType.WEBCLIENTRESIDENTIALDELIVERY, webAppPath);
    }

    @Override
    protected void setAppInfo(final boolean sendTrap, final int state, final String name, final int memoryInUse, final int selfTestStatus,
                              final int maxHeapMemory, int maxPermGenMemory, int permGenMemory, int cpuUsage) {

        // A new DTO on every call, so each report is a separate object with no values carried over
        // from earlier calls.
        final SNMPValuesDTO snmpValuesDTO = new SNMPValuesDTO();
        snmpValuesDTO.setSendTrap(sendTrap);
        snmpValuesDTO.setState(state);
        snmpValuesDTO.setName(name);
        snmpValuesDTO.setMemoryInUse(memoryInUse);
        snmpValuesDTO.setSelfTestStatus(selfTestStatus);
        snmpValuesDTO.setMaxHeapMemory(maxHeapMemory);
        snmpValuesDTO.setMaxPermGenMemory(maxPermGenMemory);
        snmpValuesDTO.setPermGenMemory(permGenMemory);
        snmpValuesDTO.setCpuUsage(cpuUsage);
        snmpAgent.setWebClientResidentialDeliveryInfo(snmpValuesDTO);
    }
}
