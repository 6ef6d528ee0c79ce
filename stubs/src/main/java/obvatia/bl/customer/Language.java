// Stand-in for the ERP's language.
package obvatia.bl.customer;

public class Language implements java.io.Serializable {
	public long id;

	public long getID() { return id; }
}
