// Stand-in for the maker's SNMP base of a web module.
package obvatia.snmp;

import java.lang.management.ManagementFactory;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.management.OperatingSystemMXBean;

import obvatia.snmp.agent.SnmpAgent;
import obvatia.util.*;

public abstract class AbstractSnmpUtilsWeb {
	public static final Map<AbsSnmpAgentType, AbstractSnmpUtilsWeb> INSTANCES = new ConcurrentHashMap<>();
	protected final SnmpAgent snmpAgent = SnmpAgent.INSTANCE;
	private final IAbsSnmpEnabledServlet servlet;

	protected AbstractSnmpUtilsWeb(IAbsSnmpEnabledServlet servlet, AbsSnmpAgentType type, String path) throws SingletonException {
		if (INSTANCES.putIfAbsent(type, this) != null) {
			throw new SingletonException();
		}
		this.servlet = servlet;
	}

	protected abstract void setAppInfo(boolean sendTrap, int state, String name, int memoryInUse, int selfTestStatus,
									   int maxHeapMemory, int maxPermGenMemory, int permGenMemory, int cpuUsage);

	public void report() {
		Runtime rt = Runtime.getRuntime();
		int cpu = (int) (ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class).getProcessCpuLoad() * 100);
		setAppInfo(false, servlet.getState(), servlet.getWebServerName(), (int) ((rt.totalMemory() - rt.freeMemory()) >> 20),
				servlet.getSelfTestStatus(), (int) (rt.maxMemory() >> 20), 0, 0, cpu);
	}
}
