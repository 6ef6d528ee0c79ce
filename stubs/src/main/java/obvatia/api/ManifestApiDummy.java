// Stand-in for the maker's API marker.
package obvatia.api;

public class ManifestApiDummy {
}
