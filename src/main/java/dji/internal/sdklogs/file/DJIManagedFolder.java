/*
 * Keeps a directory's plain files in bounds through a list of disk-usage policies. Each policy is
 * bound back to the folder when the folder is built, so it can read the folder's path, its total
 * size and its files oldest first. runPolicies walks the policies in the order given, asks each
 * whether it should run and runs it only then, and concatMap holds each policy's work until the
 * one before has completed. Listing, sorting and sizing happen anew on each subscription, so
 * nothing is read from disk until someone subscribes, and later subscriptions see later changes.
 */
package dji.internal.sdklogs.file;

import dji.internal.sdklogs.file.policies.DJIDiskUsagePolicyProtocol;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A folder whose files are kept in bounds by its policies, run one after the other.
 */
public class DJIManagedFolder {
    private final String folderPath;
    private final List<DJIDiskUsagePolicyProtocol> policies;

    public DJIManagedFolder(String folderPath, DJIDiskUsagePolicyProtocol... policies) {
        this.folderPath = folderPath;
        // Arrays.asList gives a fixed-size list over the varargs array, so no policy can be added
        // or removed later; with no policies, runPolicies completes without emitting.
        this.policies = Arrays.asList(policies);
        for (DJIDiskUsagePolicyProtocol policy : policies) {
            // Binding each policy here lets it call back into getSize or getDateSortedFiles when
            // it runs later.
            policy.setManagedFolder(this);
        }
    }

    public String getFolderPath() {
        return folderPath;
    }

    /** Each policy whose shouldRun answers true is run; emits one result per policy. */
    public Observable<Boolean> runPolicies() {
        return Observable.from(policies).concatMap(new Func1<DJIDiskUsagePolicyProtocol, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final DJIDiskUsagePolicyProtocol policy) {
                return policy.shouldRun().concatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean shouldRun) {
                        // A policy that needs no run counts as a success, and TRUE stands in for
                        // its run result.
                        return shouldRun ? policy.run() : Observable.just(Boolean.TRUE);
                    }
                });
            }
        });
    }

    private List<File> listFiles() {
        List<File> files = new ArrayList<File>();
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // gives an empty list, so the size is 0 and the sorted list is empty. Subdirectories are
        // skipped, not descended into.
        File[] entries = new File(folderPath).listFiles();
        if (entries != null) {
            for (File file : entries) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /** The folder's files, oldest first, listed anew on each subscription (a new, editable list). */
    public Observable<List<File>> getDateSortedFiles() {
        return Observable.defer(new Func0<Observable<List<File>>>() {
            @Override
            public Observable<List<File>> call() {
                List<File> files = listFiles();
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // The long difference is reduced to its sign instead of being cast to int,
                        // since a gap of 2^32 ms would cast to 0. For example, times 5000 and 3000
                        // give d = 2000 and so 1, which puts b first; equal times keep listing
                        // order because Collections.sort is stable.
                        long d = a.lastModified() - b.lastModified();
                        return d < 0 ? -1 : (d > 0 ? 1 : 0);
                    }
                });
                return Observable.just(files);
            }
        });
    }

    /** Total bytes of the folder's files, measured on each subscription. */
    public Observable<Long> getSize() {
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                long size = 0;
                for (File file : listFiles()) {
                    // length() gives 0 for a file that vanished after listing, so such a file adds
                    // nothing to the sum.
                    size += file.length();
                }
                return Observable.just(size);
            }
        });
    }
}
