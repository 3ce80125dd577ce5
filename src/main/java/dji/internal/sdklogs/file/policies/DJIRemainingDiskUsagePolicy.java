/*
 * Limits the attached folder's total size to a percentage of a reference size. The reference is a
 * fixed availableSize or, when that is zero or below, the home directory's free space as reported
 * by DJIDiskUsageManager. shouldRun compares the folder's size with that limit. run computes how
 * many bytes exceed the limit, marks files from the front of the date-sorted listing until that
 * amount is covered, then deletes them through deleteFiles. sizeToReclaim is per-instance state
 * written by run, so overlapping runs on one instance share it.
 */
package dji.internal.sdklogs.file.policies;

import dji.internal.sdklogs.file.DJIDiskUsageManager;
import dji.log.DJILog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DJIRemainingDiskUsagePolicy extends DJIDiskUsagePolicyProtocol {
    private static final String TAG = "DJIRemainingDiskUsagePolicy";
    /**
     * Zero or negative makes getMaxSize use the home directory's free space as the reference.
     */
    private long availableSize = 0;
    private int maxPercentage = 50;
    /**
     * Bytes still to free during the marking loop; it reaches zero or below once enough files are
     * marked.
     */
    long sizeToReclaim;

    /**
     * With availableSize 1,000,000 and 50 percent, the limit is 500,000 bytes; the multiplication
     * happens before the integer division, so rounding down occurs only once, at the end.
     */
    final long getMaxSize() {
        if (this.availableSize > 0) {
            return (this.availableSize * ((long) this.maxPercentage)) / 100;
        }
        // Free space is read at call time, so the limit can differ between shouldRun and run, or
        // between two runs.
        return (DJIDiskUsageManager.getInstance().getHomeDirectoryFreeSpace() * ((long) this.maxPercentage)) / 100;
    }

    public long getAvailableSize() {
        return this.availableSize;
    }

    public int getMaxPercentage() {
        return this.maxPercentage;
    }

    @Override // dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol
    public Observable<Boolean> run() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.managedFolder.getSize().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long size) {
                // Zero or negative when the folder is within the limit, in which case the loop
                // below marks nothing.
                DJIRemainingDiskUsagePolicy.this.sizeToReclaim = size.longValue() - DJIRemainingDiskUsagePolicy.this.getMaxSize();
                return DJIRemainingDiskUsagePolicy.this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<File> sortedFiles) {
                        DJIRemainingDiskUsagePolicy.this.toBeDeletedSet.clear();
                        // Marks whole files until the excess is covered: at 200,000 bytes over,
                        // files of 150,000 and 80,000 are both marked and the count ends at
                        // -30,000, so somewhat more than needed can be freed.
                        for (int index = 0; index < sortedFiles.size() && DJIRemainingDiskUsagePolicy.this.sizeToReclaim > 0; index++) {
                            DJIRemainingDiskUsagePolicy.this.toBeDeletedSet.add(sortedFiles.get(index));
                            DJIRemainingDiskUsagePolicy.this.sizeToReclaim -= sortedFiles.get(index).length();
                        }
                        // Nothing had to go, so true is emitted without calling deleteFiles.
                        if (DJIRemainingDiskUsagePolicy.this.toBeDeletedSet.isEmpty()) {
                            return Observable.just(Boolean.valueOf(true));
                        }
                        return DJIRemainingDiskUsagePolicy.this.deleteFiles();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    /**
     * Not range-checked; values above 100 set the limit above the reference size.
     */
    public void setMaxPercentage(int maxPercentage) {
        this.maxPercentage = maxPercentage;
    }

    @Override // dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol
    public Observable<Boolean> shouldRun() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.managedFolder.getSize().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long size) {
                // A size exactly equal to the limit counts as within it.
                if (size.longValue() <= DJIRemainingDiskUsagePolicy.this.getMaxSize()) {
                    return Observable.just(Boolean.valueOf(false));
                }
                return Observable.just(Boolean.valueOf(true));
            }
        });
    }
}
