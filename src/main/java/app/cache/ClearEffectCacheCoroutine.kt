/*
 * Deletes each video-effect cache directory that CacheManager lists, then empties the template
 * table while holding the lock on the shared TemplateDbHelper instance.
 */
package app.cache

import app.data.dao.template.TemplateDbHelper
import common.io.FileUtils
import miui.common.log.LogRecorder
import java.io.File

/**
 * 清空特效缓存
 */
fun clearEffectCacheCoroutine() {
    val dirs: List<File> = CacheManager.getVideoEffectDirs()
    for (file in dirs) {
        FileUtils.deleteFile(file)
    }
    // 清空模板表
    val helper = TemplateDbHelper.getInstance()
    synchronized(helper) {
        // Any exception from opening the database or running the DELETE is logged and swallowed,
        // so the caller never sees a database failure.
        try {
            LogRecorder.d(3, "TemplateDbHelper", "clear...")
            helper.writableDatabase.execSQL("DELETE FROM template")
        } catch (e: Exception) {
            LogRecorder.d(6, "TemplateDbHelper", "clearTable Exception: $e")
        }
    }
}
