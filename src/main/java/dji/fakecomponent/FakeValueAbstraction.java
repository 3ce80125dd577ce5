/*
 * Fake top-level abstraction for the FakeComponent value key. Reads always report 20, and writes
 * succeed only for positive values. It also creates two FakeSubComponentAbstraction children at
 * indices 0 and 1, which share the connection parameters.
 */
package dji.fakecomponent;

import dji.common.error.DJIError;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class FakeValueAbstraction extends HardwareAbstraction {

    private static final String ABSTRACTION_NAME = "FakeComponentAbstraction";

    @ParamName(value=FakeComponent.VALUE_NAME)
    public void setValue(int value, HardwareAbstraction.Callback2 callback){
        if(callback != null){
            if(value > 0){
                callback.onSuccess(null);
            }else{
                //test set error callback
                callback.onFails(DJIError.COMMON_PARAM_ILLEGAL);
            }
        }
    }

    @Override
    protected void initSubComponents(ConnectionParams connectionParams) {
        //add sub abstractions
        addSubComponent(new FakeSubComponentAbstraction(), "FakeSubComponent", 0, connectionParams);
        addSubComponent(new FakeSubComponentAbstraction(), "FakeSubComponent", 1, connectionParams);
    }

    @ControllerParamName(value = FakeComponent.VALUE_NAME)
    public void getValue(HardwareAbstraction.Callback2 callback) {
        if(callback != null) {
            callback.onSuccess(20);
        }
    }

    @Override
    protected void initKeyClasses() {
        addKeyClass(FakeComponent.class, FakeValueAbstraction.class);
    }
}
