/*
 * Wraps one suspend call that passes the fragment, a text and a parsed item to
 * CollageVerFragment's static renderTextToPng.
 */
package app.collage.edit.fragment.callback

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class ImageItemClickCoroutine(
    private val fragment: CollageVerFragment,
    private val text: String,
    private val item: VideoGarviRoParser.Item
) {
    suspend fun invokeSuspend() {
        AppMethodBeat.i(45296)
        // Unlike TextToPngCoroutine, which passes nulls, this supplies a real text and item.
        CollageVerFragment.renderTextToPng(fragment, text, item)
        AppMethodBeat.o(45296)
    }
}
