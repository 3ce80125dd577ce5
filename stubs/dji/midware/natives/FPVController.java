package dji.midware.natives;

// Stand-in for the native video pipeline: hands the video data to decode to the decoder in use.
public class FPVController {
    private static boolean decodeMode;

    public static void native_transferVideoData(byte[] data, int size) {
        dji.midware.media.DJIVideoDecoder.decode(data, size);
    }

    public static void native_setDecodeMode(boolean hardware) {
        decodeMode = hardware;
    }
}
