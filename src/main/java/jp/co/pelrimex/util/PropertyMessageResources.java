package jp.co.pelrimex.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * MessageResources read from the properties resources bundle that the config names.
 */
public class PropertyMessageResources extends MessageResources {

	private String config;
	private boolean returnNull;
	private String mode;

	public PropertyMessageResources(MessageResourcesFactory factory, String config, boolean returnNull) {
		this.config = config;
		this.returnNull = returnNull;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Returns the text stored under the key; for a key that is not there, null when returnNull is
	 * set, otherwise the key itself.
	 */
	@Override
	public String getMessage(String key) {
		try {
			// A missing bundle also throws MissingResourceException, so it gives the same null or
			// key as a missing key. ResourceBundle caches bundles, so repeated lookups do not
			// reload the file.
			return ResourceBundle.getBundle(config).getString(key);
		} catch (MissingResourceException e) {
			return returnNull ? null : key;
		}
	}
}
