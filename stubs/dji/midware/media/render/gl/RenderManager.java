package dji.midware.media.render.gl;

// Stand-in for the video renderer: keeps the surface it draws on and its size, and counts the decoded frames
// drawn on it.
public class RenderManager {
    private Object surface;
    private int width, height;
    private long frames;

    public void attach(Object surface, int width, int height, int x, int y) {
        this.surface = surface;
        setSize(width, height, x, y);
    }

    public void attach(Object surface, int width, int height, int x, int y, boolean rotated) {
        attach(surface, width, height, x, y);
    }

    public RenderManager setSize(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void onFrameAvailable(Object frame) {
        if (surface != null) frames++;
    }

    public void destroy() {
        surface = null;
    }
}
