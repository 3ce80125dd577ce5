package app.media.util;

import java.io.File;

public class FileNameUtils {

    /**
     * The name of the file at path, without its folder and extension: "/DCIM/DJI_0001.MP4" gives
     * "DJI_0001".
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0) ? name.substring(0, dot) : name;
    }
}
