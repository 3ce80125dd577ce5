/*
 * Shows the camera's live or playback video in a GL surface centred inside this layout, and keeps
 * that surface sized and rotated to fit. When the GL surface's renderer exists it calls back, and
 * the view creates or re-attaches a FrameDecoder to feed it. Changes to orientation, camera mode,
 * image ratio, view size and render state all go through delayCalculator, which runs
 * notifyCalculator 300 ms later. That fills AutoVideoSizeCalculator with ratio, rotation and view
 * size, and its listener resizes the surface. Listeners are registered in onAttachedToWindow and
 * removed in onDetachedFromWindow, which also releases the decoder.
 */
package dji.sdk.camera.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.camera.DJICameraSettingsDef.CameraMode;
import dji.common.camera.DJICameraSettingsDef.CameraOrientation;
import dji.internal.video.FrameDecoder;
import dji.internal.video.GLVideoSurface;
import dji.internal.video.GLVideoSurface.RenderListener;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ProductManager;
import dji.midware.data.model.P3.DataCameraGetImageSize.RatioType;
import dji.midware.data.model.P3.DataCameraGetMode.MODE;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.listener.FrameListener;
import dji.midware.media.DJIVideoDecoder;
import dji.midware.media.render.gl.RenderManager;
import dji.midware.natives.FPVController;
import dji.midware.view.AutoVideoSizeCalculator;
import dji.midware.view.AutoVideoSizeCalculator.SizeChangeListener;
import dji.midware.view.AutoVideoSizeCalculator.SizeParams;
import dji.midware.view.AutoVideoSizeCalculator.SizeParams.VideoRatio;
import dji.sdk.camera.DJIMediaManager;
import dji.sdk.camera.DJIMediaManager.MediaUpdatedVideoPlaybackStateCallback;
import dji.sdk.camera.DJIMediaManager.VideoPlaybackState;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

public class CameraLiveView extends RelativeLayout implements FrameListener, RenderListener, ValueChangeListener {
    public static final String TAG = "CameraLiveView";
    /**
     * Turns ratio, rotation and view size into a surface size; the listener set in init applies
     * the result.
     */
    protected AutoVideoSizeCalculator calculator;
    private Handler handler;
    /**
     * The orientation last applied, taken from SDK config or from the playing media.
     * PlaybackStateCallback compares against it so it acts only on a change.
     */
    DJICameraSettingsDef.CameraOrientation lastOrientation;
    protected GLVideoSurface mglVideoSurface;
    /**
     * Created lazily in onRenderCreated and kept across onRenderDestroy. releaseDecoder nulls it
     * so the next render builds a new one.
     */
    protected FrameDecoder mVideoDecoder = null;
    protected RenderManager renderManager = null;
    /**
     * The image ratio last read from shot params. It is refreshed on attach and on each
     * shot-params event, and getVideoType uses it for photo-mode ratios.
     */
    protected RatioType tmpRatioType = RatioType.OTHER;

    /**
     * Built only once the camera is seen in MediaDownload mode, so it stays null until then.
     */
    private MediaUpdatedVideoPlaybackStateCallback updatedVideoPlaybackStateCallback = null;

    /**
     * Reads orientation from SDK config when it runs, so several triggers within 300 ms all use
     * the latest value.
     */
    class CurrentDegreeTask implements Runnable {
        CurrentDegreeTask() {
        }

        @Override
        public void run() {
            CameraLiveView.this.notifyCalculator(CameraLiveView.this.getDegree());
        }
    }

    /**
     * Applies a degree captured when posted; used when the angle comes from the playing media
     * rather than SDK config.
     */
    class FixedDegreeTask implements Runnable {
        final int degree;

        FixedDegreeTask(int degree) {
            this.degree = degree;
        }

        @Override
        public void run() {
            CameraLiveView.this.notifyCalculator(this.degree);
        }
    }

    class SurfaceSizeListener implements SizeChangeListener {
        SurfaceSizeListener() {
        }

