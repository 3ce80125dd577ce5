package dji.internal.video;

import android.content.Context;

import dji.midware.listener.FrameListener;
import dji.midware.media.DJIVideoDecoder;
import dji.midware.media.render.gl.RenderManager;

/**
 * Decodes the camera's video stream onto the surface of a render manager. The view that owns it
 * swaps the render manager when its surface is recreated and releases the decoder when it goes.
 */
public class FrameDecoder {
    public DJIVideoDecoder decoder;

    public FrameDecoder(Context context, RenderManager renderManager) {
        this.decoder = new DJIVideoDecoder(context, false, renderManager);
    }

    public void setFrameListener(FrameListener listener) {
        if (this.decoder != null) {
            this.decoder.setFrameListener(listener);
        }
    }

    public void setRenderManager(RenderManager renderManager) {
        if (this.decoder != null) {
            this.decoder.setRenderManager(renderManager);
        }
    }

    public void release() {
        if (this.decoder != null) {
            this.decoder.release();
            this.decoder = null;
        }
    }
}
