/*
 * Path helpers for games' local storage: locates a game's directory inside the app's private files
 * area, creates directories, and deletes single files or whole directory trees.
 */
package sdk.internal.lib.core.utils;

import java.io.File;

import sdk.android.api.base.ApiJsonUtils;

public class FileUtils {
    /** Each game's packages live under files/cocos_game/{gameId}, one directory per version. */
    public static String getGameDir(int gameId) {
        return new File(new File(ApiJsonUtils.appContext.getFilesDir(), "cocos_game"), String.valueOf(gameId)).getPath();
    }

    public static boolean createDirs(String path) {
        File dir = new File(path);
        // True when the directory already exists; a plain file at the path makes mkdirs fail, so
        // this returns false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Failures of children are ignored here; the final delete then returns false,
                    // since a directory only deletes when it is empty.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(String path) {
        File file = getFile(path);
        return file != null && file.isFile() && file.delete();
    }
}
