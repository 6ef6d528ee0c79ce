// Stand-in for the maker's app server address.
package obvatia.util;

public record ServerConfiguration(String host, int port) {
}
