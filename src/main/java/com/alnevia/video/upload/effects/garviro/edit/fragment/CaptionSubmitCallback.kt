/*
 * Handles a confirmed caption by launching a coroutine in the collage fragment's lifecycle scope.
 * The coroutine applies the text to the bound item. When photo clips are enabled, it then moves
 * the fragment on to the next position.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import androidx.lifecycle.lifecycleScope
import app.collage.edit.CollageUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.caption.CaptionAddFragment
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import kotlinx.coroutines.launch

class CaptionSubmitCallback(
    fragment: CaptionAddFragment,
    captionInfo: CaptionInfo,
    textInfo: VideoGarviRoParser.TextInfo,
    private val item: VideoGarviRoParser.Item,
    private val collageFragment: CollageVerFragment,
    private val position: Int,
    private val doubleClick: Boolean,
    isPhoto: Boolean
)
    : CaptionAddFragment.OnTextConfirmedListener {
    override fun onTextConfirmed(text: String) {
        AppMethodBeat.i(36393)
        // lifecycleScope cancels this work once the fragment's lifecycle is destroyed.
        collageFragment.lifecycleScope.launch {
            AppMethodBeat.i(36404)
            collageFragment.applyCaptionText(text, item)
            if (CollageUtils.isPhotoClipEnabled()) {
                // position + 1 advances to the following item, and doubleClick is passed through
                // unchanged.
                collageFragment.handleItemAction(
                    position + 1,
                    doubleClick
                )
            }
            AppMethodBeat.o(36404)
        }
        AppMethodBeat.o(36393)
    }
}
