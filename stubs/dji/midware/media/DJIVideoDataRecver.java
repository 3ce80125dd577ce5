package dji.midware.media;

// Stand-in for the link's video receiver: hands the raw video stream to the listeners set. The simulated
// aircraft has no camera sensor and sends no video data, so the listeners are kept but never called.
public class DJIVideoDataRecver {
    public interface VideoDataListener {
        void onVideoRecv(byte[] data, int size);
    }

    private static final DJIVideoDataRecver INSTANCE = new DJIVideoDataRecver();
    private boolean needRawVideoData;
    private VideoDataListener videoDataListener, fpvVideoDataListener;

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
}
