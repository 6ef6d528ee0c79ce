// Stand-in for the ERP's residential item.
package obvatia.bl.pwb;

import java.util.*;

import obvatia.bl.garment.Flag;

public class UniqueResidentialItem implements java.io.Serializable {
	public String idCode, primaryid, customerName, clientName;
	public long customerNumber, clientNumber, lastOutscanTime;
	public int numberOfWashes, maxWashes, numberOfRepairs, maxRepairs;
	public List<Flag> flags = new ArrayList<>();
	public ClientDeliveryNote lastOutscanDelNote;
	public boolean alreadyScannedOut, alreadyScannedOutInHoursInterval;

	public String getPrimaryid() { return primaryid; }
	public long getCustomerNumber() { return customerNumber; }
	public String getCustomerName() { return customerName; }
	public long getClientNumber() { return clientNumber; }
	public String getClientName() { return clientName; }
	public int getNumberOfWashes() { return numberOfWashes; }
	public int getMaxWashes() { return maxWashes; }
	public int getNumberOfRepairs() { return numberOfRepairs; }
	public int getMaxRepairs() { return maxRepairs; }
	public List<Flag> getAllUniqueResidentialItemFlags() { return flags; }
	public ClientDeliveryNote getLastOutscanDelNote() { return lastOutscanDelNote; }
	public boolean isAlreadyScannedOut() { return alreadyScannedOut; }
	public void setAlreadyScannedOut(boolean alreadyScannedOut) { this.alreadyScannedOut = alreadyScannedOut; }
	public boolean isAlreadyScannedOutInHoursInterval() { return alreadyScannedOutInHoursInterval; }
}
