package dji.logic.album.manager;

import android.content.Context;

import dji.midware.data.config.P3.ProductType;

// Stand-in for the aircraft's SD-card album (simulated): makes the album of the connected aircraft.
public class AlbumManagerFactory {
    public static AlbumManager create(Context context, ProductType type, String cacheDir) {
        return new AlbumManager(cacheDir);
    }
}
