/*
 * Rebuilds VideoInfo objects from a JSON array whose objects use single-letter keys. Only entries
 * whose file still exists on disk are kept.
 */
package app.draft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

object VideoInfoParser {
    /**
     * Any exception inside the try, such as malformed or null input or an element that is not an
     * object, makes the method return null. Otherwise it returns a list in array order, possibly
     * empty.
     */
    fun parseVideoInfos(videoInfoList: String?): ArrayList<VideoInfo>? {
        AppMethodBeat.i(42954)
        try {
            val videoList = JSONArray(videoInfoList)
            val result = ArrayList<VideoInfo>()
            for (i in 0 until videoList.length()) {
                val jsonObject: JSONObject = videoList.getJSONObject(i)
                val videoInfo = VideoInfo()
                // A missing "k" makes optDouble return NaN, and BigDecimal.valueOf(NaN) throws. So
                // a single entry without a speed makes the whole parse return null.
                videoInfo.speed = BigDecimal.valueOf(jsonObject.optDouble("k")).toFloat()
                videoInfo.height = jsonObject.optInt("j")
                videoInfo.width = jsonObject.optInt("i")
                videoInfo.modifiedDate = jsonObject.optLong("e")
                videoInfo.duration = jsonObject.optLong("h")
                videoInfo.canRead = jsonObject.optBoolean("f")
                videoInfo.fileName = jsonObject.optString("a")
                videoInfo.canWrite = jsonObject.optBoolean("g")
                videoInfo.fileSize = jsonObject.optLong("c")
                videoInfo.filePath = jsonObject.optString("b")
                videoInfo.isDirectory = jsonObject.optBoolean("d")
                if (videoInfo.filePath != null) {
                    val videoFile = File(videoInfo.filePath)
                    // Entries whose file has been deleted since they were saved are dropped, not
                    // returned.
                    if (videoFile.exists()) {
                        result.add(videoInfo)
                    }
                }
            }
            AppMethodBeat.o(42954)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(42954)
        return null
    }
}
