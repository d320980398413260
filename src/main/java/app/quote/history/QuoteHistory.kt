/*
 * Holds a process-wide list of quotes loaded once from a local file. getInstance lazily creates
 * the single instance. loadFromLocal reads the quote_history file in the app's files directory as
 * a JSON array of objects with id, content and a tagId integer array, turning each into a
 * QuoteInfo. After the first attempt, loaded is set whether the file is missing, empty, unreadable
 * or malformed, so the attempt is not repeated.
 */
package app.quote.history

import app.download.task.AppUtils
import app.util2.CommonUtils
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.quote.QuoteInfo
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class QuoteHistory {
    @JvmField
    var loaded = false
    @JvmField
    val quotes = arrayListOf<QuoteInfo>()

    companion object {
        private var instance: QuoteHistory? = null
        // Synchronized keeps concurrent first callers from creating two instances.
        @Synchronized
        fun getInstance(): QuoteHistory {
            if (instance == null) {
                instance = QuoteHistory()
            }
            return instance!!
        }
    }

    fun getHistoryPath(): String {
        val fileDir = AppUtils.getFilesDirectory(NewsApplication.context, true)
        return "${fileDir.absolutePath}${File.separator}quote_history"
    }

    fun loadFromLocal() {
        // Nothing here resets loaded, so later calls keep the list from the first load.
        if (loaded) {
            return
        }

        quotes.clear()

        val localFile = File(getHistoryPath())
        if (!localFile.exists()) {
            loaded = true
            return
        }

        var fileContent = ""
        try {
            fileContent =
                CommonUtils.readStreamAsString(BufferedInputStream(FileInputStream(localFile)))
            if (fileContent.isEmpty()) {
                loaded = true
                return
            }
        } catch (e: Exception) {
            LogRecorder.e(6, "QuoteHistory", "readFile", e)
        }

        try {
            val sj = JSONArray(fileContent)
            val sSize = sj.length()
            for (i in 0 until sSize) {
                val qi = sj.get(i) as JSONObject
                val info = QuoteInfo()
                // optInt and optString fall back to 0 and an empty string for missing keys. For
                // example, {"id":3,"content":"hi","tagId":[1,2]} gives id 3, content "hi" and tags
                // [1,2].
                info.id = qi.optInt("id")
                info.content = qi.optString("content")
                val tags = qi.optJSONArray("tagId")
                if (tags != null) {
                    val tagSize = tags.length()
                    for (j in 0 until tagSize) {
                        // A non-numeric tag becomes 0 instead of stopping the parse.
                        val tid = tags.optInt(j)
                        info.tags.add(tid)
                    }
                }
                quotes.add(info)
            }
        } catch (e: JSONException) {
            LogRecorder.e(6, "QuoteHistory", "readFromLocal", e)
        }

        loaded = true
    }

}
