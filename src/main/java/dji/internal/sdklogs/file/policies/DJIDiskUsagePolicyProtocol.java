/*
 * Base for the disk usage policies: it holds the attached folder, that folder's date-sorted file
 * listing and a set of files a subclass has chosen to delete. A subclass's run fills
 * toBeDeletedSet and then calls deleteFiles, which subscribes to the listing again and removes
 * only entries found in the set. setManagedFolder must be called with a folder before run or
 * shouldRun do any work.
 */
package dji.internal.sdklogs.file.policies;

import dji.internal.sdklogs.file.DJIManagedFolder;
import dji.sdk.util.FileUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DJIDiskUsagePolicyProtocol {
    private static final String TAG = "DJIRemainingDiskUsagePolicy";
    protected static final String NO_MANAGED_FOLDER_ERROR = "You can't test or run a policy without attaching it to a managed folder.";
    protected DJIManagedFolder managedFolder;
    /**
     * Taken from the folder in setManagedFolder; run, shouldRun and deleteFiles all subscribe to
     * this same Observable.
     */
    protected Observable<List<File>> sortedByDateFileList;
    /**
     * Shared mutable state written by run and read by deleteFiles, so a subclass must fill it
     * before deleteFiles is subscribed.
     */
    protected Set<File> toBeDeletedSet = new HashSet<>();

    public abstract Observable<Boolean> run();

    public void setManagedFolder(DJIManagedFolder managedFolder) {
        this.managedFolder = managedFolder;
        // Passing null clears the folder but keeps the previous listing; the null checks in the
        // subclasses then block any use of it.
        if (managedFolder != null) {
            this.sortedByDateFileList = managedFolder.getDateSortedFiles();
        }
    }

    /**
     * Emits one Boolean per matched file, the result of FileUtils.deleteFile, rather than a single
     * overall result; an empty set gives a stream with no items.
     */
    protected Observable<Boolean> deleteFiles() {
        return this.sortedByDateFileList.flatMap(new Func1<List<File>, Observable<File>>() {
            @Override
            public Observable<File> call(List<File> sortedFiles) {
                return Observable.from(sortedFiles);
            }
        }).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                // Matching uses File equality, which compares pathnames, so the relisted files
                // must carry the same paths the subclass marked.
                return DJIDiskUsagePolicyProtocol.this.toBeDeletedSet.contains(file);
            }
        }).flatMap(new Func1<File, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(File file) {
                return Observable.just(Boolean.valueOf(FileUtils.deleteFile(file)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public abstract Observable<Boolean> shouldRun();
}
