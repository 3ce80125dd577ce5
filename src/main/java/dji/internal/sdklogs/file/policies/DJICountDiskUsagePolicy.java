/*
 * Keeps the attached folder at no more than maxCount files by deleting the surplus from the front
 * of the date-sorted listing. shouldRun emits true only when the listing holds more than maxCount
 * entries. run marks the first size-minus-maxCount entries in the inherited deletion set and lets
 * deleteFiles remove them. Without an attached folder, both log an error and emit false.
 */
package dji.internal.sdklogs.file.policies;

import dji.log.DJILog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DJICountDiskUsagePolicy extends DJIDiskUsagePolicyProtocol {
    private static final String TAG = "DJICountDiskUsagePolicy";
    /**
     * Package-visible limit, default 2000; a file count exactly equal to it does not trigger
     * deletion.
     */
    int maxCount = 2000;

    public int getMaxCount() {
        return this.maxCount;
    }

    @Override // dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol
    public Observable<Boolean> run() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<File> sortedFiles) {
                // Mark the oldest files beyond the allowed count for deletion
                int excess = sortedFiles.size() - DJICountDiskUsagePolicy.this.maxCount;
                DJICountDiskUsagePolicy.this.toBeDeletedSet.clear();
                // With 2005 files and the default limit, excess starts at 5 and indices 0 to 4 are
                // marked; when excess starts at zero or below, the loop body never runs.
                for (int index = 0; index < sortedFiles.size() && excess > 0; index++, excess--) {
                    DJICountDiskUsagePolicy.this.toBeDeletedSet.add(sortedFiles.get(index));
                }
                // A folder already within the limit yields true, so callers see success with
                // nothing deleted.
                if (DJICountDiskUsagePolicy.this.toBeDeletedSet.isEmpty()) {
                    return Observable.just(Boolean.valueOf(true));
                }
                return DJICountDiskUsagePolicy.this.deleteFiles();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No bounds check; a limit of 0 makes run mark every listed file.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override // dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol
    public Observable<Boolean> shouldRun() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<File> files) {
                if (files.size() <= DJICountDiskUsagePolicy.this.maxCount) {
                    return Observable.just(Boolean.valueOf(false));
                }
                return Observable.just(Boolean.valueOf(true));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
