package files;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.logging.FileOps;

/**
 * File helpers of the online-picture download that app.logging.FileOps does not have: renaming a
 * file inside its own folder and clearing a folder down to the names to keep.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Renames the file to newName in the same folder and returns the new path. When the file is
     * missing or the rename fails, the old path comes back unchanged.
     */
    public static String rename(File file, String newName) {
        if (file == null) {
            return null;
        }
        if (TextUtils.isEmpty(newName) || !file.exists()) {
            return file.getAbsolutePath();
        }
        File target = new File(file.getParentFile(), newName);
        if (target.getAbsolutePath().equals(file.getAbsolutePath())) {
            return target.getAbsolutePath();
        }
        if (target.exists()) {
            FileOps.deleteDir(target.getAbsolutePath());
        }
        return file.renameTo(target) ? target.getAbsolutePath() : file.getAbsolutePath();
    }

    /**
     * Deletes every file and folder directly inside dir whose name is not in keepNames. The
     * folder itself stays.
     */
    public static void deleteAllExcept(String dir, String[] keepNames) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return;
        }
        List<String> keep = keepNames == null ? Collections.<String>emptyList() : Arrays.asList(keepNames);
        for (File child : children) {
            if (!keep.contains(child.getName())) {
                FileOps.deleteDir(child.getAbsolutePath());
            }
        }
    }
}
