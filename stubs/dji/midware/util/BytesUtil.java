package dji.midware.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

// Stand-in for the link's byte helpers: the protocol is little-endian, text is UTF-8.
public class BytesUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] getBytes(String s) {
        return s.getBytes(UTF8);
    }

    public static String getString(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    public static byte[] readBytes(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }

    public static float getFloat(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }
}
