/*
 * Calls the fragment's static renderTextToPng with null text and item, unlike
 * ImageItemClickCoroutine, which passes both.
 */
package app.collage.edit.fragment.callback

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class TextToPngCoroutine(
    private val fragment: CollageVerFragment
) {
    suspend operator fun invoke() {
        AppMethodBeat.i(45223)
        CollageVerFragment.renderTextToPng(fragment, null, null)
        AppMethodBeat.o(45223)
    }
}
