package dji.midware.natives;

// Stand-in for the native video pipeline: takes video data to decode; the simulated aircraft sends none.
public class FPVController {
    private static boolean decodeMode;

    public static void native_transferVideoData(byte[] data, int size) {
    }

    public static void native_setDecodeMode(boolean hardware) {
        decodeMode = hardware;
    }
}
