/*
 * Hands its surface to a new render manager once start() registers the view as its holder's
 * callback. The listener then hears onRenderCreated and onRenderCreatedPrepared, size changes
 * reach the manager, and destruction drops it.
 */
package dji.internal.video;

// Stand-in for the live-video GL surface (a renderer, not rebuilt): a plain SurfaceView that hands
// its surface to a render manager and tells its listener when the surface comes and goes. It
// draws nothing itself.

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dji.midware.media.render.RenderManagerFactory;
import dji.midware.media.render.gl.RenderManager;

public class GLVideoSurface extends SurfaceView implements SurfaceHolder.Callback {
    public interface RenderListener {
        FrameDecoder onRenderCreated(RenderManager renderManager);

        void onRenderCreatedPrepared();

        void onRenderDestroy();
    }

    private RenderListener renderListener;
    private RenderManager renderManager;

    public GLVideoSurface(Context context) {
        super(context);
    }

    public void start() {
        getHolder().addCallback(this);
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    public void setRotateDegree(int degree) {
        setRotation(degree);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.renderManager = RenderManagerFactory.create();
        this.renderManager.attach(holder, getWidth(), getHeight(), 0, 0, false);
        if (this.renderListener != null) {
            this.renderListener.onRenderCreated(this.renderManager);
            this.renderListener.onRenderCreatedPrepared();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.renderManager != null) {
            this.renderManager.setSize(width, height, 0, 0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.renderListener != null) {
            this.renderListener.onRenderDestroy();
        }
        this.renderManager = null;
    }
}