        @Override
        public void onVideoSizeChanged(int originalWidth, int originalHeight, int width, int height) {
            System.out.println("AutoVideoSizeCalculator onVideoSizeChanged width : " + originalWidth + ", height: " + originalHeight);
            // Sizes the surface to originalWidth by originalHeight. Rule 13 is
            // RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, so the surface stays
            // centred.
            LayoutParams params = new LayoutParams(originalWidth, originalHeight);
            params.addRule(13, -1);
            CameraLiveView.this.mglVideoSurface.setLayoutParams(params);
        }
    }

    class PlaybackStateCallback implements MediaUpdatedVideoPlaybackStateCallback {
        PlaybackStateCallback() {
        }

        @Override
        public void onResult(VideoPlaybackState state) {
            // Skips updates with no playing media and those matching lastOrientation, so there is
            // one recalculation per change. For example, a Portrait clip after a landscape one
            // schedules a 270-degree pass.
            if (state.getPlayingMedia() != null && CameraLiveView.this.lastOrientation != state.getPlayingMedia().getVideoOrientation()) {
                CameraLiveView.this.lastOrientation = state.getPlayingMedia().getVideoOrientation();
                CameraLiveView.this.delayCalculator(CameraLiveView.this.transformOrientationToAngle(CameraLiveView.this.lastOrientation));
            }
        }
    }

    /**
     * Views built in code run init here, because onFinishInflate is only called for XML-inflated
     * views.
     */
    public CameraLiveView(Context context) {
        super(context);
        init();
    }

    /**
     * Leaves init to onFinishInflate; until it runs, handler, surface and calculator are all null.
     */
    public CameraLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void delayCalculator() {
        // The handler is created only in init(), which runs from onFinishInflate or the
        // Context-only constructor, and until then posting throws NullPointerException.
        this.handler.postDelayed(new CurrentDegreeTask(), 300);
    }

    final void delayCalculator(int degree) {
        // Each call queues its own task and nothing cancels earlier ones, so several triggers
        // cause several recalculations.
        this.handler.postDelayed(new FixedDegreeTask(degree), 300);
    }

    final int getDegree() {
        // Yields 270 for Portrait in SDK config, and 0 for any other or missing orientation.
        return transformOrientationToAngle((CameraOrientation) SdkConfigUtil.getValue("Orientation"));
    }

    /**
     * The view's own size, which is 0 before the first layout pass.
     */
    private int getShowHeight() {
        return getHeight();
    }

    private int getShowWidth() {
        return getWidth();
    }

    private VideoRatio getVideoType() {
        VideoRatio videoRatio = null;
        // Returns null when there is no decoder or its inner decoder is missing; notifyCalculator
        // passes that null on to the calculator.
        if (!(mVideoDecoder == null || mVideoDecoder.decoder == null)) {
            int decoderWidth = DJIVideoDecoder.width;
            int decoderHeight = DJIVideoDecoder.height;
            ProductType productType = ProductManager.getInstance().getProductType();
            // For the two product types checked here, the ratio comes from the decoded frame size;
            // other products use the shot ratio and mode.
            if (productType == ProductType.KumquatS || productType == ProductType.Pomato) {
                // Pick the supported ratio closest to the decoded frame's aspect ratio
                float imageWid = (((float) decoderWidth) * 1.0f) / ((float) decoderHeight);
                // For example, 1920x1080 gives 1.778 and picks 16:9, and 1620x1080 gives 1.5 and
                // picks 3:2. 1440x1080 gives 1.333, fails both tests and falls to 4:3. Ties go to
                // the later branch because the comparisons are strict.
                if (Math.abs(imageWid - 1.7777778f) < Math.abs(imageWid - 1.5f)) {
                    videoRatio = VideoRatio.Ratio16X9;
                } else if (Math.abs(imageWid - 1.5f) < Math.abs(imageWid - 1.3333334f)) {
                    videoRatio = VideoRatio.Ratio3X2;
                } else {
                    videoRatio = VideoRatio.Ratio4X3;
                }
            } else if (this.tmpRatioType == RatioType.R_4_3 && DataCameraGetPushStateInfo.getInstance().getMode() == MODE.TAKEPHOTO) {
                videoRatio = VideoRatio.Ratio4X3_IN16X9;
            } else if (this.tmpRatioType == RatioType.R_3_2 && DataCameraGetPushStateInfo.getInstance().getMode() == MODE.TAKEPHOTO) {
                videoRatio = VideoRatio.Ratio3X2_IN16X9;
            } else {
                videoRatio = VideoRatio.Ratio16X9;
            }
        }
        return videoRatio;
    }

