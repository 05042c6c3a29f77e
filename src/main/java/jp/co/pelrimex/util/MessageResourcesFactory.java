package jp.co.pelrimex.util;

/**
 * Creates MessageResources for a config name.
 */
public abstract class MessageResourcesFactory {

	/**
	 * Whether the resources it creates return null for a key they do not hold.
	 */
	protected boolean returnNull = true;

	/**
	 * Creates the resources for the given config.
	 * @param config the resources bundle name
	 * @return the message resources
	 */
	public abstract MessageResources createResources(String config);
}
