/*
 * Checks CompressionUtils in three ways. Byte arrays and streams decompress back to the original.
 * Repetitive text actually gets smaller. decompress returns a truncated compressed array unchanged
 * instead of failing.
 */
package app.media.util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

public class CompressionUtilsTest {
    private final byte[] text = "Waypoint path, Waypoint path, Waypoint path".getBytes(StandardCharsets.UTF_8);

    @Test
    public void compressAndDecompressGiveTheBytesBack() {
        // Passing a copy means a compress that changed its input cannot change the expected bytes.
        byte[] compressed = CompressionUtils.compress(text.clone());
        assertTrue(compressed.length < text.length);
        assertArrayEquals(text, CompressionUtils.decompress(compressed));
    }

    @Test
    public void streamsGiveTheBytesBack() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressionUtils.writeCompressed(text, out);
        assertArrayEquals(text, CompressionUtils.readDecompressed(new ByteArrayInputStream(out.toByteArray())));
    }

    /**
     * The timeout makes a decompress that never finishes on bad input fail the test instead of
     * hanging it.
     */
    @Test(timeout = 5000)
    public void truncatedInputIsReturnedUnchanged() {
        byte[] compressed = CompressionUtils.compress(text.clone());
        // Keeps the first half of the compressed bytes, so the stream ends early.
        byte[] truncated = Arrays.copyOf(compressed, compressed.length / 2);
        assertArrayEquals(truncated, CompressionUtils.decompress(truncated));
    }
}
