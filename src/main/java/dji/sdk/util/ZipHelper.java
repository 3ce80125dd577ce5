/*
 * Extracts a zip archive into a destination directory, one entry at a time. Each entry's path is
 * resolved against the destination and checked before anything is written. Directory entries
 * become directories. File entries are streamed through one shared buffer into new files, and
 * their parent directories are created as needed.
 */
package dji.sdk.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a directory.
 */
public class ZipHelper {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ZipHelper instance = new ZipHelper();

    public static ZipHelper getInstance() {
        return instance;
    }

    /**
     * Extracts every entry of the zip at zipPath under destDir, creating the directories it needs.
     * An entry that would land outside destDir is refused.
     */
    public void ectract(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        // The trailing separator makes the prefix check exact: an entry resolving to
        // "/data/out2/x" does not pass for a destination of "/data/out".
        String destCanonical = dest.getCanonicalPath() + File.separator;
        InputStream in = new FileInputStream(zipPath);
        ZipInputStream zis = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // The canonical path collapses ".." and symbolic links, so an entry named "../x"
                // resolves outside the destination and is rejected before any file is opened.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("Zip entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates parents for archives that list a file without a separate entry for its
                // directory.
                out.getParentFile().mkdirs();
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, which ends this loop and
                    // moves on to the next entry.
                    while ((n = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            // Closing the ZipInputStream also closes the underlying FileInputStream.
            zis.close();
        }
    }
}
