package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraPurchasedLicense;
import dji.common.camera.CameraSSDCapacity;
import dji.common.camera.CameraSSDOperationState;
import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraUtils;
import dji.common.camera.DJICameraSettingsDef;
import dji.common.util.DJILensFeatureUtils;
import dji.common.util.LatchHelper;
import dji.midware.data.model.P3.DataCameraGetPushRawParams;
import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * CameraController base class for SSD capable cameras X5/X5R
 */

public class SsdCameraBase extends CameraController {

    /**
     * Shared with FirmwareVersionCallback, which counts it down when a version arrives;
     * adjustForFirmware waits on it.
     */
    protected LatchHelper latchHelper = LatchHelper.getInstance();

    private ArrayList<CameraPurchasedLicense> purchasedLicenses = new ArrayList<>(3);
    /**
     * Does this camera have an SSD?
     *
     * @return True if it has an ssd
     */
    @Override
    protected boolean supportsDiskStatus() {
        return true;
    }

    /**
     * Does this camera have a known capacity
     *
     * @return True if it has a known capacity
     */
    @Override
    protected boolean supportsCapacity() {
        return true;
    }

    /**
     * Does this camera know it's remaining recording time?
     *
     * @return True if it knows remaining recording time
     */
    @Override
    protected boolean supportsRecordingTime() {
        return true;
    }

    /**
     * Does this camera support digital filters?
     *
     * @return True if it supports digital filters
     */
    @Override
    protected boolean supportsDigitalFilter() {
        return true;
    }

    /**
     * Check whether this camera requires a firmware check
     *
     * @return True if it does
     */
    @Override
    protected boolean needsFirmwareCheck() {
        // With false, adjustForFirmware returns the count unchanged and makes no query; subclasses
        // opt in by overriding.
        return false;
    }

    /**
     * Inverts the value (11 - value) on firmware 01.27.51.34 and older
     *
     * @param count Raw value
     * @return Adjusted value
     */
    @Override
    protected int adjustForFirmware(int count) {
        if (needsFirmwareCheck()) {
            // One-element array so the callback can hand the version string back to this blocked
            // method.
            String[] version = new String[1];
            // The latch is set up before the query starts, so a reply that arrives quickly still
            // finds a latch to count down.
            latchHelper.setUpLatch(1);

            queryFirmwareVersion(new FirmwareVersionCallback(this, version));

            // Blocks the calling thread. The failure path never counts the latch down, so a failed
            // query waits out the full timeout and leaves version[0] null.
            latchHelper.waitForLatch(5L);
            if (version[0] != null && version[0].compareTo("01.27.51.34") <= 0) {
                count = 11 - count;
            }
        }
        return count;
    }

    /**
     * Perform initialization of the camera controller
     *
     * @param identity       Identity of this component
     * @param abstractionKey Key for sub system
     * @param params         Connection parameters
     * @param listener       Listener passed on to the base class
     */
    @Override
    public void initialize(String identity, int abstractionKey, ConnectionParams params, HardwareAbstraction.AbstractionListener listener) {
        // The base initialization runs first, before the aperture map and lens utilities are
        // replaced.
        super.initialize(identity, abstractionKey, params, listener);
        apertureMap = CameraUtils.buildApertureMap();

        lensFeatureUtils = new DJILensFeatureUtils();
        // The check avoids registering the same instance twice when initialize runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subscribePushData();
    }

    /**
     * Subscribe to push data for this camera.
     */
    @Override
    protected void subscribePushData() {
        super.subscribePushData();
        // Feeds the current push instances through the handlers at once, so values are published
        // without waiting for the next push.
        onEventBackgroundThread(DataCameraGetPushRawParams.getInstance());
        onEventBackgroundThread(DataCameraGetPushShotInfo.getInstance());
    }

