/*
 * Declares the key names of the component registered as FakeSubComponent: two Integer keys, each
 * with access 3 and user-driven updates.
 */
package dji.fakecomponent;

import dji.sdksharedlib.component.ComponentKeys;
import dji.sdksharedlib.component.annotation.KeyInfo;
import dji.sdksharedlib.hardware.abstractions.DJISDKCacheUpdateType;

public class FakeSubComponent extends ComponentKeys {

    public static final String COMPONENT_NAME = "FakeSubComponent";

    @KeyInfo(type=Integer.class, access=3, updateType = DJISDKCacheUpdateType.USER_DRIVEN)
    public static final String SUB_VALUE_NAME = "FakeSubValue";

    @KeyInfo(type=Integer.class, access=3, updateType = DJISDKCacheUpdateType.USER_DRIVEN)
    public static final String PUSH_NAME = "FakePush";

    /**
     * The id is passed to ComponentKeys unchanged.
     */
    public FakeSubComponent(String id){
        super(id);
    }

}
