package dji.common.util;

/**
 * Names the lens mounted on a camera from the identifiers the camera reports.
 */
public class DJILensFeatureUtils {

    /**
     * The product name of the lens with these identifiers. No lens of this build is known by its
     * identifiers, so the name is empty, which callers report as unknown.
     */
    public static String getProductName(int memberId, int modelId, String hardVersion) {
        return "";
    }
}
