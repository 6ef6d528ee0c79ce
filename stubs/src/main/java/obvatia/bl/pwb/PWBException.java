// Stand-in for the ERP's dispatch error.
package obvatia.bl.pwb;

public class PWBException extends obvatia.exceptions.ServerArchipelException {
	public PWBException(String message) { super(message); }
}
