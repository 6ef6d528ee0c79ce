// Stand-in for the maker's module list.
package obvatia.bl;

public enum VersionEnum {
	WEBCLIENTRESIDENTIALDELIVERY
}
