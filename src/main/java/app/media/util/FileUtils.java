package app.media.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the bitmap as a JPEG named fileName + ".jpg" into the folder targetPath, creating the
     * folder when needed. IOExceptions are printed.
     */
    public static void saveBitmap(Bitmap bitmap, String targetPath, String fileName) {
        File folder = new File(targetPath);
        folder.mkdirs();
        try {
            FileOutputStream outputStream = new FileOutputStream(new File(folder, fileName + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The files and folders in folder. Throws when folder is missing or is not a folder.
     */
    public static File[] listFiles(File folder) throws FileNotFoundException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new FileNotFoundException(folder.getPath());
        }
        return files;
    }
}
