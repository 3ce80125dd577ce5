/*
 * Buffers analytics events in memory and writes them in batches to the SQLite-backed
 * SQLBriteDatabase, while watching the table to tell listeners when it is empty, when a sync is
 * due, and how many rows it holds. add queues an event and flushes the buffer once the count
 * reaches eventBufferSize, and the flush stops storing events while the database file exceeds
 * databaseMaximumSize. setEventBlockSize derives the buffer size and sync threshold and restarts
 * the reactive queries. The query callbacks refresh firstBlock (the oldest rows) and
 * currentCacheSize. Consumers read firstBlock, then call removeFirstBlock to delete those rows
 * after handling them.
 */
package dji.internal.analytics.local;

import dji.internal.network.DJIAnalyticsEvent;
import dji.sdk.sdkmanager.DJISDKManager;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class DJIAnalyticsDatabaseController {

    private static DJIAnalyticsDatabaseController sInstance;

    /**
     * Lazily creates the single instance. The constructor calls setEventBlockSize, which
     * subscribes to the database, so the first call also starts the queries.
     */
    public static synchronized DJIAnalyticsDatabaseController getInstance() {
        if (sInstance == null) {
            sInstance = new DJIAnalyticsDatabaseController();
        }
        return sInstance;
    }

    //region Fields
    private final List<OnCacheStatusChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int databaseMaximumSize;
    /**
     * Row count of the event table, updated by the size() subscription and compared against
     * syncThreshold whenever a new first block arrives.
     */
    long currentCacheSize;
    int eventBlockSize;
    int syncThreshold;
    /**
     * Number of queued events that triggers a flush. It is volatile because add reads it without
     * holding the lock that setEventBlockSize writes under.
     */
    private volatile int eventBufferSize;

    private final SQLBriteDatabase eventDatabase = SQLBriteDatabase.getInstance();
    /**
     * Oldest rows of the table, at most eventBlockSize of them, refilled in place by the peak
     * subscription each time its query re-emits.
     */
    List<DJIAnalyticsEvent> firstBlock;

    private ConcurrentLinkedQueue<DJIAnalyticsEvent> eventBuffer = new ConcurrentLinkedQueue<>();

    /**
     * Incremented by add, and decremented in saveBufferToCache for each event that passes the size
     * check.
     */
    private volatile int currentBufferSize = 0;

    /**
     * Kept so a later setEventBlockSize can unsubscribe the previous peak query before starting
     * one with the new limit.
     */
    private Subscription databaseActionSubscription;
    //endregion

    //region Constructor
    private DJIAnalyticsDatabaseController() {
        // The maximum is compared against the database file size in bytes reported by the helper.
        setDatabaseMaximumSize(2000000);
        setEventBlockSize(5);
    }
    //endregion

    //region Notification Methods
    final void notifyListenersOnEmpty() {
        // Listeners live in a CopyOnWriteArrayList, so this iteration tolerates a listener being
        // added or removed during a callback.
        if (listeners != null && !listeners.isEmpty()) {
            for (OnCacheStatusChangeListener listener : listeners) {
                listener.onEmpty();
            }
        }
    }

    final void notifyListenersOnShouldSync() {
        if (listeners != null && !listeners.isEmpty()) {
            for (OnCacheStatusChangeListener listener : listeners) {
                listener.onShouldSync();
            }
        }
    }

    final void notifyListenersOnSizeChanges(long currentSize) {
        if (listeners != null && !listeners.isEmpty()) {
            for (OnCacheStatusChangeListener listener : listeners) {
                listener.onSizeChanges(currentSize);
            }
        }
    }
    //endregion


    /**
     *
     *  同步 数据 在于本地
     */
    //region Memeber Methods
    private void synchronizeWithLocal() {
        // Unsubscribing first keeps only one peak query alive. Without it, each block-size change
        // would leave an older query still refilling firstBlock with the old limit.
        if (databaseActionSubscription != null) {
            databaseActionSubscription.unsubscribe();
        }
        // SqlBrite re-runs this query whenever event_item changes, so the callback fires after
        // every insert or delete, not just once.
        databaseActionSubscription = eventDatabase.peak(eventBlockSize)
                .subscribe(new Action1<List<DJIAnalyticsEvent>>() {
                    @Override
                    public void call(List<DJIAnalyticsEvent> djiAnalyticsEvents) {
                        if (djiAnalyticsEvents == null || djiAnalyticsEvents.size() == 0) {
                            notifyListenersOnEmpty();
                        } else {
                            // The list is reused rather than replaced, so a caller holding the
                            // list from getFirstBlock sees its contents change.
                            if (firstBlock == null) {
                                firstBlock = new ArrayList<>(eventBlockSize);
                            } else {
                                firstBlock.clear();
                            }
                            firstBlock.addAll(djiAnalyticsEvents);
                            // Example: with syncThreshold 5 and a last reported count of 7 rows,
                            // listeners are told to sync.
                            if (currentCacheSize >= syncThreshold) {
                                notifyListenersOnShouldSync();
                            }
                        }
                    }
                });
        DJISDKManager.getInstance().addSubscription(databaseActionSubscription);
        // Only the peak subscription is tracked for replacement. This size subscription is
        // registered with the SDK manager alone.
        DJISDKManager.getInstance().addSubscription(eventDatabase.size()
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        currentCacheSize = aLong;
                        notifyListenersOnSizeChanges(aLong);
                        // A zero count reports empty here as well as in the peak callback, so
                        // listeners may receive onEmpty twice for one change.
                        if (currentCacheSize == 0) {
                            notifyListenersOnEmpty();
                        }
                    }
                }));

    }

    //该段代码做了几个主要的操作
    public void add(DJIAnalyticsEvent event) {
        //添加事件到 开辟的缓存
        eventBuffer.add(event);
        //当前计数 +1
        currentBufferSize++;
        //如果当 前事件数 超过了缓存容量，去存 数据
        if (currentBufferSize >= eventBufferSize) {
            // Example: with block size 5, the 25th queued event triggers a flush on the caller's
            // thread.
            saveBufferToCache();
        }
    }

    /**
     * Clears in-memory state and closes the database connection. The singleton itself remains,
     * holding the closed database.
     */
    public void destroy() {
        if (firstBlock != null && !firstBlock.isEmpty()) {
            firstBlock.clear();
            firstBlock = null;
        }
        if (listeners != null && !listeners.isEmpty()) {
            listeners.clear();
        }
        if (eventBuffer != null && !eventBuffer.isEmpty()) {
            eventBuffer.clear();
            eventBuffer = null;
        }
        if (eventDatabase != null) {
            eventDatabase.destroy();
        }
    }

    // ERASE THE TABLE REGARDLESS OF THE OBSERVER
    public void eraseDatabase() {
        // Deletes every row. The table change makes the open queries re-emit, so listeners see
        // size 0 and onEmpty.
        eventDatabase.erease();
    }

    public Observable<List<DJIAnalyticsEvent>> getAllLocalEvents() {

        return eventDatabase.peakAll();
    }

    public int getEventBlockSize() {
        return eventBlockSize;
    }

    public synchronized List<DJIAnalyticsEvent> getFirstBlock() {
        return firstBlock;
    }

    /**
     * Deletes as many of the oldest rows as firstBlock holds, then empties the list. The peak
     * query re-emits after the delete and refills the list with the next rows.
     */
    public synchronized List<DJIAnalyticsEvent> removeFirstBlock() {
        eventDatabase.remove(firstBlock.size());
        firstBlock.clear();
        return firstBlock;
    }

    public void removeOnStatusChangeListener(OnCacheStatusChangeListener listener) {
        if (listeners != null && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

    public void removeOne() {
        eventDatabase.remove();
    }

    /**
     *
     * 存 数据 在缓存里
     */
    public synchronized void saveBufferToCache() {
        // The length is read once, so events added during the flush wait for the next flush
        // instead of extending this loop.
        int length = eventBuffer.size();
        int counter = 0;
        for (int i = 0; i < length; i++) {
            DJIAnalyticsEvent e = eventBuffer.remove();
            // Each event is dequeued whether or not it gets written. Once the file size passes
            // databaseMaximumSize, the events dequeued after that point are not stored.
            if (e != null && eventDatabase.getSQLiteDatabaseSizeInBytes() <= databaseMaximumSize) {
                // add returns false when the device is low on storage, so the counter tallies only
                // inserts that were attempted.
                if (eventDatabase.add(e)) 
                    counter++;
                currentBufferSize--;
                
            }
        }

    }

    public void setDatabaseMaximumSize(int mb) {
        databaseMaximumSize = mb;
    }

    public synchronized void setEventBlockSize(int eventBlockSize) {
        this.eventBlockSize = eventBlockSize;
        // Example: block size 10 gives eventBufferSize 50 and syncThreshold 10.
        this.eventBufferSize = this.eventBlockSize * 5; // buffer five event blocks for every database write
        this.syncThreshold = this.eventBlockSize * 1;
        // Restarts the queries so the peak limit follows the new block size.
        synchronizeWithLocal();
    }

    public void setOnStatusChangeListener(OnCacheStatusChangeListener listener) {
        // A listener already present is not added again, so it is notified once per event.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    //endregion

    public interface OnCacheStatusChangeListener {
        void onEmpty();

        void onShouldSync();

        void onSizeChanges(long newSize);
    }
}
