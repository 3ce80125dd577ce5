/*
 * Fake sub-component whose setter, getter and action check against the parent abstraction's
 * current value. A set succeeds only when it equals that value, a get returns that value (or -1
 * with no parent), and the action succeeds only when its test argument matches. Results go out
 * only through the callback, never as return values.
 */
package dji.fakecomponent;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.SubComponentAbstraction;

public class FakeSubComponentAbstraction extends SubComponentAbstraction {

    private static final String ABSTRACTION_NAME = "FakeComponentAbstraction";

    @ParamName(value="FakeSubValue")
    public void setSubValue(int value, HardwareAbstraction.Callback2 callback){
        if(callback != null){
            if(parent != null){
                int parentValue = (int)parent.getValue();
                if(parentValue == value){
                    callback.onSuccess(null);
                }else{
                    //test error
                    callback.onFails(DJIError.COMMON_PARAM_ILLEGAL);
                }
            }else{
                callback.onSuccess(null);
            }
        }
    }

    @Override
    protected void initKeyClasses() {
        addKeyClass(FakeSubComponent.class, FakeSubComponentAbstraction.class);
    }

    @ControllerParamName(value="FakeSubValue")
    public void getSubValue(HardwareAbstraction.Callback2 callback){
        if(callback != null){
            if(parent != null){
                Integer parentValue = parent.getValue();
                callback.onSuccess(parentValue);
            }else{
                callback.onSuccess(-1);
            }

        }
    }

    @ActionCommand(value = "FakeAction")
    public void doAction(HardwareAbstraction.Callback2 callback, int test, FakeActionArgs fakeActionArgs, boolean shouldCallback){
        if(shouldCallback){
            int parentValue = parent.getValue().intValue();
            if(test == parentValue) {
                callback.onSuccess(null);
            }else{
                callback.onFails(DJIError.COMMON_PARAM_ILLEGAL);
            }
        }else{
            callback.onFails(DJIError.COMMON_UNDEFINED);
        }
    }

    @ActionCommand(value = "FakeActionNoParam")
    public void triggerAction(HardwareAbstraction.Callback2 callback) {
        callback.onSuccess(null);
    }

    public static class FakeActionArgs{

    }

}
