/*
 * Fake push parameter registered against the FakeSubComponent key class: a set reports success
 * without storing anything, and a get always reports 100.
 */
package dji.fakecomponent;

import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class FakePushAbstraction extends HardwareAbstraction {

    private static final String ABSTRACTION_NAME = "FakeComponentAbstraction";

    @ParamName(value="FakePush")
    public void setPush(int value, HardwareAbstraction.Callback2 callback){
        if(callback != null){
            callback.onSuccess(null);
        }
    }

    @ControllerParamName(value="FakePush")
    public void getPush(HardwareAbstraction.Callback2 callback){
        if(callback != null){
            callback.onSuccess(100);
        }
    }

    @Override
    protected void initKeyClasses() {
        addKeyClass(FakeSubComponent.class, FakePushAbstraction.class);
    }
}
