// Stand-in for the maker's SNMP report.
package obvatia.snmp.agent;

public class SNMPValuesDTO {
	public boolean sendTrap;
	public int state, memoryInUse, selfTestStatus, maxHeapMemory, maxPermGenMemory, permGenMemory, cpuUsage;
	public String name;

	public void setSendTrap(boolean sendTrap) { this.sendTrap = sendTrap; }
	public void setState(int state) { this.state = state; }
	public void setName(String name) { this.name = name; }
	public void setMemoryInUse(int memoryInUse) { this.memoryInUse = memoryInUse; }
	public void setSelfTestStatus(int selfTestStatus) { this.selfTestStatus = selfTestStatus; }
	public void setMaxHeapMemory(int maxHeapMemory) { this.maxHeapMemory = maxHeapMemory; }
	public void setMaxPermGenMemory(int maxPermGenMemory) { this.maxPermGenMemory = maxPermGenMemory; }
	public void setPermGenMemory(int permGenMemory) { this.permGenMemory = permGenMemory; }
	public void setCpuUsage(int cpuUsage) { this.cpuUsage = cpuUsage; }
}