    /**
     * Release any resources used by the component
     */
    @Override
    public void release() {
        super.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handle the pushed camera state data
     *
     * @param rawParams pushed data from camera
     */
    public void onEventBackgroundThread(DataCameraGetPushRawParams rawParams) {
        // Pushes are dropped until isSsdReady returns true; the X5R overrides it to always return
        // true.
        if (isSsdReady() && rawParams != null) {
            CameraSSDOperationState operationState = CameraSSDOperationState.find(rawParams.getDiskStatusValue());
            boolean present = rawParams.isDiskConnected();
            // A disconnected disk overrides whatever status code was reported with NotFound.
            if (!present) {
                operationState = CameraSSDOperationState.NotFound;
            }
            CameraSSDCapacity size = CameraSSDCapacity.find(rawParams.getDiskCapacity());
            int availableTime = rawParams.getDiskAvailableTime();
            long storeSpace = rawParams.getAvailableCapacity();
            DJICameraSettingsDef.CameraVideoResolution resolution = DJICameraSettingsDef.CameraVideoResolution.Unknown;
            DJICameraSettingsDef.CameraVideoFrameRate frameRate = DJICameraSettingsDef.CameraVideoFrameRate.Unknown;
            int res = rawParams.getResolution();
            int fr = rawParams.getFps();

            resolution = mapper.mapProtocolToResolution(res);
            frameRate = mapper.mapProtocolToFrameRate(fr);

            CameraSSDRawVideoResolutionAndFrameRate resolutionAndFrameRate = new CameraSSDRawVideoResolutionAndFrameRate();
            resolutionAndFrameRate.setResolution(resolution);
            resolutionAndFrameRate.setFrameRate(frameRate);

            DJICameraSettingsDef.CameraSSDVideoDigitalFilter filter = DJICameraSettingsDef.CameraSSDVideoDigitalFilter.find(rawParams.getSSDDigitalFilter());

            putValue(rawParams.currentRawBurstCount(), keyFor("BurstPhotoShootCount"));
            putValue(filter, keyFor("SSDRawVideoDigitalFilter"));
            putValue(operationState, keyFor("SSDOperationState"));
            putValue(present, keyFor("SSDIsConnected"));
            putValue(size, keyFor("SSDTotalSpace"));
            putValue(availableTime, keyFor("SSDAvailableRecordingTimeInSeconds"));
            putValue(storeSpace, keyFor("SSDRemainingSpaceInMB"));
            putValue(resolutionAndFrameRate, keyFor("SSDRawVideoResolutionAndFrameRate"));

            DataCameraGetPushRawParams.PurchasedResolution resLicenses = rawParams.getPurchasedResolution();

            // The empty array is both the type template for toArray and the value published when
            // no license applies, so the key always receives an array.
            CameraPurchasedLicense[] licenses = new CameraPurchasedLicense[0];
            // The list is reused across pushes and is cleared so licenses from an earlier push do
            // not carry over.
            purchasedLicenses.clear();
            // CinemaDNG is listed only when all three resolutions report lossless JPEG support.
            if (resLicenses.is3840x2160JpegLosslessSupported &&
                    resLicenses.is4096x2160JpegLosslessSupported &&
                    resLicenses.is5280x2160JpegLosslessSupported) {
                purchasedLicenses.add(CameraPurchasedLicense.LicenseKeyTypeCinemaDNG);
            }
            if (resLicenses.is3840x2160PRORES422HQSupported &&
                    resLicenses.is5280x2160PRORES422HQSupported){
                purchasedLicenses.add(CameraPurchasedLicense.LicenseKeyTypeProRes422HQ);
            }
            if (resLicenses.is3840x2160PRORES444XQSupported) {
                purchasedLicenses.add(CameraPurchasedLicense.LicenseKeyTypeProRes4444XQ);
            }
            if (purchasedLicenses.size() > 0) {
                putValue(purchasedLicenses.toArray(licenses), keyFor("PurchasedLicense"));
            } else {
                putValue(licenses, keyFor("PurchasedLicense"));
            }
        }
    }
}
