package dji.midware.media.render;

import dji.midware.media.render.gl.RenderManager;

// Stand-in for the video renderer's factory.
public class RenderManagerFactory {
    public static RenderManager create() {
        return new RenderManager();
    }
}
