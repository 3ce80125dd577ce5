/*
 * Plays the FPV video stream on a SurfaceView drawn above other content. Each time the surface is
 * created, it builds a render manager attached to the holder and a DJIVideoDecoder reading the Fpv
 * source. Size changes resize the render manager, and destroying the surface releases the decoder
 * and destroys the render manager.
 */
package dji.sdk.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dji.log.DJILog;
import dji.midware.media.DJIVideoDecoder;
import dji.midware.media.render.RenderManagerFactory;
import dji.midware.media.render.gl.RenderManager;
import dji.midware.natives.FPVController;
import dji.midware.usb.P3.UsbAccessoryService;

public class FpvLiveView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "FpvLiveView";
    public DJIVideoDecoder decoder;
    private RenderManager renderManager;

    public FpvLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Skips all surface setup when the view is shown in a layout editor.
        if (!isInEditMode()) {
            setZOrderOnTop(true);
            setZOrderMediaOverlay(true);
            getHolder().setFormat(4);
            getHolder().setKeepScreenOn(true);
            getHolder().addCallback(this);
            DJILog.d(TAG, "addCallback");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DJILog.d(TAG, "surfaceChanged");
        // Size changes before the first surfaceCreated are ignored, since no render manager exists
        // yet.
        if (this.renderManager != null) {
            this.renderManager.setSize(width, height, 0, 0);
            this.renderManager.onFrameAvailable(null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.renderManager = RenderManagerFactory.create();
        this.renderManager.attach(holder, getWidth(), getHeight(), 0, 0, false);
        this.decoder = new DJIVideoDecoder(getContext(), true, this.renderManager, UsbAccessoryService.VideoStreamSource.Fpv);
        FPVController.native_setDecodeMode(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the decoder, clears its surface and nulls the field, so the next surfaceCreated
        // builds a new one.
        if (this.decoder != null) {
            this.decoder.release();
            this.decoder.setSurface(null);
            this.decoder = null;
        }
        if (this.renderManager != null) {
            this.renderManager.destroy();
        }
    }
}
