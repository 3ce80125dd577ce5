/*
 * Drives the shared cache singleton with gets, sets and actions on keys for the fake component at
 * index 3 and its sub-components, and checks the answers in the order they arrive. Each callback
 * factory appends one entry to the shared results list: the returned data, the string ok, or the
 * DJIError. The final assertion compares that whole list as a string. The value abstraction is
 * initialised first, under the same component name and index that key() builds.
 */
package dji.fakecomponent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import dji.common.error.DJIError;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ActionCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.value.ParamValue;

import static org.junit.Assert.assertEquals;

/** The fake component is a fixture for the cache (nothing in the program registers it): gets, sets and actions reach its abstractions. */
public class FakeComponentTest {
    /**
     * The test never waits, so its assertions hold only if each answer is added before getValue,
     * setValue or performAction returns.
     */
    private final List<Object> results = new ArrayList<Object>();
    private final DJISDKCache cache = DJISDKCache.getInstance();

    /**
     * A null sub leaves the sub-component out of the key, so it addresses the component itself.
     * Otherwise the key addresses the fake sub-component at that sub-index; for example, key(1,
     * ...) targets sub-component 1 of component 3.
     */
    private static DJISDKCacheKey key(Integer sub, String name) {
        DJISDKCacheKey.StatusBuilder b = new DJISDKCacheKey.StatusBuilder().component(FakeComponent.COMPONENT_NAME).index(3);
        if (sub != null) b.subComponent(FakeSubComponent.COMPONENT_NAME).subIndex(sub);
        return b.paramKey(name).build();
    }

    private ResultCallback get() {
        return new ResultCallback() {
            public void onSuccess(ParamValue value) {
                results.add(value.getData());
            }

            public void onFails(DJIError error) {
                results.add(error);
            }
        };
    }

    private SetCallback set() {
        return new SetCallback() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onFails(DJIError error) {
                results.add(error);
            }
        };
    }

    private ActionCallback action() {
        return new ActionCallback() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onFails(DJIError error) {
                results.add(error);
            }
        };
    }

    @Test
    public void theCacheReachesTheComponentAndItsSubComponents() {
        new FakeValueAbstraction().initialize(FakeComponent.COMPONENT_NAME, 3, new ConnectionParams(), null);

        cache.getValue(key(null, FakeComponent.VALUE_NAME), get());
        // Expected: setting 5 succeeds and setting 0 fails as an illegal parameter, while the get
        // above yields 20.
        cache.setValue(key(null, FakeComponent.VALUE_NAME), 5, set());
        cache.setValue(key(null, FakeComponent.VALUE_NAME), 0, set());
        cache.getValue(key(1, FakeSubComponent.SUB_VALUE_NAME), get());
        // On sub-component 1, the get yields 3, setting 3 succeeds and setting 4 fails as illegal.
        cache.setValue(key(1, FakeSubComponent.SUB_VALUE_NAME), 3, set());
        cache.setValue(key(1, FakeSubComponent.SUB_VALUE_NAME), 4, set());
        // The action succeeds with 3 and true, fails as illegal with 2, and fails as undefined
        // when the last argument is false.
        cache.performAction(key(0, "FakeAction"), action(), 3, new FakeSubComponentAbstraction.FakeActionArgs(), true);
        cache.performAction(key(0, "FakeAction"), action(), 2, new FakeSubComponentAbstraction.FakeActionArgs(), true);
        cache.performAction(key(0, "FakeAction"), action(), 3, new FakeSubComponentAbstraction.FakeActionArgs(), false);
        cache.performAction(key(0, "FakeActionNoParam"), action());
        // Sub-component 2 answers disconnected, which is the last entry expected.
        cache.getValue(key(2, FakeSubComponent.SUB_VALUE_NAME), get());

        assertEquals("[20, ok, " + DJIError.COMMON_PARAM_ILLEGAL + ", 3, ok, " + DJIError.COMMON_PARAM_ILLEGAL + ", ok, "
                + DJIError.COMMON_PARAM_ILLEGAL + ", " + DJIError.COMMON_UNDEFINED + ", ok, " + DJIError.COMMON_DISCONNECTED + "]", results.toString());
        // Even after the accepted set of 5, the cache's available value for the component still
        // reads 20.
        assertEquals(20, cache.getAvailableValue(key(null, FakeComponent.VALUE_NAME)).getData());
    }
}
