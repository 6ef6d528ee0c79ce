// Stand-in for the maker's id and number DTO.
package obvatia.dto;

public class DTONumber implements java.io.Serializable {
	private final long id;
	private long number;

	public DTONumber(long id) { this.id = id; }
	public long getID() { return id; }
	public long getNumber() { return number; }
	public void setNumber(long number) { this.number = number; }
}
