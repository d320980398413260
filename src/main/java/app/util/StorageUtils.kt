/*
 * Measures folder and image-cache sizes on disk and places the device into memory and storage
 * tiers, which feed the low-end and low-storage checks. Total memory, total storage and both tiers
 * are computed once and kept in object fields where -1 means not yet computed; none is ever reset,
 * so a failed first read that stored 0 stays 0 afterwards.
 */
package app.util

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import android.system.StructStatVfs
import android.util.Log
import app.common.DeepLinkRouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File
import java.lang.reflect.Field
import java.util.Locale
import java.util.UUID

object StorageUtils {

    @JvmStatic
    fun bytesToMegabytes(bytes: Long): Double {
        AppMethodBeat.i(53215);
        val a = bytes / 1024.0
        val b = a / 1024.0
        val result = String.format(Locale.US, "%.2f", b).toDouble()
        AppMethodBeat.o(53215);
        return result
    }

    /**
     * Sums file lengths recursively under a directory; a null or missing file gives 0. For a plain
     * file listFiles returns null, the loop throws, and the catch returns the sum so far, 0; a
     * failing subdirectory likewise contributes only what it counted before the failure.
     */
    @JvmStatic
    fun getFolderSize(file: File?): Long {
        AppMethodBeat.i(53205);
        var size: Long = 0
        if (file == null || !file.exists()) {
            AppMethodBeat.o(53205);
            return size
        }

        try {
            val fileList = file.listFiles()
            for (temp in fileList) {
                if (temp.isDirectory) {
                    size += getFolderSize(temp)
                } else {
                    size += temp.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(53205);
        return size
    }

    @JvmStatic
    fun getGlideCacheSize(context: Context): Long {
        AppMethodBeat.i(53145);
        // Glide's default internal disk cache directory
        val cacheDir = context.cacheDir
        var glideCache: File? = null
        if (cacheDir != null) {
            glideCache = File(cacheDir, "image_manager_disk_cache")
            // Creates the directory when absent; if it cannot be made, glideCache becomes null and
            // the size is 0, the same result as a null cacheDir.
            if (!glideCache.isDirectory && !glideCache.mkdirs()) {
                glideCache = null
            }
        } else {
            Log.isLoggable("Glide", Log.ERROR)
        }
        val result = getFolderSize(glideCache)
        AppMethodBeat.o(53145);
        return result
    }

    private var cachedMemoryTier = -1
    private var cachedStorageTier = -1

    @JvmStatic
    fun getMemoryTier(context: Context): Int {
        AppMethodBeat.i(53196);
        // The first computed tier, including 0 from a failed memory read, is returned on every
        // later call.
        if (cachedMemoryTier != -1) {
            AppMethodBeat.o(53196);
            return cachedMemoryTier
        }
        // getTotalMemory is in bytes, so sizeGB here holds MB and each tier limit is item×1024 MB.
        // For example, 5,800 MB falls between 4,096 and 6,144 and gives 6. A size below 1 MB, or
        // above 65,536 MB, gives 0.
        val list = arrayListOf(1, 2, 3, 4, 6, 8, 12, 16, 20, 24, 28, 32, 64)
        val sizeGB = getTotalMemory(context) / (1024 * 1024)
        var start = 0
        for (item in list) {
            val limit = item * 1024
            // Lower bound exclusive, upper inclusive: exactly 4,096 MB gives 4 and 4,097 MB gives
            // 6.
            if (sizeGB > start && sizeGB <= limit) {
                cachedMemoryTier = item
                AppMethodBeat.o(53196);
                return item
            }
            start = limit
        }
        cachedMemoryTier = 0
        AppMethodBeat.o(53196);
        return 0
    }

    @JvmStatic
    fun getStorageTier(context: Context): Int {
        AppMethodBeat.i(53198);
        if (cachedStorageTier != -1) {
            AppMethodBeat.o(53198);
            return cachedStorageTier
        }
        // This is whole GiB, truncated. For example, 119 GiB gives tier 128. Anything above 4096,
        // or below 1, gives 0.
        val list = arrayListOf(8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)
        // Bounds work as in getMemoryTier: exactly 32 GiB gives 32 and 33 GiB gives 64.
        val sizeGB = getTotalStorage(context) / (1024 * 1024 * 1024)
        var start = 0
        for (item in list) {
            if (sizeGB > start && sizeGB <= item) {
                cachedStorageTier = item
                AppMethodBeat.o(53198);
                return item
            }
            start = item
        }
        cachedStorageTier = 0
        AppMethodBeat.o(53198);
        return 0
    }

    /**
     * -1 marks an unread value; a failed read caches 0 and returns 0.
     */
    private var cachedTotalMemory = -1L
    private fun getTotalMemory(context: Context): Long {
        AppMethodBeat.i(53168);
        if (cachedTotalMemory != -1L) {
            AppMethodBeat.o(53168);
            return cachedTotalMemory
        }
        var totalSize: Long = 0
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            totalSize = memoryInfo.totalMem
            cachedTotalMemory = totalSize
        } catch (e: Exception) {
            e.printStackTrace()
            cachedTotalMemory = 0
        }
        AppMethodBeat.o(53168);
        return totalSize
    }

    private var cachedTotalStorage = -1L
    private fun getTotalStorage(context: Context): Long {
        AppMethodBeat.i(53174);
        if (cachedTotalStorage != -1L) {
            AppMethodBeat.o(53174);
            return cachedTotalStorage
        }
        var totalSize: Long = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppMethodBeat.i(53182);
            try {
                val stm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val stsMgr =
                    context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                // From Android O, sums StorageStatsManager totals over every storage volume, using
                // UUID_DEFAULT for a volume with no UUID string; an exception stops the loop and
                // keeps the partial sum.
                for (sv in stm.storageVolumes) {
                    val uuidStr = sv.uuid
                    val uuid = if (uuidStr != null) UUID.fromString(uuidStr) else StorageManager.UUID_DEFAULT
                    totalSize += stsMgr.getTotalBytes(uuid)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(53182);
        } else {
            AppMethodBeat.i(53188);
            try {
                // Below O, the total starts from the filesystem that holds filesDir.
                val fsInternal = StatFs(context.filesDir.path)
                totalSize += fsInternal.totalBytes
                val external =
                    StatFs(DeepLinkRouter.getDirectory(context, "").path)
                var reanalyze = fsInternal.totalBytes != external.totalBytes
                if (reanalyze && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        val mStatField: Field = StatFs::class.java.getDeclaredField("mStat")
                        mStatField.isAccessible = true
                        val internalStat = mStatField.get(fsInternal) as StructStatVfs
                        val externalStat = mStatField.get(external) as StructStatVfs
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    reanalyze = false
                }
                if (reanalyze) {
                    totalSize += external.totalBytes
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(53188);
        }

        // Cached whatever the outcome, so a zero or partial sum from a failure is reused by every
        // later call.
        cachedTotalStorage = totalSize
        AppMethodBeat.o(53174);
        return totalSize
    }

    fun isLowEndDevice(context: Context): Boolean {
        AppMethodBeat.i(53221);
        // Needs all three: below Android 10, storage tier under 32 (8, 16 or 0) and memory tier
        // under 3 (1, 2 or 0), so a 0 tier from a failed read also counts as low.
        val result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getStorageTier(context) < 32 && getMemoryTier(context) < 3
        AppMethodBeat.o(53221);
        return result
    }

    @JvmStatic
    fun isLowStorage(): Boolean {
        AppMethodBeat.i(53219);
        val storage = getStorageTier(NewsApplication.getAppContext())
        // Only totals from 1 to 16 GiB after truncation match; tier 0 from a failed or sub-1 GiB
        // read is not treated as low storage.
        val result = storage == 8 || storage == 16
        AppMethodBeat.o(53219);
        return result
    }
}
