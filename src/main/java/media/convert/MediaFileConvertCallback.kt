/*
 * Routes progress and completion events from a media file conversion to one shared listener.
 * Because this is a singleton, taskId, listener and convertor are shared by every caller. Events
 * whose id differs from taskId are ignored, so taskId must be set before the conversion begins
 * reporting.
 */
package media.convert

import app.trace.util.TracedHelpers
import com.meicam.sdk.NvsMediaFileConvertor
import com.tencent.matrix.trace.core.AppMethodBeat

object MediaFileConvertCallback : NvsMediaFileConvertor.MeidaFileConvertorCallback {
    var listener: ConvertListener? = null
    var taskId: Long = 0L
    var convertor: NvsMediaFileConvertor? = null
    var currentFile: String? = null

    override fun onProgress(id: Long, progress: Float) {
        AppMethodBeat.i(45407)
        if (taskId != id) {
            AppMethodBeat.o(45407)
            return
        }
        // Multiplies by 100 before forwarding, so 0.25 becomes 25.
        listener?.onProgress2(progress * 100)
        AppMethodBeat.o(45407)
    }

    override fun onFinish(id: Long, srcFile: String?, dstFile: String?, status: Int) {
        TracedHelpers.checkTwoPairs(45414, srcFile, "srcFile", dstFile, "dstFile")
        if (taskId != id) {
            AppMethodBeat.o(45414)
            return
        }
        // a status of 0 means the conversion succeeded
        val isSuccess = status == 0
        AppMethodBeat.i(45419)
        AppMethodBeat.i(45442)
        // The convertor is released and cleared before the listener is told, so the listener sees
        // convertor as null.
        convertor?.release()
        convertor = null
        AppMethodBeat.o(45442)
        listener?.onFinish2(dstFile!!, isSuccess)
        AppMethodBeat.o(45419)
        AppMethodBeat.o(45414)
    }

    // Audio mute ranges are not handled.
    override fun notifyAudioMuteRage(id: Long, startTime: Long, endTime: Long) {
    }

    interface ConvertListener {
        fun onStart()
        fun onProgress2(progress: Float)
        fun onFinish2(file: String, isSuccess: Boolean)
    }
}
