/*
 * Fetches the component registered as RemoteController from ComponentManager and casts it to this
 * type.
 */
package dji.sdk.component;

import dji.sdk.core.ComponentManager;

public class RemoteControllerComponent
{
    public static RemoteControllerComponent instance()
    {
        return (RemoteControllerComponent) ComponentManager.getInstance().getComponent(ComponentManager.ComponentType.RemoteController);
    }
}
