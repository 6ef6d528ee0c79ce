/*
 * Holds the header and rows of the missing-items page. As a dependent-scoped bean, it gets a new
 * instance at each injection point and lives as long as the bean it is injected into.
 */
package obvatia.residential.model.pwb.residentialdelivery;

import obvatia.bl.pwb.DTOURIMissingItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.Dependent;

/**
 * Customer, client and the client's items on none of the scanned notes.
 */
@Dependent
public class MissingItemsForm implements Serializable {

	private long customerNumber;
	private String customerName;
	private long clientNumber;
	private String clientName;
	/**
	 * Starts empty, so a page rendered before any lookup shows no rows. The setter keeps the given
	 * list itself rather than copying it.
	 */
	private List<DTOURIMissingItem> objectsList = new ArrayList<DTOURIMissingItem>();

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public List<DTOURIMissingItem> getObjectsList() {
		return objectsList;
	}

	public void setObjectsList(List<DTOURIMissingItem> objectsList) {
		this.objectsList = objectsList;
	}
}
