// Stand-in for MobTools (not served): file helpers.
package com.mob.tools.utils;

import java.io.File;

/**
 * Deletes a file by its path.
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
