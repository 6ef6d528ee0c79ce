// Stand-in for the ERP's scan result.
package obvatia.bl.pwb;

public class ResidentialDeliveryPO<T> implements java.io.Serializable {
	public T uri;
	public ClientDeliveryNote clientDeliveryNote;

	public T getUri() { return uri; }
	public ClientDeliveryNote getClientDeliveryNote() { return clientDeliveryNote; }
}
