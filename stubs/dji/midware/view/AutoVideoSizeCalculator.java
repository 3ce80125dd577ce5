package dji.midware.view;

// Stand-in for the video view's size helper: fits a video of the chosen ratio into the shown area (turned
// by 90 degrees when rotated) and tells the listener the size.
public class AutoVideoSizeCalculator {
    public interface SizeChangeListener {
        void onVideoSizeChanged(int originalWidth, int originalHeight, int width, int height);
    }

    public static class SizeParams {
        /** Ratios of the picture; _IN16X9 ones are shown inside a 16:9 frame. */
        public enum VideoRatio {
            Ratio16X9(16, 9), Ratio3X2(3, 2), Ratio4X3(4, 3), Ratio4X3_IN16X9(16, 9), Ratio3X2_IN16X9(16, 9);

            final int w, h;

            VideoRatio(int w, int h) {
                this.w = w;
                this.h = h;
            }
        }

        VideoRatio ratio = VideoRatio.Ratio16X9;
        boolean rotated;
        int showWidth, showHeight;

        public SizeParams setVideoRatio(VideoRatio ratio) {
            this.ratio = ratio;
            return this;
        }

        public SizeParams setRotated(boolean rotated) {
            this.rotated = rotated;
            return this;
        }

        public SizeParams setShowSize(int width, int height) {
            showWidth = width;
            showHeight = height;
            return this;
        }
    }

    private final SizeParams params = new SizeParams();
    private SizeChangeListener listener;

    public AutoVideoSizeCalculator setListener(SizeChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public SizeParams getParams() {
        return params;
    }

    public void calculate() {
        int rw = params.rotated ? params.ratio.h : params.ratio.w;
        int rh = params.rotated ? params.ratio.w : params.ratio.h;
        int width = params.showWidth, height = params.showHeight;
        if ((long) width * rh > (long) height * rw) width = height * rw / rh;
        else height = width * rh / rw;
        if (listener != null) listener.onVideoSizeChanged(width, height, params.showWidth, params.showHeight);
    }
}
