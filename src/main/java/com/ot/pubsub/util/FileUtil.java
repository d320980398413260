/*
 * Reads, writes and deletes UTF-8 text files named by a key under the "pubsub" subfolder of the
 * app's files folder, each located through file(key). Read and write log failures through Logger2
 * instead of throwing, and read then gives an empty string.
 */
package com.ot.pubsub.util;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files of the SDK, one a key, in the app's "pubsub" folder. */
public final class FileUtil {
    private FileUtil() {
    }

    private static File file(String key) {
        Context context = AppPackageUtils.getAppContext();
        return new File(new File(context.getFilesDir(), "pubsub"), key);
    }

    /** The file's text, or "" when there is none. */
    public static String read(String key) {
        try {
            File file = file(key);
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            Logger2.error("FileUtil", "read " + key, e);
            return "";
        }
    }

    public static void write(String key, String text) {
        try {
            File file = file(key);
            // Makes the pubsub folder when it is missing; Files.write then replaces any old
            // content.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger2.error("FileUtil", "write " + key, e);
        }
    }

    /**
     * Unlike read and write, any exception here reaches the caller; a missing file is simply left
     * as it is.
     */
    public static void delete(String key) {
        file(key).delete();
    }
}
