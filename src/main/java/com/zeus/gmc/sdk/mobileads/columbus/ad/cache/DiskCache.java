/*
 * Keeps a flat directory of cached files, each named by an unsigned decimal form of its key's hash
 * code, with the entry limit clamped to 0–100. Files come in by moving an existing file (putFile)
 * or writing bytes (putBytes), or by filling the ".tmp" path from getFile and then renaming it
 * with commit. Last-modified time serves as recency: puts and getCachedPath hits stamp it with the
 * current time. After each put, trim deletes the oldest quarter of entries once the count exceeds
 * the limit. putFile, putBytes and getCachedPath synchronize on the instance.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.cache;

import android.text.TextUtils;

import app.trace.util.TracedHelpers;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.util.FileOperator;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 基于硬盘的缓存文件，最多缓存文件限制，超出时删除旧的部分文件。
 */
public class DiskCache {
    /**
     * Always ends in "/" when not null, so hashed names can be appended directly to form a path.
     */
    private String directory;
    private int maxFiles;

    public DiskCache(String path, int maxCount) {
        AppMethodBeat.i(13162);
        directory = path;
        // For example, "a/cache" becomes "a/cache/", while "a/cache/" is kept as is.
        if ((directory != null) && (!directory.endsWith("/"))) {
            directory = TracedHelpers.appendTwoStrings(new StringBuilder(), directory, "/");
        }
        // Clamped to 0..100; for example, 250 becomes 100 and -3 becomes 0.
        maxFiles = Math.min(100, Math.max(0, maxCount));
        AppMethodBeat.o(13162);
    }

    /**
     * Returns null for a null or empty key. Otherwise the hash code is widened to long and masked
     * to 32 bits, so a hash of -1 gives "4294967295" rather than "-1". Keys with equal hash codes
     * share one file.
     */
    public static String hashKey(String key) {
        AppMethodBeat.i(13176);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(13176);
            return null;
        }

