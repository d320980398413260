/*
 * Measures the device: directory sizes, Glide's disk cache size, total RAM and total storage, and
 * rounds the totals up to a fixed list of sizes in GB. getTotalMemoryGb and getTotalStorageGb each
 * read the raw total once and keep both the bytes and the bucket in fields of this object, where
 * -1 means not read yet; later calls are answered from those fields. isLowEndDevice and
 * isLowStorageDevice only compare those buckets, so the first call of either pays for the system
 * queries. Each method pairs its AppMethodBeat.i call with an o call of the same id on every
 * return path.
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
import app.download.task.AppUtils
import com.bumptech.glide.load.engine.cache.DiskCache
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File
import java.util.Locale
import java.util.UUID

object DeviceStorageInfo {

    /**
     * Raw totals in bytes, -1 until the first read. Once set they are reused for the life of the
     * process, even when a failed read left 0.
     */
    private var cachedTotalMemory: Long = -1L
    private var cachedTotalStorage: Long = -1L

    /**
     * Bucketed results in GB, -1 until computed; 0 is cached too, for totals that fall outside
     * every bucket.
     */
    private var cachedMemoryGb: Int = -1
    private var cachedStorageGb: Int = -1

    @JvmStatic
    fun bytesToMb(memory: Long): Double {
        AppMethodBeat.i(44164)
        var valueStored = memory.toDouble() / 1024.0 / 1024.0
        var valueInDesiredFormat = String.format(Locale.US, "%.2f", valueStored)
        var result = valueInDesiredFormat.toDouble()
        AppMethodBeat.o(44164)
        return result
    }

    /**
     * Sums file lengths recursively, descending into each subdirectory. Null or missing input
     * gives 0. A plain file, whose listFiles() is null, ends in the catch and yields 0.
     */
    @JvmStatic
    fun getDirectorySize(file: File?): Long {
        AppMethodBeat.i(44160)
        if (file == null || !file.exists()) {
            AppMethodBeat.o(44160)
            return 0
        }
        var length: Long = 0
        try {
            var fileList = file.listFiles()
            for (aFileList in fileList) {
                length += if (aFileList.isDirectory) getDirectorySize(aFileList) else aFileList.length()
            }
            AppMethodBeat.o(44160)
            return length
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(44160)
            return length
        }
    }

    @JvmStatic
    fun getGlideCacheSize(context: Context): Long {
        AppMethodBeat.i(44116)
        var cacheDir = context.cacheDir
        var diskCacheDir: File? = null
        if (cacheDir != null) {
            // Points at Glide's default disk cache folder under the app cache and creates it when
            // it is missing. If it cannot be created, the path becomes null and the size reported
            // is 0.
            diskCacheDir = File(cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
            if (!diskCacheDir.isDirectory && !diskCacheDir.mkdirs()) {
                diskCacheDir = null
            }
        } else if (Log.isLoggable("Glide", Log.ERROR)) {
        }
        var size = getDirectorySize(diskCacheDir)
        AppMethodBeat.o(44116)
        return size
    }

    @JvmStatic
    fun getTotalMemoryGb(context: Context): Int {
        AppMethodBeat.i(44151)
        // A cached bucket wins, including a cached 0, so later calls skip the lookup.
        if (cachedMemoryGb != -1) {
            AppMethodBeat.o(44151)
            return cachedMemoryGb
        }

        // Bucket upper bounds in GB; the total rounds up to the first bound it does not exceed.
        val memoryLevels = arrayListOf(1, 2, 3, 4, 6, 8, 12, 16, 20, 24, 28, 32, 64)
        var totalMemory: Long

        AppMethodBeat.i(44133)
        if (cachedTotalMemory != -1L) {
            totalMemory = cachedTotalMemory
            AppMethodBeat.o(44133)
        } else {
            try {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                ActivityManager.MemoryInfo().also { memInfo ->
                    activityManager.getMemoryInfo(memInfo)
                    totalMemory = memInfo.totalMem
                    cachedTotalMemory = totalMemory
                }
                AppMethodBeat.o(44133)
            } catch (e: Exception) {
                e.printStackTrace()
                totalMemory = 0
                cachedTotalMemory = totalMemory
                AppMethodBeat.o(44133)
            }
        }

        // Whole MB; the remainder is dropped.
        val totalMemoryMb = totalMemory / (1024 * 1024)

        var previousGb = 0
        for (gb in memoryLevels) {
            // After the first pass, previousGb holds the last bound in MB, so each step tests the
            // range just above the previous bound. Example: 3,800 MB fails 1024, 2048 and 3072 and
            // is within 4096, giving 4.
            if (totalMemoryMb > previousGb + 1 && totalMemoryMb <= gb * 1024) {
                cachedMemoryGb = gb
                AppMethodBeat.o(44151)
                return gb
            }
            previousGb = gb * 1024
        }
        // Reached for 0 or 1 MB and for anything above 64 GB.
        cachedMemoryGb = 0
        AppMethodBeat.o(44151)
        return 0
    }

    @JvmStatic
    fun getTotalStorageGb(context: Context): Int {
        AppMethodBeat.i(44156)
        if (cachedStorageGb != -1) {
            AppMethodBeat.o(44156)
            return cachedStorageGb
        }

        // Storage bucket bounds in GB, walked the same way as the memory list but compared in
        // whole GB.
        val storageLevels = arrayListOf(8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096)
        val totalStorage: Long

        AppMethodBeat.i(44137)
        if (cachedTotalStorage != -1L) {
            totalStorage = cachedTotalStorage
            AppMethodBeat.o(44137)
        } else {
            // From Android O on, the total is the sum of StorageStatsManager totals over every
            // volume that StorageManager lists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppMethodBeat.i(44142)
                var volumesTotal = 0L
                try {
                    val storageManager =
                        context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val statsManager =
                        context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

                    for (volume in storageManager.storageVolumes) {
                        // A volume without a UUID is looked up as UUID_DEFAULT, the default
                        // storage.
                        val uuid = volume.uuid?.let { UUID.fromString(it) }
                            ?: StorageManager.UUID_DEFAULT
                        volumesTotal += statsManager.getTotalBytes(uuid)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                totalStorage = volumesTotal
                AppMethodBeat.o(44142)
                cachedTotalStorage = totalStorage
                AppMethodBeat.o(44137)
            } else {
                // Before O, the base is the total size of the filesystem that holds filesDir.
                AppMethodBeat.i(44145)
                var totalSize = 0L
                try {
                    val fileStats = StatFs(context.filesDir.path)
                    totalSize = fileStats.totalBytes

                    val externalStats =
                        StatFs(AppUtils.getExternalFilesSubdir(context, "").path)

                    // The external size is only added when its filesystem differs in size from the
                    // internal one, and only below Lollipop.
                    if (fileStats.totalBytes != externalStats.totalBytes) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            totalSize += externalStats.totalBytes
                        } else {
                            // Only reads the underlying stat structs; the external size is not added here
                            try {
                                val mStatField = StatFs::class.java.getDeclaredField("mStat")
                                mStatField.isAccessible = true

                                val internalStat = mStatField.get(fileStats) as StructStatVfs
                                val externalStat = mStatField.get(externalStats) as StructStatVfs

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                totalStorage = totalSize
                AppMethodBeat.o(44145)
                cachedTotalStorage = totalStorage
                AppMethodBeat.o(44137)
            }
        }

        // Whole GB, truncated: 119.5 GB worth of bytes becomes 119, which lands in the 128 bucket.
        val totalStorageGb = totalStorage / (1024 * 1024 * 1024)

        var previousGb = 0
        for (gb in storageLevels) {
            if (totalStorageGb > previousGb + 1 && totalStorageGb <= gb) {
                cachedStorageGb = gb
                AppMethodBeat.o(44156)
                return gb
            }
            previousGb = gb
        }
        cachedStorageGb = 0
        AppMethodBeat.o(44156)
        return 0
    }

    /**
     * All three must hold: below Android Q, under 32 GB of storage and under 3 GB of RAM. A bucket
     * of 0 from a failed or out-of-range read passes both size checks.
     */
    fun isLowEndDevice(context: Context): Boolean {
        AppMethodBeat.i(44171)
        val isLow =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getTotalStorageGb(context) < 32 && getTotalMemoryGb(context) < 3
        AppMethodBeat.o(44171)
        return isLow
    }

    /**
     * True only for the 8 and 16 GB buckets; a 0 bucket does not count.
     */
    @JvmStatic
    fun isLowStorageDevice() : Boolean {
        AppMethodBeat.i(44167)
        val totalStorageGb = getTotalStorageGb(NewsApplication.getAppContext())
        val isLow = totalStorageGb == 8 || totalStorageGb == 16
        AppMethodBeat.o(44167)
        return isLow
    }

    /** Free bytes on the storage that holds the app's external files (internal files when there
     *  is none), or -1 when it cannot be read. */
    @JvmStatic
    fun getAvailableExternalStorageSize(): Long {
        val context = NewsApplication.getAppContext()
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        // StatFs throws IllegalArgumentException for a path it cannot stat, and that case is
        // returned as -1.
        return try {
            StatFs(dir.absolutePath).availableBytes
        } catch (e: IllegalArgumentException) {
            -1L
        }
    }
}
