package jp.co.pelrimex.util;

/**
 * Create a MessageResources implementation that creates a
 * MessageResources from a resources bundle, permitting the inclusion of
 * dynamic content.
 */

public class PropertyMessageResourcesFactory extends MessageResourcesFactory {
    public PropertyMessageResourcesFactory() {
    }

    @Override
    public MessageResources createResources(String config) {
        PropertyMessageResources messageResources =  new PropertyMessageResources( this, config, returnNull);
        messageResources.setMode(null);
        return messageResources;
    }

}