        long codedValue = ((long) key.hashCode()) & 0xFFFFFFFFL;
        String hashkey = "" + codedValue;
        AppMethodBeat.o(13176);
        return hashkey;
    }

    /**
     * 通过uri得到硬盘缓存文件绝对路径
     */
    private String getFilePath(String uri) {
        AppMethodBeat.i(13171);
        if (uri != null) {
            String encodeUri = hashKey(uri);
            if (TextUtils.isEmpty(encodeUri)) {
                AppMethodBeat.o(13171);
                return null;
            }
            return TracedHelpers.appendTwoStringsTraced(new StringBuilder(), directory, encodeUri, 13171);
        } else
            AppMethodBeat.o(13171);
        return null;
    }

    /**
     * 通过uri得到临时文件的路径
     */
    private String getTempPath(String uri) {
        AppMethodBeat.i(13181);
        String tmpPath;

        if ((uri != null) && (!TextUtils.isEmpty(uri))) {
            String cachePath = getFilePath(uri);
            if (cachePath == null || (TextUtils.isEmpty(cachePath)))
                tmpPath = null;
            else
                tmpPath = cachePath + ".tmp";
        } else {
            tmpPath = null;
        }
        AppMethodBeat.o(13181);
        return tmpPath;
    }

    /**
     * 将本地文件放入缓存
     */
    public synchronized void putFile(String uri, File file) {
        AppMethodBeat.i(13204);
        try {

            if (!file.exists()) {
                AppMethodBeat.o(13204);
                return;
            }
            ensureDir();

            String path = getFilePath(uri);
            if (path == null || path.length() <= 0) {
                AppMethodBeat.o(13204);
                return;
            }

            File cacheFile = new File(path);
            // Any existing entry is deleted first so that the rename does not collide with it.
            if (cacheFile.exists()) {
                cacheFile.delete();
            }

            file.renameTo(cacheFile);
            // A fresh timestamp marks the new entry as newest, so the following trim will not pick
            // it for eviction.
            cacheFile.setLastModified(System.currentTimeMillis());
            trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13204);
    }

    /**
     * 通过uri 获取缓存文件的路径，修改文件最后修改时间
     */
    public synchronized String getCachedPath(String uri) {
        AppMethodBeat.i(13193);
        String path;
        path = getFilePath(uri);

        if (!TextUtils.isEmpty(path)) {
            File cacheFile = new File(path);
            if (cacheFile.exists()) {
                cacheFile.setLastModified(System.currentTimeMillis());
                AppMethodBeat.o(13193);
                return path;
            }
        }
        AppMethodBeat.o(13193);
        return null;
    }

    /**
     * Returns a File for the temp path without creating anything on disk; the caller writes to it
     * and then calls commit.
     */
    public File getFile(String uri) {
        AppMethodBeat.i(13213);
        File file;
        if (!TextUtils.isEmpty(uri)) {
            String tmpPath = getTempPath(uri);
            if (!TextUtils.isEmpty(tmpPath)) {
                file = new File(tmpPath);
            } else {
                file = null;
            }
        } else {
            file = null;
        }
        AppMethodBeat.o(13213);
        return file;
    }

    /**
     * 在缓存文件个数满时进行清理操作
     */
    private void trim() {
        AppMethodBeat.i(13184);
        File root = new File(directory);
        final File[] files = root.listFiles();
        if (files != null && files.length > maxFiles) {
            evict(files);
        }
        AppMethodBeat.o(13184);
    }

    /**
     * 获取还能添加的缓存数
     */
    public int getFreeSlots() {
        AppMethodBeat.i(13199);
        File root = new File(directory);
        final File[] files = root.listFiles();

        if (files == null) {
            AppMethodBeat.o(13199);
            return 0;
        }
        int slots = maxFiles - files.length;
        AppMethodBeat.o(13199);
        return slots;
    }

    /**
     * 将数据放入缓存
     */
    public synchronized void putBytes(String uri, byte[] bytes) {
        AppMethodBeat.i(13207);
        try {
            ensureDir();
            String path = getFilePath(uri);
            if (path == null || bytes.length <= 0) {
                AppMethodBeat.o(13207);
                return;
            }
            FileOperator op = new FileOperator(path);
            op.write(bytes);
            new File(path).setLastModified(System.currentTimeMillis());

            trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13207);
    }

    /**
     * 确保目录存在
     */
    private void ensureDir() {
        AppMethodBeat.i(13167);
        try {
            File root = new File(directory);
            if (!root.exists()) {
                root.mkdirs();
            } else if (!root.isDirectory()) {
                root.delete();
                root.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13167);
    }

    /**
     * 临时文件改成正常文件格式
     */
    public boolean commit(String uri) {
        AppMethodBeat.i(13218);
        boolean commitSuccess = false;
        if (!TextUtils.isEmpty(uri)) {
            String path = getFilePath(uri);
            String tmpPath = getTempPath(uri);
            if (!TextUtils.isEmpty(tmpPath) && !TextUtils.isEmpty(path)) {
                File tmpFile = new File(tmpPath);
                if (tmpFile.exists()) {
                    File path0 = new File(path);
                    tmpFile.renameTo(path0);
                    commitSuccess = true;
                }
            }
        }
        AppMethodBeat.o(13218);
        return commitSuccess;
    }

    /**
     * 清理文件 通过最后修改时间，删除最旧的四分之一
     */
    private void evict(File[] files) {
        AppMethodBeat.i(13189);
        if (files != null && files.length > 0) {
            // 按照最后修改的顺序，从老到新，删除最前面的四分之一
            Arrays.sort(files, new Comparator<File>() {
                {
                    AppMethodBeat.i(13273);
                    AppMethodBeat.o(13273);
                }

                @Override
                public int compare(File file, File file1) {
                    AppMethodBeat.i(13278);
                    int ret = compareFiles(file, file1);
                    AppMethodBeat.o(13278);
                    return ret;
                }

                public int compareFiles(File file, File file1) {
                    AppMethodBeat.i(13276);
                    long f1Val = file.lastModified();
                    long f2Val = file1.lastModified();
                    // Long.compareTo avoids the overflow that casting a subtraction of the two
                    // times to int could cause.
                    int ret = Long.valueOf(f1Val).compareTo(f2Val);
                    AppMethodBeat.o(13276);
                    return ret;
                }
            });

            // Integer division: 101 entries delete 25 and leave 76, while fewer than 4 entries
            // delete none.
            int count = files.length / 4;
            for (int i = 0; i < count; i++) {
                File file = files[i];
                if (file != null && file.exists()) {
                    FileOperator op = new FileOperator(file.getAbsolutePath());
                    op.delete();
                }
            }
        }
        AppMethodBeat.o(13189);
    }

}
