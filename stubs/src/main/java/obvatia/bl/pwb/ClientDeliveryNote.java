// Stand-in for the ERP's client delivery note.
package obvatia.bl.pwb;

public class ClientDeliveryNote implements java.io.Serializable {
	public long id, noteNumber, clientNumber;
	public int numberOfItems;
	public boolean open = true;

	public long getID() { return id; }
	public long getNoteNumber() { return noteNumber; }
	public int getNumberOfItems() { return numberOfItems; }
}
