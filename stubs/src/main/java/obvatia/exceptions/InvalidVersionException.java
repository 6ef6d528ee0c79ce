// Stand-in for the maker's version error.
package obvatia.exceptions;

public class InvalidVersionException extends Exception {
	public InvalidVersionException(String message) { super(message); }
	public String getOriginalMessage() { return getMessage(); }
}
