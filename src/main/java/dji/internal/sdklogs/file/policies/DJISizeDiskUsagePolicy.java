/*
 * Caps the attached folder's total size at maxSize bytes, default 150,000,000, by deleting files
 * from the front of the date-sorted listing until the excess is covered. shouldRun emits true only
 * when the folder is larger than maxSize. run reads the folder size, stores the excess in
 * sizeToReclaim, marks files in the inherited deletion set and hands them to deleteFiles. The
 * setters use decimal units, so a kilobyte here is 1,000 bytes.
 */
package dji.internal.sdklogs.file.policies;

import dji.log.DJILog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DJISizeDiskUsagePolicy extends DJIDiskUsagePolicyProtocol {
    private static final String TAG = "DJISizeDiskUsagePolicy";
    /**
     * Package-visible byte limit; a folder of exactly this size is treated as within it.
     */
    long maxSize = 150000000;
    long sizeToReclaim;

    public long getMaxSize() {
        return this.maxSize;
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
                // For a 150,200,000-byte folder with the default limit, this is 200,000; a value
                // of zero or below means nothing gets marked.
                DJISizeDiskUsagePolicy.this.sizeToReclaim = size.longValue() - DJISizeDiskUsagePolicy.this.maxSize;
                return DJISizeDiskUsagePolicy.this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<File> fileList) {
                        DJISizeDiskUsagePolicy.this.toBeDeletedSet.clear();
                        // Each marked file's length is subtracted, and marking stops once the
                        // remainder reaches zero or below, so the last file marked can overshoot
                        // the target.
                        for (int index = 0; index < fileList.size() && DJISizeDiskUsagePolicy.this.sizeToReclaim > 0; index++) {
                            DJISizeDiskUsagePolicy.this.toBeDeletedSet.add(fileList.get(index));
                            DJISizeDiskUsagePolicy.this.sizeToReclaim -= fileList.get(index).length();
                        }
                        // A folder already under the limit yields true without calling
                        // deleteFiles.
                        if (DJISizeDiskUsagePolicy.this.toBeDeletedSet.isEmpty()) {
                            return Observable.just(Boolean.valueOf(true));
                        }
                        return DJISizeDiskUsagePolicy.this.deleteFiles();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void setMaxSizeInGB(long GB) {
        // The long operand promotes the int literal to long, so an argument of 5 gives
        // 5,000,000,000 without int overflow.
        this.maxSize = 1000000000 * GB;
    }

    public void setMaxSizeInKB(long KB) {
        // setMaxSizeInKB(150000) gives the same 150,000,000-byte default.
        this.maxSize = 1000 * KB;
    }

    public void setMaxSizeInMB(long MB) {
        // setMaxSizeInMB(150) reproduces the default of 150,000,000 bytes.
        this.maxSize = 1000000 * MB;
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
                if (size.longValue() <= DJISizeDiskUsagePolicy.this.maxSize) {
                    return Observable.just(Boolean.valueOf(false));
                }
                return Observable.just(Boolean.valueOf(true));
            }
        });
    }
}
