/*
 * Closes the edit activity when invoked, as a no-argument function that callers can store and call
 * later.
 */
package app.garviro.edit

import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity

class CloseEditorAction(
    private val activity: VideoGarviRoEditActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
