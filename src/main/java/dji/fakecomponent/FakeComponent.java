/*
 * Key set for a component named FakeComponent, with one integer key driven by user actions; the id
 * goes straight to the base key class.
 */
package dji.fakecomponent;

import dji.sdksharedlib.component.ComponentKeys;
import dji.sdksharedlib.component.annotation.KeyInfo;
import dji.sdksharedlib.hardware.abstractions.DJISDKCacheUpdateType;

public class FakeComponent extends ComponentKeys {

    public static final String COMPONENT_NAME = "FakeComponent";

    @KeyInfo(type=Integer.class, access=3, updateType = DJISDKCacheUpdateType.USER_DRIVEN)
    public static final String VALUE_NAME = "FakeValue";

    public FakeComponent(String id){
        super(id);
    }

}
