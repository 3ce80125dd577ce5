package app.media.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public abstract class CompressionUtils {
    /**
     * The caller owns outputStream; it is finished and flushed but not closed. IOExceptions are
     * printed and swallowed, so the output can end truncated without notice.
     */
    public static void writeCompressed(final byte[] bytes, final OutputStream outputStream) {
        DeflaterOutputStream deflater = new DeflaterOutputStream(outputStream);

        try {
            deflater.write(bytes, 0, bytes.length);
            deflater.finish();
            deflater.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads until read returns 0 or -1. On an IOException, the bytes inflated so far are returned.
     */
    public static byte[] readDecompressed(final InputStream inputStream) {
        InflaterInputStream inflater = new InflaterInputStream(inputStream);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);

        try {
            byte[] buf = new byte[1024];
            int length = 1024;

            while ((length = inflater.read(buf, 0, length)) > 0) {
                outputStream.write(buf, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputStream.toByteArray();
    }

    /**
     * The output buffer is presized to the input length. If an exception occurs, the input array
     * is returned unchanged.
     */
    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] byteBuffer = new byte[1024];

        try {
            while (!deflater.finished()) {
                int numberOfBytes = deflater.deflate(byteBuffer);
                outputStream.write(byteBuffer, 0, numberOfBytes);
            }

            data = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Frees the native zlib state; the Deflater cannot be used after this.
        deflater.end();
        return data;
    }

    /**
     * If inflating fails, for example on data that is not zlib format, the input array is returned
     * unchanged.
     */
    public static byte[] decompress(byte[] data) {
        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] byteBuffer = new byte[1024];

        try {
            while (!decompresser.finished()) {
                int numberOfBytes = decompresser.inflate(byteBuffer);
                if (numberOfBytes == 0 && decompresser.needsInput())
                    throw new java.util.zip.DataFormatException("Truncated input");
                outputStream.write(byteBuffer, 0, numberOfBytes);
            }

            data = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        decompresser.end();
        return data;
    }
}