    private void init() {
        this.handler = new Handler();
        this.mglVideoSurface = new GLVideoSurface(getContext());
        // The surface starts at 1 by 1, centred, and gets its real size only when
        // SurfaceSizeListener receives the first calculation.
        LayoutParams parentLayoutParams = new LayoutParams(1, 1);
        parentLayoutParams.addRule(13);
        addView(this.mglVideoSurface, parentLayoutParams);
        this.calculator = new AutoVideoSizeCalculator();
        this.calculator.setListener(new SurfaceSizeListener());
        this.mglVideoSurface.start();
        // With this view as render listener, onRenderCreated supplies the decoder the surface
        // draws from.
        this.mglVideoSurface.setRenderListener(this);
    }

    private void initPlaybackCallback() {
        this.updatedVideoPlaybackStateCallback = new PlaybackStateCallback();
    }

    final void notifyCalculator(int degree) {
        boolean z = true;
        SizeParams params = this.calculator.getParams();
        params.setVideoRatio(getVideoType());
        // Any nonzero degree marks the video as rotated; for example, 270 sets rotated to true and
        // 0 sets it to false.
        if (degree == 0) {
            z = false;
        }
        params.setRotated(z);
        if (this.mglVideoSurface != null) {
            this.mglVideoSurface.setRotateDegree(degree);
        }
        // The show size is the view's current size, so a pass before layout computes against 0 by
        // 0; onSizeChanged schedules another pass once real dimensions exist.
        params.setShowSize(getShowWidth(), getShowHeight());
        this.calculator.calculate();
    }

    private void releaseDecoder() {
        // Detaches the render manager from the decoder before releasing it, then destroys the
        // render manager. Nulling both makes the next onRenderCreated build a fresh decoder.
        if (this.mVideoDecoder != null) {
            this.mVideoDecoder.setRenderManager(null);
            this.mVideoDecoder.release();
            this.mVideoDecoder = null;
        }
        if (this.renderManager != null) {
            this.renderManager.destroy();
            this.renderManager = null;
        }
    }

    // Portrait video is rotated by 270 degrees, everything else is shown as is
    final int transformOrientationToAngle(CameraOrientation orientation) {
        return (orientation == null || !orientation.equals(CameraOrientation.Portrait)) ? 0 : 270;
    }

