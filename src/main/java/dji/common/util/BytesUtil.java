package dji.common.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Conversions between strings, numbers and the bytes of the link protocol (UTF-8 text,
 * little-endian numbers).
 */
public class BytesUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] getBytes(String text) {
        return text.getBytes(UTF8);
    }

    public static String getString(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    /** Copies length bytes starting at offset. */
    public static byte[] readBytes(byte[] bytes, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(bytes, offset, result, 0, length);
        return result;
    }

    /** The float held in the first four bytes. */
    public static float getFloat(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }
}
