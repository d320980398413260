/*
 * Supplies lists of the app's cache and external-files subdirectories, and deletes stale files
 * under a given root. The three list methods pass fixed folder names through
 * AppUtils.getCacheSubdir or getExternalFilesSubdir with the application context, then join the
 * two results with k1.s.f_2.v. deleteExpiredFiles walks a tree depth first and removes only files
 * older than five days. A removed file either passes the converttmp name test or has its path
 * matched against expiredDirs. expiredDirs is shared static state, filled with the VideoEffect and
 * VideoEdit cache paths the first time a stale file needs the path test.
 */
package app.cache2;

import android.os.Environment;

import app.download.task.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * app外部缓存文件自动清理
 */
public final class CacheCleaner {

    public static final CacheCleaner INSTANCE;
    /**
     * 过期文件目录
     */
    public static final ArrayList<String> expiredDirs;
    /**
     * 过期文件保留5天
     */
    private static final long VIDEO_EFFECT_EXPIRED_TIME_MILLS = ((long) 5) * 24 * 60 * 60 * 1000;
    /**
     * 转换产生的临时文件名称标记
     */
    private static final String TRANSCODE_TMP_FOLDER = "converttmp";

    static {
        AppMethodBeat.i(45020);
        INSTANCE = new CacheCleaner();
        // Starts empty on purpose; deleteExpiredFiles fills it on first use, because resolving the
        // paths needs the application context.
        expiredDirs = new ArrayList<>();

        AppMethodBeat.o(45020);
    }

    /**
     * Puts the VideoEffect subdirectory under both the cache root and the external-files root, in
     * that order, through k1.s.f_2.s.
     */
    public static final List getVideoEffectDirs(CacheCleaner cacheCleaner) {
        AppMethodBeat.i(45036);
        AppMethodBeat.i(44975);
        List s = k1.s.f_2.s(
                app.download.task.AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect"),
                app.download.task.AppUtils.getExternalFilesSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect")
        );
        AppMethodBeat.o(44975);
        AppMethodBeat.o(45036);
        return s;
    }

