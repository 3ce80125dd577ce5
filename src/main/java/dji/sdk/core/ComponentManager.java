/*
 * Keeps one process-wide ComponentManager that builds each component lazily and caches it by
 * ComponentType. Because both getInstance and getComponent are synchronized, two threads asking at
 * once for the same type receive the same object.
 */
package dji.sdk.core;

import dji.sdk.component.Battery;
import dji.sdk.component.CameraComponent;
import dji.sdk.component.FlightControllerComponent;
import dji.sdk.component.GimbalComponent;
import dji.sdk.component.RemoteControllerComponent;

import java.util.EnumMap;

/**
 * Holds one component of each type, created when first asked for.
 */
public class ComponentManager {

    public enum ComponentType {
        Battery, Camera, FlightController, Gimbal, RemoteController
    }

    /**
     * Set on the first getInstance call; nothing in this class clears it again.
     */
    private static ComponentManager instance = null;
    /**
     * Values are typed Object, so callers cast the result to the concrete component class for the
     * type they asked for.
     */
    private final EnumMap<ComponentType, Object> components = new EnumMap<ComponentType, Object>(ComponentType.class);

    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    public synchronized Object getComponent(ComponentType type) {
        Object component = components.get(type);
        // A miss builds the component; a later call for the same type finds it in the map and
        // skips this branch.
        if (component == null) {
            switch (type) {
                case Battery:
                    component = new Battery();
                    break;
                case Camera:
                    component = new CameraComponent();
                    break;
                case FlightController:
                    component = new FlightControllerComponent();
                    break;
                case Gimbal:
                    component = new GimbalComponent();
                    break;
                // Every type without its own case lands here. With the current enum that is only
                // RemoteController, but a constant added later without a case would also get a
                // RemoteControllerComponent.
                default:
                    component = new RemoteControllerComponent();
                    break;
            }
            // Caching here makes later calls return this same instance instead of building
            // another.
            components.put(type, component);
        }
        return component;
    }
}
