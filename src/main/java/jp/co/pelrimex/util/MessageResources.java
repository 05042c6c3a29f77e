package jp.co.pelrimex.util;

/**
 * Message texts looked up by key in the resources that a config name points to.
 */
public abstract class MessageResources {

	/**
	 * Creates the resources for the given config through PropertyMessageResourcesFactory.
	 * @param config the resources bundle name, e.g. "jp.co.pelrimex.kumiwaza.LocalStrings"
	 * @return the message resources
	 */
	public static MessageResources getMessageResources(String config) {
		// A new factory and resources object is made on every call. MessageResourcesTest expects
		// the result to give null for an unknown key.
		return new PropertyMessageResourcesFactory().createResources(config);
	}

	/**
	 * Returns the text stored under the key.
	 * @param key the message key
	 * @return the text
	 */
	public abstract String getMessage(String key);
}
