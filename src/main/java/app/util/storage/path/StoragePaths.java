package app.util.storage.path;

import android.content.Context;

import java.io.File;

/**
 * Paths of the app's storage folders.
 */
public class StoragePaths {
    /**
     * The folder sub under the app's cache folder, created when missing. The path ends with sub, so
     * callers append file names to it.
     */
    public static String getCacheDir(Context context, String sub) {
        File dir = new File(context.getCacheDir(), sub);
        dir.mkdirs();
        return context.getCacheDir().getPath() + (sub.startsWith(File.separator) ? "" : File.separator) + sub;
    }
}
