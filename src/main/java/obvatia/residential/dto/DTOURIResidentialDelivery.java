/*
 * Bundles what the page shows about a scanned item: the customer and client numbers and names,
 * plus the note the item went on. The no-argument constructor leaves zeros and nulls, which is
 * what the form holds before the first scan.
 */
package obvatia.residential.dto;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.UniqueResidentialItem;

import java.io.Serializable;

/**
 * Customer, client and client delivery note of the last scanned item.
 */
public class DTOURIResidentialDelivery implements Serializable {

	private long customerNumber;
	private String customerName;
	private long clientNumber;
	private String clientName;
	private ClientDeliveryNote clientDeliveryNote;
	private String lastScannedIdCode;

	public DTOURIResidentialDelivery() {
	}

	/**
	 * The four values are read from the item only once, so later changes to the item are not
	 * reflected here. The note is kept as the given reference.
	 */
	public DTOURIResidentialDelivery(UniqueResidentialItem uri, ClientDeliveryNote clientDeliveryNote) {
		this.customerNumber = uri.getCustomerNumber();
		this.customerName = uri.getCustomerName();
		this.clientNumber = uri.getClientNumber();
		this.clientName = uri.getClientName();
		this.clientDeliveryNote = clientDeliveryNote;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public String getClientName() {
		return clientName;
	}

	public ClientDeliveryNote getClientDeliveryNote() {
		return clientDeliveryNote;
	}

	public void setLastScannedIdCode(String lastScannedIdCode) {
		this.lastScannedIdCode = lastScannedIdCode;
	}
}
