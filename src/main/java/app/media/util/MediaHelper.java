package app.media.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaHelper {

    /**
     * Set by every connectScanner call. A later call replaces it; each ScanClientWrapper keeps and
     * disconnects its own connection.
     */
    static MediaScannerConnection scannerConnection = null;

    /***
     * Creates and returns a downscaled image thumbnail with the given {@code widthPixels} and
     * {@code heightPixels}.
     *
     * @param imagePath    path to the input image from which to create the thumbnail.
     * @param widthPixels  the thumbnail width in pixels.
     * @param heightPixels the thumbnail height in pixels.
     */
    public static Bitmap createImageThumbnail(String imagePath, final int widthPixels, final int heightPixels) {
        // Decode only the dimensions of the image first
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // With this flag set, decodeFile fills only outWidth and outHeight and returns no pixels.
        // The flag must be cleared before the second decode, or that decode also returns no
        // bitmap.
        opts.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);
        opts.inJustDecodeBounds = false;

        // Set the sample size to scale down with
        int sampleSize = Math.min(opts.outHeight / heightPixels, opts.outWidth / widthPixels);
        // Takes the smaller ratio so the decoded image stays at least as large as the target on
        // both axes. For example, 4000x3000 for 512x384 gives min(7, 7) = 7. A source smaller than
        // the target gives 0, which becomes 1 (full size). Both target dimensions must be
        // positive, or the division above throws.
        opts.inSampleSize = ((sampleSize > 0) ? sampleSize : 1);

        // Regular decode and extract
        bm = BitmapFactory.decodeFile(imagePath, opts);
        // Center-crops to exactly widthPixels x heightPixels. The intermediate decoded bitmap is
        // recycled, so only the returned one may be used.
        return ThumbnailUtils.extractThumbnail(bm, widthPixels, heightPixels, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /***
     * Creates and returns a downscaled and cropped video thumbnail with the given
     * {@code widthPixels} and {@code heightPixels}.
     *
     * @param vidPath      path to the input video from which to create the thumbnail.
     * @param widthPixels  the thumbnail width in pixels.
     * @param heightPixels the thumbnail height in pixels.
     * @param codec        the codec with which to decode the video frame.
     */
    @SuppressWarnings("SameParameterValue")
    public static Bitmap createVideoThumbnail(String vidPath, final int widthPixels, final int heightPixels, int codec) {
        Bitmap bm = ThumbnailUtils.createVideoThumbnail(vidPath, codec);
        return ThumbnailUtils.extractThumbnail(bm, widthPixels, heightPixels,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /***
     * Creates and saves a 512x384 video thumbnail for the given source video at {@code vidPath} to the target path
     * {@code targetPath}.
     *
     * @param vidPath    path to the input video from which to create and save the thumbnail.
     * @param targetPath the target thumbnail file to create.
     */
    public static Bitmap saveVideoThumbnail(String vidPath, String targetPath) {
        // The size is fixed at 512x384. The bitmap is returned after saving so the caller can also
        // display it.
        Bitmap bm = createVideoThumbnail(vidPath, 512, 384,
                MediaStore.Images.Thumbnails.MINI_KIND);
        FileUtils.saveBitmap(bm, targetPath, FileNameUtils.getFileName(vidPath));
        return bm;
    }

    public static String getMimeType(String target) {
        // Get file extension for file identified by filename and create an appropriate MIME type for intent
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(target);
        return map.getMimeTypeFromExtension(extension);
    }

    private static final String ACTION_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    public static void scanDirectory(Context context, String dirName) {
        Intent intent = new Intent(MediaHelper.ACTION_SCAN_DIR);
        intent.setData(Uri.fromFile(new File(dirName)));
        context.sendBroadcast(intent);
    }

    /**
     * Forwards both callbacks to the wrapped client. It starts the scan once connected and
     * disconnects once every issued scan has completed, reporting the path given to connectScanner
     * rather than s.
     */
    static final class ScanClientWrapper implements MediaScannerConnection.MediaScannerConnectionClient {
        final MediaScannerConnection.MediaScannerConnectionClient wrappedClient;
        final String path;
        final AtomicInteger pending = new AtomicInteger();
        volatile MediaScannerConnection connection;

        ScanClientWrapper(MediaScannerConnection.MediaScannerConnectionClient wrappedClient, String path) {
            this.wrappedClient = wrappedClient;
            this.path = path;
        }

        @Override
        public void onMediaScannerConnected() {
            wrappedClient.onMediaScannerConnected();
            // Scanning can only start here, because the connection is usable only after this
            // callback.
            int count = countScans(path);
            if (count <= 0) {
                connection.disconnect();
                return;
            }
            pending.set(count);
            scanFileOrDirectory(connection, path);
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            wrappedClient.onScanCompleted(path, uri);
            if (pending.decrementAndGet() <= 0) {
                connection.disconnect();
            }
        }
    }

    private static int countScans(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return 1;
        }
        int count = 0;
        try {
            for (File f : FileUtils.listFiles(file)) {
                count++;
            }
        } catch (FileNotFoundException e) {
            return 0;
        }
        return count;
    }

    /**
     * Asynchronous. The listener hears about the connection first and the completed scan later.
     */
    public static void connectScanner(Context context, String path, MediaScannerConnection.MediaScannerConnectionClient listener) {
        ScanClientWrapper scannerClient = new ScanClientWrapper(listener, path);
        scannerConnection = new MediaScannerConnection(context, scannerClient);
        scannerClient.connection = scannerConnection;
        scannerConnection.connect();
    }

    public static Bitmap getVideoFrame(String videoPath, int width, int height) throws IOException {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // From ICE_CREAM_SANDWICH on, the overload with an empty header map is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }

            // Any failure while setting the source or reading the frame leaves bitmap null, and
            // null is returned.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // No frame could be read; null is returned
        } catch (Exception ex) {
            // No frame could be read; null is returned
        } finally {
            try {
                // Runs on every path so the retriever is always released.
                retriever.release();
            } catch (RuntimeException e) {
                // Failures on release are ignored
            }
        }

        return bitmap;
    }

    public static void scanFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * If listing throws, nothing is scanned, so onScanCompleted never fires.
     */
    private static void scanFileOrDirectory(MediaScannerConnection scannerConnection, String path) {
        File folder = new File(path);
        if (folder.isDirectory()) {
            try {
                for (File file : FileUtils.listFiles(folder)) {
                    scannerConnection.scanFile(file.getAbsolutePath(), getMimeType(file.getAbsolutePath()));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            scannerConnection.scanFile(path, getMimeType(path));
        }
    }
}
