/*
 * Fetches the component registered as Gimbal from ComponentManager and casts it.
 */
package dji.sdk.component;

import dji.sdk.core.ComponentManager;

public class GimbalComponent
{
    public static GimbalComponent instance()
    {
        return (GimbalComponent) ComponentManager.getInstance().getComponent(ComponentManager.ComponentType.Gimbal);
    }
}
