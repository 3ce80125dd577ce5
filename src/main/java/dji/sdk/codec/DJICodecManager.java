/*
 * Wraps a video decoder that is tied to a render object, which is set up on the given surface
 * texture and size, and exposes surface cleanup, decoder release and decoded-size queries. Encoded
 * data does not pass through the decoder field: sendDataToDecoder hands it straight to a static
 * native call. cleanSurface and destroyCodec clear their fields, so calling either again does
 * nothing.
 */
package dji.sdk.codec;

import android.content.Context;
import android.graphics.SurfaceTexture;

import dji.midware.media.DJIVideoDecoder;
import dji.midware.media.h.b.d;
import dji.midware.media.h.e;
import dji.midware.natives.FPVController;

public class DJICodecManager
{
    private static final String TAG = "DJICodecManager";
    private d mRenderManager = null;
    private DJIVideoDecoder mVideoDecoder = null;
    
    public DJICodecManager(Context context, SurfaceTexture surfaceTexture, int width, int height)
    {
        this.mRenderManager = e.a();
        this.mRenderManager.a(surfaceTexture, width, height, 0, 0);
        this.mVideoDecoder = new DJIVideoDecoder(context, false, this.mRenderManager);
        this.mVideoDecoder.setRecvDataCallBack(null);
    }
    
    public void cleanSurface()
    {
        // The decoder's surface is detached before the render object is shut down and dropped, and
        // the null checks keep a repeated call harmless.
        if (this.mVideoDecoder != null) {
            this.mVideoDecoder.setSurface(null);
        }
        if (this.mRenderManager != null)
        {
            this.mRenderManager.c();
            this.mRenderManager = null;
        }
    }
    
    public void destroyCodec()
    {
        if (this.mVideoDecoder != null)
        {
            this.mVideoDecoder.release();
            this.mVideoDecoder = null;
        }
    }
    
    /**
     * Returns null rather than a number once destroyCodec has run, so callers must check before
     * unboxing.
     */
    public Integer getVideoHeight()
    {
        Integer videoHeight = null;
        if (this.mVideoDecoder != null) {
            videoHeight = Integer.valueOf(this.mVideoDecoder.getVideoHeight());
        }
        return videoHeight;
    }
    
    public Integer getVideoWidth()
    {
        Integer videoWidth = null;
        if (this.mVideoDecoder != null) {
            videoWidth = Integer.valueOf(this.mVideoDecoder.getVideoWidth());
        }
        return videoWidth;
    }
    
    public void sendDataToDecoder(byte[] videoBuffer, int size)
    {
        // A null buffer or a size of zero or less is dropped silently, with no error.
        if ((videoBuffer != null) && (size > 0)) {
            FPVController.native_transferVideoData(videoBuffer, size);
        }
    }
}
