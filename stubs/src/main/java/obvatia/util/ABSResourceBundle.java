// Stand-in for the maker's resource bundle.
package obvatia.util;

import java.util.ResourceBundle;

public class ABSResourceBundle {
	private ResourceBundle bundle;

	public static ABSResourceBundle getBundle(String name) {
		ABSResourceBundle res = new ABSResourceBundle();
		res.bundle = ResourceBundle.getBundle(name);
		return res;
	}

	public String getString(String key) { return bundle.getString(key); }
}
