/*
 * Deletes files in the attached folder whose last-modified time is older than a cutoff, set either
 * as a day count or, when nonzero, as a millisecond age. shouldRun reports whether the first entry
 * of the date-sorted listing is past the cutoff. run collects every listed file past it into the
 * inherited deletion set and hands that set to deleteFiles. Both return Observables that work on
 * the io scheduler and deliver on the Android main thread. Both emit false without touching the
 * disk when no folder is attached.
 */
package dji.internal.sdklogs.file.policies;

import dji.log.DJILog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DJIAgeDiskUsagePolicy extends DJIDiskUsagePolicyProtocol {
    private static final String TAG = "DJIAgeDiskUsagePolicy";
    /**
     * Used only while maxMillisecondOld is zero; the default of 30 puts the cutoff 2,592,000,000
     * ms before now.
     */
    private long maxDayOld = 30;
    /**
     * Zero means unset; any other value replaces the day count in getMinAcceptableTime.
     */
    private long maxMillisecondOld = 0;


    public long getMaxDayOld() {
        return this.maxDayOld;
    }

    /**
     * Recomputed from the current clock on every call, so the cutoff moves forward slightly
     * between the per-file checks of one scan.
     */
    final long getMinAcceptableTime() {
        return this.maxMillisecondOld == 0 ? System.currentTimeMillis() - (this.maxDayOld * 24) * 3600000 : System.currentTimeMillis() - this.maxMillisecondOld;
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
                // The set is inherited and reused, so clearing it first drops files marked by an
                // earlier run.
                DJIAgeDiskUsagePolicy.this.toBeDeletedSet.clear();
                // Every entry is tested rather than a prefix, so which files get marked does not
                // depend on the list's order.
                for (int index = sortedFiles.size() - 1; index >= 0; index--) {
                    if (sortedFiles.get(index).lastModified() < DJIAgeDiskUsagePolicy.this.getMinAcceptableTime()) {
                        DJIAgeDiskUsagePolicy.this.toBeDeletedSet.add(sortedFiles.get(index));
                    }
                }
                // Nothing is old enough, so true is emitted at once without calling deleteFiles.
                if (DJIAgeDiskUsagePolicy.this.toBeDeletedSet.isEmpty()) {
                    return Observable.just(Boolean.valueOf(true));
                }
                return DJIAgeDiskUsagePolicy.this.deleteFiles();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void setMaxDayOld(long maxDayOld) {
        this.maxDayOld = maxDayOld;
    }

    public void setMaxMillisecondOld(long maxMillisecondOld) {
        this.maxMillisecondOld = maxMillisecondOld;
    }

    @Override // dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol
    public Observable<Boolean> shouldRun() {
        if (this.managedFolder == null) {
            DJILog.e(TAG, DJIDiskUsagePolicyProtocol.NO_MANAGED_FOLDER_ERROR);
            return Observable.just(Boolean.valueOf(false));
        }
        return this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<File> filesList) {
                if (filesList == null || filesList.isEmpty()) {
                    return Observable.just(Boolean.valueOf(false));
                }
                // Only the first entry of the listing, the oldest, is compared with the cutoff.
                return Observable.just(Boolean.valueOf(filesList.get(0).lastModified() < DJIAgeDiskUsagePolicy.this.getMinAcceptableTime()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