    protected void initDecoder(RenderManager renderManager) {
        // Registering as frame listener routes decoder frame notifications to oneFrameComeIn.
        this.mVideoDecoder = new FrameDecoder(getContext(), renderManager);
        this.mVideoDecoder.setFrameListener(this);
        FPVController.native_setDecodeMode(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes a snapshot of ratio and orientation so later events can compare against them.
        this.tmpRatioType = DataCameraGetPushShotParams.getInstance().getImageRatio();
        this.lastOrientation = (CameraOrientation) SdkConfigUtil.getValue("Orientation");
        // The playback callback is registered only in MediaDownload mode; onValueChange adds or
        // removes it when the mode changes later.
        if (SdkConfigUtil.getValue("CameraMode") == CameraMode.MediaDownload) {
            initPlaybackCallback();
            DJIMediaManager mm = DJISDKManager.getInstance().getDJIProduct().getCamera().getMediaManager();
            if (mm != null) {
                mm.addMediaUpdatedVideoPlaybackStateCallback(this.updatedVideoPlaybackStateCallback);
            }
        }
        // Listens for Orientation and CameraMode config changes and for EventBus shot-params
        // events, then schedules a first size calculation.
        SdkConfigUtil.addListener(this, "Orientation", "CameraMode");
        EventBus.getDefault().register(this);
        delayCalculator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseDecoder();
        // The callback is removed only if one was created and the product, camera and media
        // manager still exist; both listener registrations made on attach are then dropped.
        if (this.updatedVideoPlaybackStateCallback != null && DJISDKManager.getInstance().getDJIProduct() != null && DJISDKManager.getInstance().getDJIProduct().getCamera() != null) {
            DJIMediaManager mm = DJISDKManager.getInstance().getDJIProduct().getCamera().getMediaManager();
            if (mm != null) {
                mm.removeMediaUpdatedVideoPlaybackStateCallback(this.updatedVideoPlaybackStateCallback);
            }
        }
        SdkConfigUtil.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on a background thread. The event argument is ignored and the shared
     * shot-params instance is read instead. Only a changed ratio schedules a pass, which the
     * handler runs on the thread that ran init.
     */
    public void onEventBackgroundThread(DataCameraGetPushShotParams shotParams) {
        RatioType newRatioType = DataCameraGetPushShotParams.getInstance().getImageRatio();
        if (newRatioType != this.tmpRatioType) {
            this.tmpRatioType = newRatioType;
            delayCalculator();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML-inflated views are initialised here, after the two-argument constructor.
        init();
    }

    @Override
    public void oneFrameComeIn() {
    }

    @Override
    public FrameDecoder onRenderCreated(RenderManager renderManager) {
        System.out.println("xxxgbac glsurface");
        this.renderManager = renderManager;
        if (this.mVideoDecoder == null) {
            initDecoder(renderManager);
        } else {
            this.mVideoDecoder.setRenderManager(renderManager);
        }
        return this.mVideoDecoder;
    }

    @Override
    public void onRenderCreatedPrepared() {
        // Recompute once rendering is ready, since getVideoType returns null until a decoder
        // exists.
        delayCalculator();
    }

    @Override
    public void onRenderDestroy() {
        // Only detaches the render manager; the decoder is kept for the next onRenderCreated and
        // released by releaseDecoder on detach.
        if (this.mVideoDecoder != null) {
            this.mVideoDecoder.setRenderManager(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recompute after a resize, since notifyCalculator uses the view's own width and height.
        delayCalculator();
    }

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        // Orientation changes with a value reload lastOrientation and recalculate. CameraMode
        // changes add the playback callback for MediaDownload and remove it for any other mode.
        // Other keys are ignored.
        if (key == null || key.getName() == null || !key.getName().equals("Orientation")) {
            if (key == null || key.getName() == null || !key.getName().equals("CameraMode")) {
                return;
            }
            // A null new value counts as leaving MediaDownload.
            if (newValue == null || newValue.getValue() != CameraMode.MediaDownload) {
                if (DJISDKManager.getInstance().getDJIProduct() == null || DJISDKManager.getInstance().getDJIProduct().getCamera() == null || DJISDKManager.getInstance().getDJIProduct().getCamera().getMediaManager() == null) {
                    return;
                }
                DJIMediaManager mediaManager = DJISDKManager.getInstance().getDJIProduct().getCamera().getMediaManager();
                if (mediaManager != null) {
                    mediaManager.removeMediaUpdatedVideoPlaybackStateCallback(this.updatedVideoPlaybackStateCallback);
                }
            } else {
                // The callback is built once and reused, so repeated mode switches add and remove
                // the same instance.
                if (this.updatedVideoPlaybackStateCallback == null) {
                    initPlaybackCallback();
                }
                DJIMediaManager mediaManager2 = DJISDKManager.getInstance().getDJIProduct().getCamera().getMediaManager();
                if (mediaManager2 != null) {
                    mediaManager2.addMediaUpdatedVideoPlaybackStateCallback(this.updatedVideoPlaybackStateCallback);
                }
            }
        } else if (newValue != null && newValue.getValue() != null) {
            // lastOrientation is reread from SDK config rather than taken from newValue.
            this.lastOrientation = (CameraOrientation) SdkConfigUtil.getValue("Orientation");
            delayCalculator();
        }
    }

    @Override
    public void resetVideoSurface(int width, int height) {
        // The given width and height are ignored; the calculation reads the view's own size
        // instead.
        delayCalculator();
    }
}
