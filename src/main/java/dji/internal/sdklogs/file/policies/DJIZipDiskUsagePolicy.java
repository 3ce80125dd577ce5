/*
 * Packs the eligible files of the attached folder into one archive whose path is built from the
 * folder path and a UTC timestamp. It inherits shouldRun and maxSize from the size policy, so the
 * same size threshold triggers it. run itself ignores the threshold and archives every eligible
 * file. A file is eligible when it is not a directory, not hidden and has no "zip" in its name,
 * which keeps earlier archives out of new ones.
 */
package dji.internal.sdklogs.file.policies;

import dji.internal.network.EventContentMapper;
import dji.log.DJILog;
import dji.sdk.util.FileUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DJIZipDiskUsagePolicy extends DJISizeDiskUsagePolicy {
    private static final String TAG = "DJIZipDiskUsagePolicy";

    @Override
    public Observable<Boolean> run() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<File> Files) {
                // Skip existing archives, directories and hidden files
                int index = 0;
                int size = Files.size();
                // The index advances only when nothing is removed, because a removal shifts the
                // next entry into the current slot; size is decremented to match.
                while (index < size) {
                    File file = Files.get(index);
                    // The name test is a substring match, so any file with "zip" anywhere in its
                    // name is skipped as well.
                    if (file.getName().contains("zip") || file.isDirectory() || file.isHidden()) {
                        Files.remove(index);
                        size--;
                    } else {
                        index++;
                    }
                }
                // Nothing is left to archive, so true is emitted without creating an archive.
                if (Files.isEmpty()) {
                    return Observable.just(Boolean.valueOf(true));
                }
                // The result of FileUtils.createZipFromFiles is passed through as this policy's
                // result; the output path has the form folder/timestamp_UTC.zip.
                return FileUtils.createZipFromFiles(String.format("%s/%s_UTC.zip", DJIZipDiskUsagePolicy.this.managedFolder.getFolderPath(), EventContentMapper.getUtcTimestamp()), Files, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
