/*
 * Exercises the SDK's DJICamera on several simulated models, and the app's camera actions and
 * missions, then checks what the camera answers and what the simulated aircraft holds. Answers are
 * collected in the results list, through outcome() for SDK completions and through collect() for
 * the app's DalrorenCallback. Setting reads go through Reading and Readings, whose value stays
 * null until the callback fires. awaitResults steps simulated time and also sleeps real time,
 * since the SDK's workers answer on their own threads. Most setting tests set values, wait for
 * that many answers, step 500 ms so the camera's pushes carry the new state, start the reads, step
 * 100 ms and then compare.
 */
package com.dalroren.dalroren;

import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.view.TextureView;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.camera.DJICameraSettingsDef.*;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.sim.SimAircraft;
import dji.sdk.camera.DJICamera;
import dji.sdk.camera.DJIMedia;
import dji.sdk.camera.DJIMediaManager;
import dji.sdk.codec.DJICodecManager;
import dji.sdk.products.DJIAircraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Camera jobs from the app through CacheBackedCamera, DJISDKCache and the model's camera abstraction. */
public class CameraTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty for each test method.
     * Within a test only onPhantom4AndX5 clears it, so the indexes used in the assertions count
     * every answer since the last clear.
     */
    private final List<Object> results = new ArrayList<Object>();

    private <T> DalrorenCallback<T> collect() {
        // The type argument is chosen at each call, as in this.<Boolean>collect(); the app's
        // actions answer with Booleans, and the media listing with a list.
        return new DalrorenCallback<T>() {
            @Override
            void onResult(T result) {
                results.add(result);
            }
        };
    }

    /** Moves time on until n results have come (the SDK's worker threads answer in real time). */
    private void awaitResults(int n) {
        // A real-time deadline of 10 s. Each round moves 100 ms of simulated time and sleeps 10
        // ms, so an answer from an SDK worker has time to arrive, and the loop stops as soon as n
        // answers are in.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < n && System.currentTimeMillis() < end) {
            step(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // An exact count: a surplus answer that came in before the loop checked also fails the
        // test.
        assertEquals(n, results.size());
    }

    /** A camera setting as the SDK reads it back. */
    private static class Reading<T> implements DJICommonCallbacks.DJICompletionCallbackWith<T> {
        /**
         * Held as Object so that the same field takes either the value or the DJIError, and the
         * test compares both the same way.
         */
        Object value;

        public void onSuccess(T t) {
            value = t;
        }

        public void onFailure(DJIError error) {
            value = error;
        }
    }

    /** Both values of a setting read in one, as "first second". */
    private static class Readings<A, B> implements DJICommonCallbacks.DJICompletionCallbackWithTwoParam<A, B> {
        Object value;

        public void onSuccess(A first, B second) {
            // Joins both values with a space, for example "CustomColorTemperature 56", so one
            // string comparison checks the pair.
            value = first + " " + second;
        }

        public void onFailure(DJIError error) {
            value = error;
        }
    }

    private static List<Object> values(List<Reading<?>> readings) {
        // Keeps the readings' order, with null for any reading that has not been answered yet.
        List<Object> values = new ArrayList<Object>();
        for (Reading<?> reading : readings) values.add(reading.value);
        return values;
    }

    /** Adds each answer to results: "done", or the camera's error. */
    private DJICommonCallbacks.DJICompletionCallback outcome() {
        return new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                // Descriptions rather than error objects, so that results.toString() reads as
                // "[done, done, ...]" and compares to a built string.
                results.add(error == null ? "done" : error.getDescription());
            }
        };
    }

    /** Runs the calls on a Phantom 4's camera, then on an Inspire 1's X5, each camera fresh. */
    private void onPhantom4AndX5(Consumer<DJICamera> calls) {
        // Each model gets a fresh simulated aircraft and an empty results list, so in every round
        // the lambda's indexes start from 0. The aircraft is only plugged in, so the app's own
        // camera code stays out of these checks.
        for (Model model : new Model[]{Model.Phantom_4, Model.Inspire_1_Pro}) {
            aircraft = SimAircraft.reset();
            aircraft.setRealTime(false);
            results.clear();
            calls.accept(((DJIAircraft) plugIn(model)).getCamera());
        }
    }

    /** Starts reading a setting as the SDK has it; the value is there after a step. */
    private static <T> Reading<T> read(Consumer<Reading<T>> getter) {
        Reading<T> reading = new Reading<T>();
        getter.accept(reading);
        return reading;
    }

    @Test
    public void exposureSettingsReachTheCameraAndComeBack() {
        onPhantom4AndX5(camera -> {
            // Manual mode comes first, so the shutter speed set after it is taken.
            camera.setExposureMode(CameraExposureMode.Manual, outcome());
            camera.setISO(CameraISO.ISO_400, outcome());
            camera.setShutterSpeed(CameraShutterSpeed.ShutterSpeed30p0, outcome());
            camera.setMeteringMode(CameraMeteringMode.Spot, outcome());
            camera.setExposureCompensation(CameraExposureCompensation.N_2_0, outcome());
            camera.setAntiFlicker(CameraAntiFlicker.Hz50, outcome());
            awaitResults(6);
            assertEquals("[done, done, done, done, done, done]", results.toString());
            // Lets the camera's pushes bring the new settings into the SDK before they are read.
            step(500);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getExposureMode), read(camera::getISO), read(camera::getShutterSpeed),
                    read(camera::getMeteringMode), read(camera::getExposureCompensation), read(camera::getAntiFlicker));
            step(100);
            assertEquals(Arrays.asList(CameraExposureMode.Manual, CameraISO.ISO_400, CameraShutterSpeed.ShutterSpeed30p0,
                    CameraMeteringMode.Spot, CameraExposureCompensation.N_2_0, CameraAntiFlicker.Hz50), values(readings));

            // the camera refuses a value it has not, and a shutter speed while it sets the shutter itself
            camera.setISO(CameraISO.Unknown, outcome());
            // Answers 6 to 8 are the refused ISO, this mode change (not checked) and the refused
            // shutter speed.
            camera.setExposureMode(CameraExposureMode.Program, outcome());
            camera.setShutterSpeed(CameraShutterSpeed.ShutterSpeed1_800, outcome());
            awaitResults(9);
            assertEquals(DJICameraError.CAMERA_INVALID_PARAM.getDescription(), results.get(6));
            assertEquals(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE.getDescription(), results.get(8));
            step(500);
            Reading<CameraShutterSpeed> shutterSpeed = read(camera::getShutterSpeed);
            step(100);
            // The refused speed leaves the manual speed in place.
            assertEquals(CameraShutterSpeed.ShutterSpeed30p0, shutterSpeed.value);

            // in shutter priority, too, every speed the camera has is taken
            camera.setExposureMode(CameraExposureMode.ShutterPriority, outcome());
            camera.setShutterSpeed(CameraShutterSpeed.ShutterSpeed1_250, outcome());
            awaitResults(11);
            // Answers 9 and 10 count on from the nine answers before them.
            assertEquals("[done, done]", results.subList(9, 11).toString());
            step(500);
            shutterSpeed = read(camera::getShutterSpeed);
            step(100);
            assertEquals(CameraShutterSpeed.ShutterSpeed1_250, shutterSpeed.value);
        });
    }

    @Test
    public void pictureSettingsReachTheCameraAndComeBack() {
        onPhantom4AndX5(camera -> {
            // The custom white balance carries its temperature as a second value, read back as the
            // pair "CustomColorTemperature 56".
            camera.setWhiteBalanceAndColorTemperature(CameraWhiteBalance.CustomColorTemperature, 56, outcome());
            camera.setContrast(CameraContrast.Hard, outcome());
            camera.setSharpness(CameraSharpness.Soft, outcome());
            camera.setSaturation(2, outcome());
            camera.setHue(-1, outcome());
            camera.setDigitalFilter(CameraDigitalFilter.Vivid, outcome());
            // The second saturation, 4, must be refused as the seventh answer, so the read-back
            // keeps the 2 set before it.
            camera.setSaturation(4, outcome());
            awaitResults(7);
            assertEquals("[done, done, done, done, done, done, " + DJICameraError.CAMERA_INVALID_PARAM.getDescription() + "]", results.toString());
            step(500);
            Readings<CameraWhiteBalance, Integer> whiteBalance = new Readings<CameraWhiteBalance, Integer>();
            // Readings is the callback itself, so its value is the joined pair once the step has
            // run.
            camera.getWhiteBalanceAndColorTemperature(whiteBalance);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getContrast), read(camera::getSharpness),
                    read(camera::getSaturation), read(camera::getHue), read(camera::getDigitalFilter));
            step(100);
            assertEquals("CustomColorTemperature 56", whiteBalance.value);
            assertEquals(Arrays.asList(CameraContrast.Hard, CameraSharpness.Soft, 2, -1, CameraDigitalFilter.Vivid), values(readings));
        });
    }

    @Test
    public void lensSettingsReachTheCameraAndComeBack() {
        onPhantom4AndX5(camera -> {
            camera.setLensFocusMode(CameraLensFocusMode.Auto, outcome());
            camera.setDigitalZoomScale(1.5f, outcome());
            camera.setSpotMeteringAreaRowIndexAndColIndex(2, 5, outcome());
            // 3 is refused, so the read-back zoom stays 1.5.
            camera.setDigitalZoomScale(3f, outcome());
            awaitResults(4);
            assertEquals("[done, done, done, " + DJICameraError.CAMERA_INVALID_PARAM.getDescription() + "]", results.toString());
            step(500);
            Readings<Integer, Integer> spot = new Readings<Integer, Integer>();
            camera.getSpotMeteringAreaRowIndexAndColIndex(spot);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getLensFocusMode), read(camera::getDigitalZoomScale));
            step(100);
            assertEquals("2 5", spot.value);
            assertEquals(Arrays.asList(CameraLensFocusMode.Auto, 1.5f), values(readings));
        });
    }

    @Test
    public void videoSettingsReachTheCameraAndRecordingMakesAVideoFile() {
        onPhantom4AndX5(camera -> {
            // The three settings are made while the camera is in photo mode; only starting a
            // recording is refused there.
            camera.setVideoStandard(CameraVideoStandard.NTSC, outcome());
            camera.setVideoFileFormat(CameraVideoFileFormat.MP4, outcome());
            camera.setVideoResolutionAndFrameRate(CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_30FPS, outcome());
            awaitResults(3);
            assertEquals("[done, done, done]", results.toString());
            // in photo mode the camera does not record
            camera.startRecordVideo(outcome());
            awaitResults(4);
            // The refusal is the fourth answer, index 3.
            assertEquals(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE.getDescription(), results.get(3));
            step(500);
            Readings<CameraVideoResolution, CameraVideoFrameRate> video = new Readings<CameraVideoResolution, CameraVideoFrameRate>();
            camera.getVideoResolutionAndFrameRate(video);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getVideoStandard), read(camera::getVideoFileFormat));
            step(100);
            assertEquals("Resolution_3840x2160 FrameRate_30FPS", video.value);
            assertEquals(Arrays.asList(CameraVideoStandard.NTSC, CameraVideoFileFormat.MP4), values(readings));

            // Answers 4 to 6 are this mode change, the start and the stop of the recording.
            camera.setCameraMode(CameraMode.RecordVideo, outcome());
            awaitResults(5);
            camera.startRecordVideo(outcome());
            awaitResults(6);
            // Two simulated seconds of recording, so the file gets a nonzero size.
            step(2000);
            camera.stopRecordVideo(outcome());
            awaitResults(7);
            assertEquals("[done, done, done]", results.subList(4, 7).toString());
            // The card held nothing before, so the only file must be this video.
            assertEquals(1, aircraft.sdCard.size());
            assertTrue(aircraft.sdCard.get(0).video && aircraft.sdCard.get(0).size > 0);
        });
    }

    @Test
    public void cameraStateSettingsReachTheCameraAndFormatEmptiesTheCard() {
        onPhantom4AndX5(camera -> {
            // Puts a file on the card straight through the simulated aircraft, so the format has
            // something to empty.
            aircraft.shootPhoto();
            camera.setAELock(true, outcome());
            camera.setOrientation(CameraOrientation.Portrait, outcome());
            camera.setVideoSlowMotionEnabled(true, outcome());
            camera.setHighDefinitionLiveViewEnabled(true, outcome());
            camera.setTurnOffFanWhenPossible(true, outcome());
            camera.formatSDCard(outcome());
            awaitResults(6);
            assertEquals("[done, done, done, done, done, done]", results.toString());
            // Checked as soon as the six answers are in, before any further step.
            assertEquals(0, aircraft.sdCard.size());
            step(500);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getAELock), read(camera::getOrientation),
                    read(camera::getVideoSlowMotionEnabled), read(camera::getHighDefinitionLiveViewEnabled), read(camera::getTurnOffFanWhenPossible));
            step(100);
            assertEquals(Arrays.asList(true, CameraOrientation.Portrait, true, true, true), values(readings));
        });
    }

    /** The camera's own serial numbers (not the flight controller's) and its lens's name. */
    @Test
    public void theCameraAnswersItsSerialNumbersAndLens() {
        onPhantom4AndX5(camera -> {
            // Read from the SDK's own product to compare with the camera's serial number below.
            Reading<String> flightController = read(((DJIAircraft) sdkProduct()).getFlightController()::getSerialNumber);
            List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getLegacySerialNumber), read(camera::getLensInformation));
            Reading<String> serial = read(camera::getSerialNumber);
            step(100);
            assertEquals(Arrays.asList("SIM0000000001-CAMERA", "SIM 15mm F1.7"), values(readings));
            // Must be a String, not a DJIError, and must differ from the flight controller's
            // number.
            assertTrue(serial.value instanceof String && !serial.value.equals(flightController.value));
        });
    }

    /** The Z3 (on an M600) zooms its lens until stopped; the Phantom 4's camera, without an optical zoom, refuses. */
    @Test
    public void theZ3ZoomsContinuously() {
        // Set before plugging in, so the product the SDK builds carries this camera.
        aircraft.camera = DataCameraGetPushStateInfo.CameraType.DJICameraTypeCV600;
        DJICamera camera = ((DJIAircraft) plugIn(Model.M600)).getCamera();
        camera.startContinuousOpticalZoom(OpticalZoomDirection.ZoomIn, OpticalZoomSpeed.Fast, outcome());
        awaitResults(1);
        // Zooms for two simulated seconds before the stop.
        step(2000);
        camera.stopContinuousOpticalZoom(outcome());
        awaitResults(2);
        assertEquals("[done, done]", results.toString());
        // After the stop the aircraft's zoom direction is back to 0 and its zoom has passed 2.
        assertEquals(0, aircraft.opticalZoomDirection);
        assertTrue(aircraft.opticalZoom > 2f);

        // A fresh aircraft for the second model. results is not cleared, so the refusal is the
        // third answer, index 2.
        aircraft = SimAircraft.reset();
        aircraft.setRealTime(false);
        ((DJIAircraft) plugIn(Model.Phantom_4)).getCamera().startContinuousOpticalZoom(OpticalZoomDirection.ZoomIn, OpticalZoomSpeed.Fast, outcome());
        awaitResults(3);
        assertEquals(DJICameraError.CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE.getDescription(), results.get(2));
    }

    /** The X5S (on an Inspire 2) changes its video while not recording RAW onto its SSD. */
    @Test
    public void theX5sChangesItsVideoWithRawOff() {
        // Set before plugging in, so the Inspire 2 carries this camera.
        aircraft.camera = DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC6520;
        DJICamera camera = ((DJIAircraft) plugIn(Model.Inspire_2)).getCamera();
        camera.setVideoResolutionAndFrameRate(CameraVideoResolution.Resolution_3840x2160, CameraVideoFrameRate.FrameRate_30FPS, outcome());
        awaitResults(1);
        assertEquals("done", results.get(0));
        step(500);
        Readings<CameraVideoResolution, CameraVideoFrameRate> video = new Readings<CameraVideoResolution, CameraVideoFrameRate>();
        camera.getVideoResolutionAndFrameRate(video);
        step(100);
        assertEquals("Resolution_3840x2160 FrameRate_30FPS", video.value);
    }

    @Test
    public void cameraDefaultsMissionSetsEachSettingOnTheCamera() {
        // Connected, not only plugged in, so the app's Drone holders get the product.
        connect(Model.Phantom_4);
        DJICamera camera = Drone.camera.getCamera();
        Reading<DJICameraSettingsDef.CameraPhotoFileFormat> format = new Reading<DJICameraSettingsDef.CameraPhotoFileFormat>();
        camera.getPhotoFileFormat(format);
        step(100);
        // The photo format starts as RAW, so the JPEG asserted at the end can only come from the
        // mission.
        assertEquals(DJICameraSettingsDef.CameraPhotoFileFormat.RAW, format.value);
        // Take-off is answer 0, the shoot-photo action answer 1 and the mission answer 2.
        new ActionTakeOff().perform(this.<Boolean>collect());
        step(1000);
        // the flying state that the flight controller's pushes give
        Drone.flightController.setIsCurrentlyFlying(true);

        // Taken under the aircraft's lock, as the other tests do for mode changes. It sets the
        // camera away from mode 0, so the shoot-photo action must change it and the final check
        // expects ShootPhoto.
        synchronized (aircraft) {
            aircraft.cameraMode = 1;
        }
        new ActionCameraSetShootPhotoMode().perform(this.<Boolean>collect());
        new MissionCameraSetDalrorenDefaults().perform(this.<Boolean>collect());
        awaitResults(3);
        assertEquals(true, results.get(2));
        // The log fragment's text holds each action's outcome line, so the mission is checked by
        // what each of its three actions reported.
        String log = Main.logFragment.toString();
        for (String action : new String[]{"ActionCameraSetFileIndexModeSequence", "ActionCameraSetPhotoFileFormatJPEG", "ActionCameraSetPhotoQualityExcellent"})
            assertTrue(action, log.contains(action + " -> perform: Result true"));
        assertTrue(log.contains("MissionCameraSetDalrorenDefaults -> run: Mission done after 3 actions"));

        // A second lets the settings the mission made reach the aircraft and come back in its
        // pushes before they are read.
        step(1000);
        // The simulated aircraft holds the index mode as the enum's ordinal.
        assertEquals(DJICameraSettingsDef.CameraFileIndexMode.Sequence.ordinal(), aircraft.fileIndexMode);
        Reading<DJICameraSettingsDef.CameraMode> mode = new Reading<DJICameraSettingsDef.CameraMode>();
        Reading<DJICameraSettingsDef.CameraPhotoQuality> quality = new Reading<DJICameraSettingsDef.CameraPhotoQuality>();
        camera.getCameraMode(mode);
        camera.getPhotoFileFormat(format);
        camera.getPhotoQuality(quality);
        step(100);
        assertEquals(DJICameraSettingsDef.CameraMode.ShootPhoto, mode.value);
        assertEquals(DJICameraSettingsDef.CameraPhotoFileFormat.JPEG, format.value);
        assertEquals(DJICameraSettingsDef.CameraPhotoQuality.Excellent, quality.value);
    }

    /** JPEG as the camera defaults set it, then a photo by each action. */
    private DJIMedia takeTwoPhotos() {
        connect(Model.Phantom_4);
        // Answer 0 is the JPEG setting; the two photos are answers 1 and 2.
        new ActionCameraSetPhotoFileFormatJPEG().perform(this.<Boolean>collect());
        awaitResults(1);
        // Read before the photos, so a drop in the count shows both shots were counted.
        long countBefore = Drone.camera.getAvailableCaptureCount();
        new ActionTakePhotoSingle().perform(this.<Boolean>collect());
        awaitResults(2);
        ActionMediaTakePhotoSingle mediaPhoto = new ActionMediaTakePhotoSingle();
        mediaPhoto.perform(this.<Boolean>collect());
        awaitResults(3);
        assertEquals(true, results.get(1));
        assertEquals(true, results.get(2));
        assertEquals(2, aircraft.sdCard.size());
        assertTrue(Drone.camera.getAvailableCaptureCount() < countBefore);
        // The media of the second photo, the one the media action took.
        return mediaPhoto.getPhoto();
    }

    @Test
    public void twoPhotosThenTheCardListsThemNewestLast() {
        DJIMedia photo = takeTwoPhotos();
        // The second file on the card is named after its place on it.
        assertEquals("DJI_0002.jpg", photo.getFileName());

        ActionEnumerateSDFiles list = new ActionEnumerateSDFiles();
        list.perform(this.<Boolean>collect());
        // The listing is answer 3, after the three from takeTwoPhotos.
        awaitResults(4);
        assertEquals(true, results.get(3));
        assertEquals(2, list.MediaList.size());
        assertEquals("DJI_0001.jpg", list.MediaList.get(0).getFileName());
        assertEquals(photo.getFileName(), list.MediaList.get(1).getFileName());
        // the listing leaves the card's download mode: the camera takes photos again
        step(500);
        // Mode 0 is photo mode, the mode a listing must return the camera to.
        assertEquals(0, aircraft.cameraMode);
        // a later listing leaves this one as it was
        new ActionTakePhotoSingle().perform(this.<Boolean>collect());
        awaitResults(5);
        new ActionEnumerateSDFiles().perform(this.<Boolean>collect());
        awaitResults(6);
        // The card now holds a third photo, yet the first listing still has the two files it
        // found.
        assertEquals(2, list.MediaList.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVideoOnTheMavicsCardPlays() {
        DJICamera camera = ((DJIAircraft) connect(Model.MavicPro)).getCamera();
        // Records through the simulated aircraft directly, so the card holds one video when it is
        // listed.
        aircraft.startRecording();
        step(2000);
        aircraft.stopRecording();
        Drone.mediaManager.EnumerateMedia(this.<ArrayList<DJIMedia>>collect());
        awaitResults(1);
        // The only file on the card is the recording, so the first item is the video.
        DJIMedia video = ((ArrayList<DJIMedia>) results.get(0)).get(0);
        camera.getMediaManager().playVideo(video, outcome());
        awaitResults(2);
        assertEquals("done", results.get(1));
    }

    @Test
    public void downloadDeliversTheFileBytes() throws Exception {
        // the SDK keeps one album for the process: one made by an earlier test would write under that test's storage
        Field album = DJIMediaManager.class.getDeclaredField("mAlbumManager");
        album.setAccessible(true);
        // Setting the static field to null makes the SDK build its album again under this test's
        // storage.
        album.set(null, null);
        takeTwoPhotos();
        final ArrayList<DJIMedia> listed = new ArrayList<DJIMedia>();
        Drone.mediaManager.EnumerateMedia(new DalrorenCallback<ArrayList<DJIMedia>>() {
            @Override
            void onResult(ArrayList<DJIMedia> result) {
                listed.addAll(result);
                results.add(result);
            }
        });
        // The listing is answer 3, after the three from takeTwoPhotos; its items also go to listed
        // for the download.
        awaitResults(4);

        File dest = new File(context.getFilesDir(), "download");
        // A one-slot array lets the listener store the path it is handed for the checks after the
        // wait.
        final String[] path = {null};
        DJIMediaManager.CameraDownloadListener<String> listener = new DJIMediaManager.CameraDownloadListener<String>() {
            public void onStart() {
            }

            public void onRateUpdate(long total, long current, long persize) {
            }

            public void onProgress(long total, long current) {
            }

            public void onSuccess(String result) {
                path[0] = result;
                results.add(result);
            }

            public void onFailure(DJIError error) {
                results.add(error);
            }
        };
        // The second listed item is the newer photo, DJI_0002.jpg.
        listed.get(1).fetchMediaData(dest, null, listener);
        awaitResults(5);
        // The file lands directly in the given folder under its card name.
        assertEquals(new File(dest, "DJI_0002.jpg").getPath(), path[0]);
        assertTrue(new File(path[0]).length() > 0);
        // the album pulls it under the storage root's DJI folder
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DJI/" + context.getPackageName()).isDirectory());

        // a destination that cannot be written to gets a failure, not a path
        File blocked = new File(context.getFilesDir(), "blocked");
        // A plain file named blocked stands where the download folder should be, so nothing can be
        // written under it.
        assertTrue(blocked.createNewFile());
        listed.get(1).fetchMediaData(blocked, null, listener);
        awaitResults(6);
        // The failure is the sixth answer, index 5, and comes as the error object itself.
        assertEquals(DJIError.COMMON_EXECUTION_FAILED, results.get(5));
    }

    @Test
    public void manualFlightVideoViewReceivesDecodedFrames() throws Exception {
        connect(Model.Phantom_4);
        main.findViewById(R.id.skipCompassCalibration).performClick();
        step(100);
        main.findViewById(R.id.manualFlightImage).performClick();
        step(100);
        TextureView view = (TextureView) main.findViewById(R.id.cameraTextureView);
        // Robolectric draws no surface, so the view's listener is called by hand as if a 1280x720
        // texture had become available.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        step(1000);

        VideoFeedFragment fragment = (VideoFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.videoContainer);
        // The fragment keeps its codec manager in a private field, which field reads.
        DJICodecManager codec = (DJICodecManager) field(fragment, "codecManager");
        // The codec must take its size from the aircraft's video feed, not from the 1280x720
        // surface.
        assertEquals(Integer.valueOf(SimAircraft.VIDEO_WIDTH), codec.getVideoWidth());
        assertEquals(Integer.valueOf(SimAircraft.VIDEO_HEIGHT), codec.getVideoHeight());
        // The renderer's frame counter is read before and after a further second, and must be
        // positive and have grown.
        Object renderer = field(codec, "mRenderManager");
        long frames = (Long) field(renderer, "frames");
        step(1000);
        assertTrue(frames > 0 && (Long) field(renderer, "frames") > frames);
        // the feed goes on after the app was paused
        controller.pause().resume();
        step(1000);
        frames = (Long) field(renderer, "frames");
        step(1000);
        assertTrue((Long) field(renderer, "frames") > frames);
    }

    @Test
    public void theCameraReportsWhatItRefuses() {
        // no aircraft yet: the media photo reports no media
        Drone.aircraft = null;
        new Camera().takePhotoMedia(this.<DJIMedia>collect());
        awaitResults(1);
        // Removing the null answer makes the later answers count from index 0 again.
        assertEquals(null, results.remove(0));

        connect(Model.Phantom_4);
        DJICamera camera = Drone.camera.getCamera();
        final List<DJIError> errors = new ArrayList<DJIError>();
        DJICommonCallbacks.DJICompletionCallback callback = new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                errors.add(error);
            }
        };
        // a setting and a shooting mode that this camera does not take
        camera.setThermalPalette(DJICameraSettingsDef.CameraThermalPalette.Ironbow, callback);
        camera.startShootPhoto(DJICameraSettingsDef.CameraShootPhotoMode.HDR, callback);
        step(500);
        // Both refusals arrive within 500 simulated ms, each with the unsupported error's
        // description.
        assertEquals(2, errors.size());
        assertEquals(DJIError.COMMON_UNSUPPORTED.getDescription(), errors.get(0).getDescription());
        assertEquals(DJIError.COMMON_UNSUPPORTED.getDescription(), errors.get(1).getDescription());

        // while recording the camera refuses to change mode, and a photo waits until it can be taken
        new ActionCameraSetPhotoFileFormatJPEG().perform(this.<Boolean>collect());
        // The JPEG setting is answer 0, and the refused mode change answer 1.
        awaitResults(1);
        // The mode and the recording change together under the aircraft's lock.
        synchronized (aircraft) {
            aircraft.cameraMode = 1;
            aircraft.startRecording();
        }
        new ActionCameraSetShootPhotoMode().perform(this.<Boolean>collect());
        awaitResults(2);
        assertEquals(false, results.get(1));
        assertTrue(Main.logFragment.toString().contains("Could not set camera mode"));
        // The photo must not answer while recording, so after two seconds results still holds two
        // answers.
        new ActionTakePhotoSingle().perform(this.<Boolean>collect());
        step(2000);
        assertEquals(2, results.size());
        synchronized (aircraft) {
            aircraft.stopRecording();
            aircraft.cameraMode = 0;
        }
        // Once the recording stops and the mode is back to 0, the waiting photo completes as
        // answer 2.
        awaitResults(3);
        assertEquals(true, results.get(2));
        // The card holds the recording and then the photo; the second file must not be a video.
        assertEquals(2, aircraft.sdCard.size());
        assertTrue(!aircraft.sdCard.get(1).video);
    }

    /** The XT (on an M600, which the app does not fly) shoots and records through the special control. */
    @Test
    public void theXtAnswersItsSpecialControlCommands() {
        // Set before plugging in, so the M600 carries this camera.
        aircraft.camera = DataCameraGetPushStateInfo.CameraType.DJICameraTypeTau640;
        DJICamera camera = ((DJIAircraft) plugIn(Model.M600)).getCamera();
        DJICommonCallbacks.DJICompletionCallback answer = new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                // Adds the error object itself, not its description, so a failure shows in full.
                results.add(error == null ? "done" : error);
            }
        };
        camera.startShootPhoto(DJICameraSettingsDef.CameraShootPhotoMode.Single, answer);
        awaitResults(1);
        assertEquals("done", results.get(0));
        // The shot must put exactly one file on the card.
        assertEquals(1, aircraft.sdCard.size());

        // The camera's mode is set directly on the aircraft before recording, since in photo mode
        // a recording is refused.
        aircraft.cameraMode = 1;
        camera.startRecordVideo(answer);
        awaitResults(2);
        assertEquals("done", results.get(1));
        assertTrue(aircraft.recording);
    }

    /** In RAW, the format the camera starts in, a photo completes as in JPEG. */
    @Test
    public void aRawPhotoCompletes() {
        connect(Model.Phantom_4);
        // No format is set first, so the camera stays in RAW.
        new ActionTakePhotoSingle().perform(this.<Boolean>collect());
        awaitResults(1);
        assertEquals("[true]", results.toString());
        assertEquals(1, aircraft.sdCard.size());
    }

    /** The XT's thermal settings, on an M600: each set on the camera and read back from its thermal push. */
    @Test
    public void thermalSettingsReachTheXtAndComeBack() {
        aircraft.camera = DataCameraGetPushStateInfo.CameraType.DJICameraTypeTau640;
        DJICamera camera = ((DJIAircraft) plugIn(Model.M600)).getCamera();
        camera.setThermalPalette(CameraThermalPalette.Ironbow, outcome());
        camera.setThermalIsothermEnabled(true, outcome());
        camera.setThermalIsothermUpperValue(80, outcome());
        camera.setThermalScene(CameraThermalScene.Outdoor, outcome());
        // The first five settings are taken; the ACE value of 9 is refused and the digital zoom is
        // unsupported.
        camera.setThermalDDE(-5, outcome());
        camera.setThermalACE(9, outcome());
        // the XT has no thermal zoom
        camera.setThermalDigitalZoomScale(CameraThermalDigitalZoomScale.X2, outcome());
        awaitResults(7);
        assertEquals("[done, done, done, done, done, " + DJICameraError.CAMERA_INVALID_PARAM.getDescription() + ", "
                + DJIError.COMMON_UNSUPPORTED.getDescription() + "]", results.toString());
        step(500);
        List<Reading<?>> readings = Arrays.<Reading<?>>asList(read(camera::getThermalPalette), read(camera::getThermalIsothermEnabled),
                read(camera::getThermalIsothermUpperValue), read(camera::getThermalScene), read(camera::getThermalDDE), read(camera::getThermalACE));
        step(100);
        // ACE reads 0 because the 9 was refused.
        assertEquals(Arrays.asList(CameraThermalPalette.Ironbow, true, 80, CameraThermalScene.Outdoor, -5, 0), values(readings));
    }

    /** A camera that has no model of its own (the Mavic Pro's FC220) takes photos through the plain camera. */
    @Test
    public void aMavicProTakesPhotos() {
        // Connected so that the app's actions drive this camera.
        connect(Model.MavicPro);
        new ActionCameraSetPhotoFileFormatJPEG().perform(this.<Boolean>collect());
        awaitResults(1);
        // Answers 0 and 1, both true, and one file on the card.
        new ActionTakePhotoSingle().perform(this.<Boolean>collect());
        awaitResults(2);
        assertEquals("[true, true]", results.toString());
        assertEquals(1, aircraft.sdCard.size());
    }
}
