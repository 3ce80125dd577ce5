package dji.sdk.camera;

/**
 * The camera's playback manager. CacheBackedCamera creates it once the camera reports playback as
 * supported and destroys it with the camera; it holds nothing that needs releasing.
 */
public class DJIPlaybackManager {

    public DJIPlaybackManager() {
    }

    public void destroy() {
    }
}
