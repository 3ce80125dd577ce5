package dji.sdk.util;

/**
 * Geometry between the camera's image and directions in the world (x north, y east, z down): the
 * camera is a pinhole with a 94 degree diagonal field of view on a 4:3 image, pointed by the
 * gimbal's yaw, pitch and roll. Image points are normalised to [0, 1], (0.5, 0.5) at the centre.
 */
public class DirectionCalculate {
    /** Half the image width and height on the focal plane at distance 1 (tan 47 degrees, 4:3). */
    private static final float HALF_WIDTH = (float) (Math.tan(Math.toRadians(47.0)) * 0.8);
    private static final float HALF_HEIGHT = (float) (Math.tan(Math.toRadians(47.0)) * 0.6);

    private static float gimbalYaw = 0.0f;
    private static float gimbalPitch = 0.0f;
    private static float gimbalRoll = 0.0f;

    /**
     * The gimbal's attitude in radians.
     */
    public static synchronized void updateGimbalParam(float yaw, float pitch, float roll) {
        gimbalYaw = yaw;
        gimbalPitch = pitch;
        gimbalRoll = roll;
    }

    /**
     * Writes into result the image point (x, y) as the level camera sees it: the gimbal's roll is
     * turned back around the image centre.
     */
    public static synchronized void adjustXY(float[] result, float x, float y) {
        double dx = (x - 0.5f) * HALF_WIDTH;
        double dy = (y - 0.5f) * HALF_HEIGHT;
        double cos = Math.cos(gimbalRoll);
        double sin = Math.sin(gimbalRoll);
        result[0] = (float) ((dx * cos - dy * sin) / HALF_WIDTH) + 0.5f;
        result[1] = (float) ((dx * sin + dy * cos) / HALF_HEIGHT) + 0.5f;
    }

    /**
     * The image point {x, y} towards which the world direction {x, y, z} points, seen through the
     * camera's current attitude.
     */
    public static synchronized float[] calculateCurrMovingDir(float[] direction) {
        double cy = Math.cos(gimbalYaw), sy = Math.sin(gimbalYaw);
        double cp = Math.cos(gimbalPitch), sp = Math.sin(gimbalPitch);
        double cr = Math.cos(gimbalRoll), sr = Math.sin(gimbalRoll);
        double wx = direction[0], wy = direction[1], wz = direction[2];
        // World to camera: the transpose of Rz(yaw) * Ry(pitch) * Rx(roll).
        double x1 = cy * wx + sy * wy;
        double y1 = -sy * wx + cy * wy;
        double forward = cp * x1 - sp * wz;
        double z1 = sp * x1 + cp * wz;
        double right = cr * y1 + sr * z1;
        double down = -sr * y1 + cr * z1;
        return new float[]{(float) (0.5 + right / forward / HALF_WIDTH * 0.5), (float) (0.5 + down / forward / HALF_HEIGHT * 0.5)};
    }
}
