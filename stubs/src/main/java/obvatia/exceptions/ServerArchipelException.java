// Stand-in for the ERP's server error.
package obvatia.exceptions;

public class ServerArchipelException extends RuntimeException {
	public ServerArchipelException(String message) { super(message); }
}
