package dji.logic.album.manager;

import dji.logic.album.model.DJIAlbumPullErrorType;

// Stand-in for the aircraft's SD-card album (simulated): the callbacks of a pull from the card.
public interface AlbumCallbacks {
    interface PullCallback<T> {
        void onStart();

        void onProgress(long current, long total);

        void onRateUpdate(long current, long total, long persize);

        void onSuccess(T result);

        void onFailure(DJIAlbumPullErrorType errorType);
    }

    interface PullListener<T> extends PullCallback<T> {
    }
}
