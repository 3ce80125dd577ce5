package dji.internal.sdklogs;

import android.content.Context;
import android.os.Environment;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.internal.network.DJIFeatureFlags;
import dji.internal.network.EventContentMapper;
import dji.internal.network.FeatureFlagsRequest;
import dji.internal.network.NetworkFlagsManager;
import dji.internal.sdklogs.file.DJIDiskUsageManager;
import dji.internal.sdklogs.file.DJIManagedFolder;
import dji.internal.sdklogs.file.policies.DJIAgeDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJICountDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJIRemainingDiskUsagePolicy;
import dji.internal.sdklogs.file.policies.DJIZipDiskUsagePolicy;
import dji.internal.sdklogs.model.DJISDKLogBook;
import dji.internal.sdklogs.model.DJISDKLogEntry;
import dji.log.DJILog;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdk.util.FileUtils;
import rx.Observer;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The SDK's own log: one log book per session, written under
 * external storage/DJI/(package)/SDKLogs/(product), whose folder is kept in bounds by the disk
 * usage policies. archiveLogs zips the product's log files into SDKLogs/Archives, and
 * uploadArchivedLogs sends those archives to the server, deleting each one that arrived.
 */
public class DJISDKLogsEngine {
    private static final String TAG = "DJISDKLogsEngine";
    private static final String NO_PRODUCT = "NoProduct";

    /** Subscribes where a result is not needed; errors are only logged. */
    public static final Observer<Boolean> EMPTY_OBSERVER = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            DJILog.e(TAG, "SDK log file operation failed: " + e);
        }

        @Override
        public void onNext(Boolean result) {
        }
    };

    private static DJISDKLogsEngine instance;
    private final String logsDirectoryPath;
    private final Set<String> managedFolderPaths = new HashSet<String>();
    private String productName = NO_PRODUCT;
    private DJISDKLogBook logBook;
    private boolean isNetworkingEnabled = true;

    public static synchronized DJISDKLogsEngine getInstance() {
        if (instance == null) {
            instance = new DJISDKLogsEngine();
            instance.openLogBook();
        }
        return instance;
    }

    private DJISDKLogsEngine() {
        Context context = DJISDKManager.getInstance().getContext();
        logsDirectoryPath = Environment.getExternalStorageDirectory().getPath() + "/DJI/" + context.getPackageName() + "/SDKLogs";
    }

    public static String getUTCTimeStamp() {
        return EventContentMapper.getUtcTimestamp();
    }

    public synchronized String getProductLogDirectoryPath() {
        return logsDirectoryPath + "/" + productName;
    }

    private String getArchiveDirectoryPath() {
        return logsDirectoryPath + "/Archives";
    }

    /** Prunes the product's folder and starts a new log book in it. */
    private synchronized void openLogBook() {
        String folder = getProductLogDirectoryPath();
        FileUtils.createDirectoryIfNeededAtPath(folder);
        if (managedFolderPaths.add(folder)) {
            DJIDiskUsageManager.getInstance().addManagedFolders(new DJIManagedFolder(folder, new DJIAgeDiskUsagePolicy(), new DJICountDiskUsagePolicy(),
                    new DJIZipDiskUsagePolicy(), new DJIRemainingDiskUsagePolicy()));
        }
        DJIDiskUsageManager.getInstance().runPolicies().subscribe(EMPTY_OBSERVER);
        logBook = new DJISDKLogBook();
        logBook.createLogFilesIfNeeded();
        logBook.addEntry(new DJISDKLogEntry("SDK " + DJISDKManager.getInstance().getSDKVersion() + " log book " + logBook.bookName + " for " + productName, null));
        logBook.saveToDiskWithCompletion(null);
    }

    /** Moves the log to the folder of the product now connected, if that is another one. */
    public synchronized void updateProduct() {
        DJIBaseProduct product = DJISDKManager.getInstance().getDJIProduct();
        String name = (product == null || product.getModel() == null) ? NO_PRODUCT : product.getModel().getDisplayName().replace('/', '_');
        if (!name.equals(productName)) {
            logBook.addEntry(new DJISDKLogEntry("Product changed from " + productName + " to " + name, null));
            logBook.saveToDiskWithCompletion(null);
            productName = name;
            openLogBook();
        }
    }

    /** Uploads go out only while the flags allow networking; no flags allow it. */
    public synchronized void updateConfigBasedOnFlags(DJIFeatureFlags flags) {
        isNetworkingEnabled = flags == null || flags.isNetworkingEnabled();
    }

    /**
     * Writes the log book out and zips the product's log files; returns the archive's path. The
     * callback hears whether the archive was made.
     */
    public synchronized String archiveLogs(final DJICommonCallbacks.DJICompletionCallback callback) {
        final String archivePath = getArchiveDirectoryPath() + "/" + getUTCTimeStamp() + "_UTC.zip";
        FileUtils.createDirectoryIfNeededAtPath(getArchiveDirectoryPath());
        logBook.saveToDiskWithCompletion(null);
        List<File> files = FileUtils.getAllFilesAtPathNoRecursive(getProductLogDirectoryPath(), null);
        FileUtils.createZipFromFiles(archivePath, files, false).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                CallbackDispatcher.postCompletion(callback, null);
            }

            @Override
            public void onError(Throwable e) {
                new File(archivePath).delete();
                CallbackDispatcher.postCompletion(callback, DJIError.COMMON_EXECUTION_FAILED);
            }

            @Override
            public void onNext(Boolean result) {
            }
        });
        return archivePath;
    }

    /** Sends the archives one by one; the first failure ends the upload and keeps the rest. */
    public void uploadArchivedLogs(DJICommonCallbacks.DJICompletionCallback callback) {
        List<File> archives = FileUtils.getAllFilesAtPathNoRecursive(getArchiveDirectoryPath(), ".zip");
        if (!isNetworkingEnabled) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        } else if (archives.isEmpty()) {
            CallbackDispatcher.postCompletion(callback, DJIError.MEDIA_NO_SUCH_FILE);
        } else {
            uploadNext(archives.iterator(), callback);
        }
    }

    private void uploadNext(final Iterator<File> archives, final DJICommonCallbacks.DJICompletionCallback callback) {
        if (!archives.hasNext()) {
            CallbackDispatcher.postCompletion(callback, null);
            return;
        }
        final File archive = archives.next();
        NetworkFlagsManager.getInstance().uploadSdkLog(archive, new FeatureFlagsRequest.FeatureFlagsListener() {
            @Override
            public void onSuccess(Object result) {
                FileUtils.deleteFile(archive);
                uploadNext(archives, callback);
            }

            @Override
            public void onFailure() {
                DJILog.d(TAG, "Upload of " + archive.getName() + " failed; it stays archived");
                CallbackDispatcher.postCompletion(callback, DJIError.COMMON_EXECUTION_FAILED);
            }
        });
    }

    /** Writes out the log book; the next getInstance starts a new engine. */
    public void destroy() {
        synchronized (DJISDKLogsEngine.class) {
            if (logBook != null) {
                logBook.saveToDiskWithCompletion(null);
            }
            instance = null;
        }
    }
}
