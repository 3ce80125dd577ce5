package dji.midware.media;

import android.content.Context;

import dji.midware.listener.FrameListener;
import dji.midware.media.render.gl.RenderManager;
import dji.midware.usb.P3.UsbAccessoryService;

// Stand-in for the video decoder: decodes the stream of DJIVideoDataRecver into the renderer. The simulated
// aircraft sends no video, so no frame is ever decoded and the size stays 0.
public class DJIVideoDecoder {
    public static int width;
    public static int height;
    private RenderManager renderManager;
    private FrameListener frameListener;
    private Object surface;

    public DJIVideoDecoder(Context context, boolean fpv, RenderManager renderManager) {
        this.renderManager = renderManager;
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
        renderManager = null;
        frameListener = null;
        surface = null;
    }
}
