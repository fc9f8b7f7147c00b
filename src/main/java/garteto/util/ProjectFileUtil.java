package garteto.util;

import android.os.Environment;

import java.io.File;

/** The app's folders in the device's storage. */
public class ProjectFileUtil {
    public static final String cafDirectory = "caf";

    /** The named folder under the app's folder, made when it is missing. */
    public static String getDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "SlideshowMaker" + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder of the exported videos. */
    public static String getVideoFolder() {
        return getDirectory("Video");
    }
}
