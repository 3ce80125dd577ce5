package dji.midware.listener;

// Stand-in for the video decoder's frame listener: told when a decoded frame comes in.
public interface FrameListener {
    void oneFrameComeIn();

    void resetVideoSurface(int width, int height);
}
