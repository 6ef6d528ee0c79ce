/*
 * Names each residential page and turns it into a redirecting navigation outcome, such as
 * missingItems?faces-redirect=true.
 */
package obvatia.residential.menu;

public enum WebPageResidential {

	RESIDENTIAL_DELIVERY("residentialDelivery"),
	MISSING_ITEMS("missingItems");

	private final String name;

	WebPageResidential(String name) {
		this.name = name;
	}

	public String getNameRedirect() {
		return name + "?faces-redirect=true";
	}
}
