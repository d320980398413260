package com.alnevia.video.storage

import com.alnevia.NewsApplication
import java.io.File

/** Where recorded segments are written: a "record" folder in the app's files directory. */
object DraftFileUtils {
    @JvmStatic
    fun getRecordDir(): File {
        val dir = File(NewsApplication.getAppContext().filesDir, "record")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
