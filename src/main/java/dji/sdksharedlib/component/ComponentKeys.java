package dji.sdksharedlib.component;

/**
 * Base of a component's key catalog: subclasses declare COMPONENT_NAME and their key names,
 * annotated with @KeyInfo.
 */
public class ComponentKeys {
    protected final String componentName;

    public ComponentKeys(String componentName) {
        this.componentName = componentName;
    }
}
