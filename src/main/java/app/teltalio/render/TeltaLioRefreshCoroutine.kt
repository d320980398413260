/*
 * Extension on TeltaLioActivity whose only action is calling stopRecording.
 */
package app.teltalio.render

import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

fun TeltaLioActivity.refreshCoroutine() {
    stopRecording()
}
