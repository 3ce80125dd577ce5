package dji.midware.media;

// Stand-in for the link's video receiver: hands the raw video stream that the simulated aircraft sends
// (receive) to the listeners set, while raw video data is asked for.
public class DJIVideoDataRecver {
    public interface VideoDataListener {
        void onVideoRecv(byte[] data, int size);
    }

    private static final DJIVideoDataRecver INSTANCE = new DJIVideoDataRecver();
    private volatile boolean needRawVideoData;
    private volatile VideoDataListener videoDataListener, fpvVideoDataListener;

    public static DJIVideoDataRecver getInstance() {
        return INSTANCE;
    }

    public DJIVideoDataRecver setNeedRawVideoData(boolean need) {
        needRawVideoData = need;
        return this;
    }

    public DJIVideoDataRecver setVideoDataListener(boolean raw, VideoDataListener listener) {
        videoDataListener = listener;
        return this;
    }

    public DJIVideoDataRecver setFPVVideoDataListener(boolean raw, VideoDataListener listener) {
        fpvVideoDataListener = listener;
        return this;
    }

    /** A frame of the main camera's stream arrives over the link. */
    public void receive(byte[] frame) {
        VideoDataListener listener = videoDataListener;
        if (needRawVideoData && listener != null) listener.onVideoRecv(frame, frame.length);
    }
}
