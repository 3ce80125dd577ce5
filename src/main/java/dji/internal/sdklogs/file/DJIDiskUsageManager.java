/*
 * Keeps a process-wide list of DJIManagedFolder objects and runs each folder's own policies when
 * asked, reporting progress as an Rx stream. Folders are registered with addManagedFolders before
 * runPolicies is called. runPolicies starts every folder's policies through flatMap on the io
 * scheduler and emits one true as each folder's stream completes. A shared counter finishes the
 * outer stream once all registered folders are done, and any folder error is passed to the caller.
 */
package dji.internal.sdklogs.file;

import android.os.Environment;

import dji.internal.sdklogs.DJISDKLogsEngine;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DJIDiskUsageManager {
    /**
     * Number of folders whose policies have completed in the current run; runPolicies resets it,
     * so two runs at the same time would share and corrupt one count.
     */
    int currentFolderIndex = 0;
    List<DJIManagedFolder> managedFolders = new ArrayList();

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * creates the single instance exactly once across threads.
     */
    private static class SingletonHolder {
        private static DJIDiskUsageManager instance = new DJIDiskUsageManager();

        private SingletonHolder() {
        }
    }

    public static DJIDiskUsageManager getInstance() {
        return SingletonHolder.instance;
    }

    private DJIDiskUsageManager() {
    }

    public void addManagedFolders(DJIManagedFolder... managedFolders) {
        for (DJIManagedFolder folder : managedFolders) {
            this.managedFolders.add(folder);
        }
    }

    public long getHomeDirectoryCapacity() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getTotalSpace();
    }

    public long getHomeDirectoryFreeSpace() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getFreeSpace();
    }

    public Observable<Boolean> runPolicies() {
        this.currentFolderIndex = 0;
        // With no folders registered, the caller still gets a single true followed by completion,
        // delivered on the main thread.
        if (this.managedFolders == null || this.managedFolders.isEmpty()) {
            return Observable.just(Boolean.valueOf(true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                Observable.from(DJIDiskUsageManager.this.managedFolders).flatMap(new Func1<DJIManagedFolder, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(DJIManagedFolder djiManagedFolder) {
                        // The outer subscriber gets one true per folder when that folder's stream
                        // completes, not one per item the folder emits.
                        return djiManagedFolder.runPolicies().doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                subscriber.onNext(Boolean.valueOf(true));
                                DJIDiskUsageManager.this.currentFolderIndex++;
                                // With three folders the counter goes 1, 2, 3, and only on the
                                // third completion, in whatever order the folders finish, does the
                                // outer stream complete.
                                if (DJIDiskUsageManager.this.currentFolderIndex >= DJIDiskUsageManager.this.managedFolders.size()) {
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }).subscribe(DJISDKLogsEngine.EMPTY_OBSERVER);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
