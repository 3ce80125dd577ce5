/*
 * File-system helpers for creating, writing, copying, listing, zipping, hashing and deleting
 * files. The methods that return an Observable do no work until subscribed, and report their
 * outcome through the subscriber rather than by return value. createFileAtPath chains on
 * createFileIfNeededAtPath, which relies on createDirectoryIfNeededAtPath for the parent folder.
 * getAllZipFilesAtPath is getAllFilesAtPath with a fixed extension, and that method uses
 * getAllFilesAtPathNoRecursive for each subfolder. copyFile and removeFilesAtPath subscribe
 * internally and return no result to the caller.
 */
package dji.sdk.util;

import android.text.TextUtils;

import dji.internal.sdklogs.DJISDKLogsEngine;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    /**
     * Copies src to dst with a channel transfer, overwriting dst. Subscribing on the trampoline
     * scheduler runs the work on the calling thread, so the copy has finished or failed before
     * this method returns. The Boolean result is not exposed to the caller.
     */
    public static void copyFile(final File src, final File dst) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isSuccess = false;
                FileChannel srcChannel = null;
                FileChannel dstChannel = null;
                try {
                    srcChannel = new FileInputStream(src).getChannel();
                    dstChannel = new FileOutputStream(dst).getChannel();
                    // Copies from position 0 for the full source size in a single transferTo call.
                    srcChannel.transferTo(0, srcChannel.size(), dstChannel);
                    srcChannel.close();
                    dstChannel.close();
                    isSuccess = true;
                } catch (IOException e) {
                    // Either channel may still be null if its stream failed to open, and
                    // closeQuietly skips nulls.
                    FileUtils.closeQuietly(srcChannel);
                    FileUtils.closeQuietly(dstChannel);
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onError(e);
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.valueOf(isSuccess));
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.trampoline()).subscribe();
    }

    /**
     * Creates the directory and any missing parents. Returns true when the path already exists,
     * even as a plain file; otherwise returns the mkdirs result.
     */
    public static boolean createDirectoryIfNeededAtPath(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * Ensures the file exists, then writes content to it. Emits true on success and false if the
     * file could not be made or a write failed, so an IOException here never reaches onError.
     * Nothing happens until the result is subscribed.
     */
    public static Observable<Boolean> createFileAtPath(final String path, final String content, final Boolean isAppendMethod) {
        return createFileIfNeededAtPath(path).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            public Observable<Boolean> call(Boolean isFileAvailable) {
                if (isFileAvailable.booleanValue()) {
                    FileWriter fileWriter = null;
                    Writer appendWriter = null;
                    try {
                        if (isAppendMethod.booleanValue()) {
                            // Append mode opens the stream for appending and encodes the text as
                            // UTF-8 explicitly.
                            appendWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8"));
                            appendWriter.write(content);
                            appendWriter.flush();
                            appendWriter.close();
                        } else {
                            // Overwrite mode truncates the file, and FileWriter uses the platform
                            // default charset, unlike the append branch.
                            fileWriter = new FileWriter(path, false);
                            fileWriter.write(content);
                            fileWriter.flush();
                            fileWriter.close();
                        }
                    } catch (IOException e) {
                        FileUtils.closeQuietly(appendWriter);
                        FileUtils.closeQuietly(fileWriter);
                        return Observable.just(Boolean.valueOf(false));
                    }
                    return Observable.just(Boolean.valueOf(true));
                }
                return Observable.just(Boolean.valueOf(false));
            }
        });
    }

    /**
     * Emits true if the path already exists, as a file or a directory, or was newly created, and
     * false if creation failed.
     */
    public static Observable<Boolean> createFileIfNeededAtPath(final String filePath) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean flag = false;
                File file = new File(filePath);
                if (file.exists()) {
                    flag = true;
                } else if (!file.isDirectory()) {
                    // Parent folders must exist first, because createNewFile does not create them.
                    // The mkdirs result is ignored, and a failure surfaces as the IOException
                    // below.
                    FileUtils.createDirectoryIfNeededAtPath(file.getParent());
                    try {
                        flag = file.createNewFile();
                    } catch (IOException e) {
                        // A failed create leaves flag false, which is still emitted below unless
                        // the subscriber has unsubscribed.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                    }
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.valueOf(flag));
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Writes every file in fileCollection as a top-level entry of a new zip at zipDestinationPath,
     * overwriting any existing file there. Entries use only the file name, so folder structure is
     * not kept inside the archive.
     */
    public static Observable<Boolean> createZipFromFiles(final String zipDestinationPath, final List<File> fileCollection, final boolean shouldDeleteOriginal) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            public void call(Subscriber<? super Boolean> subscriber) {
                ZipOutputStream zos = null;
                InputStream origin = null;
                try {
                    zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipDestinationPath)));
                    // One 2048-byte buffer is reused for all files and also sets the size of each
                    // BufferedInputStream.
                    byte[] data = new byte[2048];
                    for (File file : fileCollection) {
                        FileInputStream fi = new FileInputStream(file);
                        origin = new BufferedInputStream(fi, data.length);
                        zos.putNextEntry(new ZipEntry(file.getName()));
                        while (true) {
                            // Copies in chunks of at most 2048 bytes. For example, a 5000-byte
                            // file is read as 2048, 2048 and 904 bytes before read returns -1.
                            int count = origin.read(data, 0, data.length);
                            if (count == -1) {
                                break;
                            }
                            zos.write(data, 0, count);
                        }
                        origin.close();
                        // Each original is deleted only after its whole entry has been written,
                        // and the delete result is ignored.
                        if (shouldDeleteOriginal) {
                            FileUtils.deleteFile(file);
                        }
                    }
                    zos.close();
                } catch (Exception e) {
                    // Closes whichever streams were opened before the failure.
                    FileUtils.closeQuietly(origin);
                    FileUtils.closeQuietly(zos);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.valueOf(true));
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Returns false when the file could not be removed, which includes a non-empty directory.
     */
    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Closes a possibly null resource and swallows any IOException. It is used on failure paths,
     * where the earlier exception is what gets reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * True only if the path is a directory with at least one entry, either a file or a subfolder.
     * listFiles yields null for a missing path or a plain file, which gives false.
     */
    public static boolean directoryPathHasFile(String directoryPath) {
        File[] files = new File(directoryPath).listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        return true;
    }

    public static boolean fileExistsAtPath(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Lists the files in filePath plus the files directly inside its immediate subfolders, so
     * descent stops one level down. An empty or null extension accepts every file; otherwise names
     * are matched with a case-sensitive endsWith. A missing directory goes to onError instead of
     * producing an empty list, and the trampoline scheduler keeps the work on the subscribing
     * thread.
     */
    public static Observable<List<File>> getAllFilesAtPath(String filePath, final String fileExtention) {
        final File parentDir = new File(filePath);
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            public void call(Subscriber<? super List<File>> subscriber) {
                List<File> inFiles = new ArrayList();
                if (parentDir.exists()) {
                    File[] files = parentDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            // Subfolders contribute only their own files, through the
                            // non-recursive helper, and anything deeper is skipped.
                            if (file.isDirectory()) {
                                inFiles.addAll(FileUtils.getAllFilesAtPathNoRecursive(file.getPath(), fileExtention));
                            } else if (TextUtils.isEmpty(fileExtention)) {
                                inFiles.add(file);
                            } else if (file.getName().endsWith(fileExtention)) {
                                inFiles.add(file);
                            }
                        }
                    }
                } else if (subscriber.isUnsubscribed()) {
                    return;
                } else {
                    subscriber.onError(null);
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(inFiles);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.trampoline());
    }

    /**
     * Returns the plain files directly in dirPath that match fileExt, never subfolders. A missing
     * or unreadable path yields an empty list.
     */
    public static List<File> getAllFilesAtPathNoRecursive(String dirPath, String fileExt) {
        List<File> inFiles = new ArrayList();
        File[] files = new File(dirPath).listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    if (TextUtils.isEmpty(fileExt)) {
                        inFiles.add(file);
                    } else if (file.getName().endsWith(fileExt)) {
                        inFiles.add(file);
                    }
                }
            }
        }
        return inFiles;
    }

    /**
     * The .zip match is case-sensitive, so a name ending in .ZIP is not listed.
     */
    public static Observable<List<File>> getAllZipFilesAtPath(String filePath) {
        return getAllFilesAtPath(filePath, ".zip");
    }

    /**
     * Returns the entry with the greatest lastModified, which may be a subfolder, or null when the
     * folder is missing or empty. Because the comparison is strict, ties keep the earlier entry in
     * listFiles order; for example, times 5, 9, 9 return the second entry.
     */
    public static File getLatestFilefromDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File lastModifiedFile = files[0];
        for (int i = 1; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                lastModifiedFile = files[i];
            }
        }
        return lastModifiedFile;
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns the 16-byte digest as 32
     * lowercase hex characters, two per byte.
     */
    public static String getMD5HashValueOfAFile(String path) throws NoSuchAlgorithmException, IOException {
        File file = new File(path);
        MessageDigest complete = MessageDigest.getInstance("MD5");
        InputStream fis = new BufferedInputStream(new FileInputStream(file));
        byte[] buffer = new byte[8192];
        while (true) {
            int lengthRead = fis.read(buffer);
            if (lengthRead != -1) {
                complete.update(buffer, 0, lengthRead);
            } else {
                fis.close();
                Formatter formatter = new Formatter();
                byte[] b = complete.digest();
                int length = b.length;
                for (int i = 0; i < length; i++) {
                    // %02x on a Byte prints its unsigned value zero-padded, so 0x0A gives 0a and
                    // -1 gives ff.
                    formatter.format("%02x", new Object[]{Byte.valueOf(b[i])});
                }
                return formatter.toString();
            }
        }
    }

    /**
     * Same scheme as the MD5 method but with SHA1, which gives 20 bytes, that is 40 hex
     * characters.
     */
    public static String getSHA1HashValueOfAFile(String path) throws NoSuchAlgorithmException, IOException {
        File file = new File(path);
        MessageDigest complete = MessageDigest.getInstance("SHA1");
        InputStream fis = new BufferedInputStream(new FileInputStream(file));
        byte[] buffer = new byte[8192];
        while (true) {
            int lengthRead = fis.read(buffer);
            if (lengthRead != -1) {
                complete.update(buffer, 0, lengthRead);
            } else {
                fis.close();
                Formatter formatter = new Formatter();
                byte[] b = complete.digest();
                int length = b.length;
                for (int i = 0; i < length; i++) {
                    formatter.format("%02x", new Object[]{Byte.valueOf(b[i])});
                }
                return formatter.toString();
            }
        }
    }

    public static boolean isDirectory(String filePath) {
        return new File(filePath).isDirectory();
    }

    /**
     * Deletes the files inside filePath and, recursively, inside its subfolders, but leaves the
     * folders themselves in place, including filePath. A path that is not a directory is ignored.
     * Per-file results are discarded by the empty observer, and the work runs synchronously on the
     * calling thread.
     */
    public static void removeFilesAtPath(String filePath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                Observable.from(files).flatMap(new Func1<File, Observable<Boolean>>() {
                    public Observable<Boolean> call(File file) {
                        if (file.isDirectory()) {
                            // Recursion empties the subfolder and reports true however many of its
                            // deletes succeeded.
                            FileUtils.removeFilesAtPath(file.getPath());
                            return Observable.just(Boolean.valueOf(true));
                        }
                        return Observable.just(Boolean.valueOf(FileUtils.deleteFile(file)));
                    }
                }).subscribe(DJISDKLogsEngine.EMPTY_OBSERVER);
            }
        }
    }
}
