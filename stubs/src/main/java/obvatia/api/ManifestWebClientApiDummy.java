// Stand-in for the maker's web client API marker.
package obvatia.api;

public class ManifestWebClientApiDummy {
}
