package dji.common.camera;

/**
 * Focus target on the picture, x and y from 0 to 1.
 */
public class CameraLensFocusTargetPoint {
    private float x;
    private float y;

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
