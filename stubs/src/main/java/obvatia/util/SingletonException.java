// Stand-in for the maker's singleton error.
package obvatia.util;

public class SingletonException extends Exception {
}
