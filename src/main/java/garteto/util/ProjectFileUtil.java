package garteto.util;

import android.os.Environment;

import java.io.File;

/** Where the project keeps its files on the device. */
public class ProjectFileUtil {
    /** The folder of the exported videos, made when missing. */
    public static String getVideoFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "SlideshowMaker" + File.separator + "Video");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
