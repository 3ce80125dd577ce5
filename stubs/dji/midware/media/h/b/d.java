package dji.midware.media.h.b;

import dji.midware.media.render.gl.RenderManager;

// Stand-in for the video renderer under the names DJICodecManager calls it by: attaches with a(...), ends with c().
public class d extends RenderManager {
    public void a(Object surface, int width, int height, int x, int y) {
        attach(surface, width, height, x, y);
    }

    public void c() {
        destroy();
    }
}
