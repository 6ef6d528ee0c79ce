// Stand-in for the ERP's garment flag.
package obvatia.bl.garment;

public class Flag implements java.io.Serializable {
	public long id;
	public String description;

	public long getId() { return id; }
	public String getDescription() { return description; }
}
