// Stand-in for the maker's logging error.
package obvatia.bl.applicationaccess.log4j2;

public class LoggerNotFoundException extends RuntimeException {
}