    /**
     * Built from five external-files subdirs and two cache subdirs, Pictures and AltenoFile.
     */
    public static final List getMediaDirs(CacheCleaner cacheCleaner) {
        AppMethodBeat.i(45030);
        AppMethodBeat.i(44965);
        List dirs = k1.s.f_2.s(
                Environment.DIRECTORY_PICTURES,
                "web",
                "GuideEffectIcon",
                "AltenoFile",
                "OpeningFile"
        );


        Iterable names = dirs;
        // The list's initial capacity comes from the name collection's size, with 10 as the
        // fallback AppUtils uses when that size is not available.
        ArrayList arrayList = new ArrayList<>(AppUtils.collectionSizeOrDefault(names, 10));
        for (Object obj : (Iterable<?>) names) {
            arrayList.add(app.download.task.AppUtils.getExternalFilesSubdir(NewsApplication.ApplicationContextHolder.getContext(), (String) obj));
        }
        List s =k1.s.f_2.s(
                Environment.DIRECTORY_PICTURES,
                "AltenoFile"

        );
        Iterable names2 = s;
        ArrayList arrayList2 = new ArrayList<>(AppUtils.collectionSizeOrDefault(names2, 10));
        for (Object obj2 : (Iterable<?>) names2) {
            arrayList2.add(app.download.task.AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), (String) obj2));
        }
        // The cache-root list is the first argument here, while getDcimDirs passes its cache list
        // first as well but builds it from different names.
        List list = k1.s.f_2.v(arrayList2,arrayList);
        AppMethodBeat.o(44965);
        AppMethodBeat.o(45030);
        return list;
    }

    /**
     * Built from three cache subdirs, DCIM, VideoCache and VideoEdit, plus the ValnoLio
     * external-files subdir.
     */
    public static final List getDcimDirs(CacheCleaner cacheCleaner) {
        AppMethodBeat.i(45033);
        AppMethodBeat.i(44970);
        List dirs = k1.s.f_2.s(
                Environment.DIRECTORY_DCIM,
                "VideoCache",
                "VideoEdit"
        );
        Iterable names = dirs;
        ArrayList arrayList = new ArrayList<>(AppUtils.collectionSizeOrDefault(names, 10));
        for (Object obj : (Iterable<?>) names) {
            arrayList.add(app.download.task.AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), (String) obj));
        }
        // The external-files names are DCIM and ValnoLio, so DCIM is resolved under both the cache
        // root and the external-files root.
        List s = k1.s.f_2.s(Environment.DIRECTORY_DCIM, "ValnoLio");
        Iterable names2 = s;
        ArrayList arrayList2 = new ArrayList<>(AppUtils.collectionSizeOrDefault(names2, 10));
        for (Object obj2 : (Iterable<?>) names2) {
            arrayList2.add(app.download.task.AppUtils.getExternalFilesSubdir(NewsApplication.ApplicationContextHolder.getContext(), (String) obj2));
        }
        List list = k1.s.f_2.v(arrayList,arrayList2);
        AppMethodBeat.o(44970);
        AppMethodBeat.o(45033);
        return list;
    }

    /**
     * 递归删除过期文件：仅删除转换临时文件及特效、编辑缓存目录下的文件
     */
    public final void deleteExpiredFiles(File file) {
        AppMethodBeat.i(44955);
        // A null or missing path returns at once; every exit path calls AppMethodBeat.o(44955) so
        // the trace entry opened above is always closed.
        if (file == null || !file.exists()) {
            AppMethodBeat.o(44955);
        } else if (file.isFile()) {
            long currentTimeMillis = System.currentTimeMillis();
            // The comparison is strict. With the limit of 432,000,000 ms, a file last modified 6
            // days ago (518,400,000 ms) is eligible, but one exactly 5 days old is not.
            if (currentTimeMillis - file.lastModified() > VIDEO_EFFECT_EXPIRED_TIME_MILLS) {
                AppMethodBeat.i(44960);
                boolean shouldDelete = false;
                String name = file.getName();
                // When the name passes the k1.c0.h.A test against the converttmp marker, the file
                // is deleted without any directory check; a null name falls through to the path
                // test.
                if (name == null || !k1.c0.h.A(name, TRANSCODE_TMP_FOLDER, false, 2)) {
                    AppMethodBeat.i(44944);
                    ArrayList<String> arrayList = expiredDirs;
                    // The list is filled only while it is empty, so the two cache paths are
                    // resolved once and reused by every later call.
                    if (arrayList.isEmpty()) {
                        String absolutePath = app.download.task.AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect").getAbsolutePath();
                        arrayList.add(absolutePath);
                        String absolutePath2 = app.download.task.AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEdit").getAbsolutePath();
                        arrayList.add(absolutePath2);
                    }
                    AppMethodBeat.o(44944);
                    Iterator<String> it = arrayList.iterator();
                    while (it.hasNext()) {
                        String dir = it.next();
                        String absolutePath3 = file.getAbsolutePath();
                        // The file's absolute path is tested against each listed directory, and
                        // the loop stops at the first match.
                        if (absolutePath3 != null && k1.c0.h.A(absolutePath3, dir, false, 2)) {
                            shouldDelete = true;
                            break;
                        }
                    }
                    AppMethodBeat.o(44960);
                } else {
                    AppMethodBeat.o(44960);
                    shouldDelete = true;
                }
                // Only regular files are ever removed; directories, even ones emptied by this
                // walk, are left in place.
                if (shouldDelete) {
                    file.delete();
                }
            }
            AppMethodBeat.o(44955);
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles can return null, for example on an I/O error, and in that case the
            // directory is skipped rather than walked.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    deleteExpiredFiles(file2);
                }
            }
            AppMethodBeat.o(44955);
        } else {
            AppMethodBeat.o(44955);
        }
    }


}
