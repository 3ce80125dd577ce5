/*
 * Gives access to the component registered as Battery in ComponentManager; BatterySetting declares
 * no constants.
 */
package dji.sdk.component;

import dji.sdk.core.ComponentManager;

public class Battery
{
    public static Battery instance()
    {
        return (Battery) ComponentManager.getInstance().getComponent(ComponentManager.ComponentType.Battery);
    }

    public enum BatterySetting
    {
        ;
    }
}
