package dji.midware.media;

import android.content.Context;

import dji.midware.listener.FrameListener;
import dji.midware.media.render.gl.RenderManager;
import dji.midware.usb.P3.UsbAccessoryService;

// Stand-in for the video decoder: decodes the frames of the simulated aircraft's stream (each tells its size,
// see SimAircraft.videoFrame) that the native pipeline hands it, and renders each into the renderer. The size
// stays 0 until a frame is decoded.
public class DJIVideoDecoder {
    public static int width;
    public static int height;
    private RenderManager renderManager;
    private FrameListener frameListener;
    private Object surface;
    /** The decoder in use, which the native pipeline feeds. */
    private static volatile DJIVideoDecoder current;

    public DJIVideoDecoder(Context context, boolean fpv, RenderManager renderManager) {
        this.renderManager = renderManager;
        current = this;
    }

    /** Decodes one frame of the stream into the renderer; data too short for a frame is dropped. */
    public static void decode(byte[] data, int size) {
        DJIVideoDecoder decoder = current;
        if (decoder == null || size < 8) return;
        width = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
        height = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        RenderManager renderManager = decoder.renderManager;
        if (renderManager != null) renderManager.onFrameAvailable(data);
        FrameListener frameListener = decoder.frameListener;
        if (frameListener != null) frameListener.oneFrameComeIn();
    }

    public DJIVideoDecoder(Context context, boolean fpv, RenderManager renderManager, UsbAccessoryService.VideoStreamSource source) {
        this(context, fpv, renderManager);
    }

    public DJIVideoDecoder setRecvDataCallBack(Object callback) {
        return this;
    }

    public DJIVideoDecoder setSurface(Object surface) {
        this.surface = surface;
        return this;
    }

    public DJIVideoDecoder setFrameListener(FrameListener listener) {
        frameListener = listener;
        return this;
    }

    public DJIVideoDecoder setRenderManager(RenderManager renderManager) {
        this.renderManager = renderManager;
        return this;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public void release() {
        if (current == this) current = null;
        renderManager = null;
        frameListener = null;
        surface = null;
    }
}
