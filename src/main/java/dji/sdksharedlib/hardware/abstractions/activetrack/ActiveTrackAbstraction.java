/*
 * Declares the set and get operations for active-track and avoidance settings. Each setter is
 * named by @ParamName and each getter by @ControllerParamName, and every operation delivers its
 * result asynchronously through a Callback2. Subclasses supply the operations, and this base class
 * handles lifecycle. init runs the parent setup, subscribes the instance to the default EventBus
 * and caches the ParamStore and CommandHub singletons. destroy unsubscribes before the parent
 * teardown. Key registration ties FlightAssistantKeys to whichever concrete class is running.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.flightcontroller.ActiveTrackMode;
import dji.sdksharedlib.catalog.FlightAssistantKeys;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ComponentAbstraction;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.CommandHub;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.ParamStore;
import de.greenrobot.event.EventBus;

public abstract class ActiveTrackAbstraction extends ComponentAbstraction {
    /**
     * The ParamStore singleton is assigned only in init and stays null until init has run, so
     * subclass code must not reach it earlier.
     */
    protected ParamStore dataManager;
    /**
     * The CommandHub singleton is likewise assigned in init and is null before it.
     */
    protected CommandHub trackManager;

    /**
     * Setters take the new value plus a callback for completion, and the annotation name gives the
     * key the setter belongs to.
     */
    @ParamName(name = "ActiveTrackCircularSpeed")
    public abstract void setActiveTrackCircularSpeed(Float speed, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "ActiveTrackGestureModeEnabled")
    public abstract void setActiveTrackGestureModeEnabled(Boolean enabled, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "ActiveTrackGPSAssistantEnabled")
    public abstract void setActiveTrackGpsAssistantEnabled(Boolean enabled, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "ActiveTrackMode")
    public abstract void setActiveTrackMode(ActiveTrackMode activeTrackMode, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "CollisionAvoidanceEnabled")
    public abstract void setCollisionAvoidanceEnabled(boolean enabled, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "RoofAvoidance")
    public abstract void setRoofAvoidance(boolean enabled, HardwareAbstraction.Callback2 callback);

    @ParamName(name = "VisionPositioningEnabled")
    public abstract void setVisionPositioningEnabled(boolean enabled, HardwareAbstraction.Callback2 callback);

    /**
     * Getters take no value, only the callback through which the current setting is delivered.
     */
    @ControllerParamName(name = "ActiveTrackMode")
    public abstract void getActiveTrackMode(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "ActiveTrackCircularSpeed")
    public abstract void getActiveTrackCircularSpeed(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "ActiveTrackGestureModeEnabled")
    public abstract void getActiveTrackGestureModeEnabled(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "ActiveTrackGPSAssistantEnabled")
    public abstract void getActiveTrackGpsAssistantEnabled(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "CollisionAvoidanceEnabled")
    public abstract void getCollisionAvoidanceEnabled(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "RoofAvoidance")
    public abstract void getRoofAvoidance(HardwareAbstraction.Callback2 callback);

    @ControllerParamName(name = "VisionPositioningEnabled")
    public abstract void getVisionPositioningEnabled(HardwareAbstraction.Callback2 callback);


    @Override
    public void init(String mac, int mode, String firmVer, int modelID, ConnectionParams params, HardwareAbstraction.AbstractionListener listener) {
        super.init(mac, mode, firmVer, modelID, params, listener);
        // The isRegistered check lets init run more than once without registering the same
        // instance twice, which the default EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both helpers are fetched after super.init, so they are in place by the time init
        // returns.
        this.dataManager = ParamStore.getInstance();
        this.trackManager = CommandHub.getInstance();
    }

    @Override
    protected void initializeComponentKeys() {
        // getClass() is used rather than a fixed class, so the key catalog is registered against
        // the subclass actually instantiated.
        this.registerKeyClass(FlightAssistantKeys.class, this.getClass());
    }

    @Override
    public void destroy() {
        // This is guarded the same way, so calling destroy without a prior init, or calling it
        // twice, does not try to unregister an instance that is not subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

}
