/*
 * Handles a confirmed caption by storing the text in captionInfo and posting it on RxBus as an
 * "rx_add_caption" event. It then writes the text into the fragment's matching item and refreshes
 * the adapter. If no empty item remains, the publish state is refreshed. Otherwise, with photo
 * clips enabled, editing moves to the next position.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import app.collage.edit.CollageUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.caption.CaptionAddFragment
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import app.cache3.EventMessage
import app.cache3.RxBus

class CaptionTextCallback(
    fragment: CaptionAddFragment,
    private val captionInfo: CaptionInfo,
    textInfo: VideoGarviRoParser.TextInfo,
    private val item: VideoGarviRoParser.Item,
    private val collageFragment: CollageVerFragment,
    private val position: Int,
    private val flag: Boolean,
    isText: Boolean
) : CaptionAddFragment.OnTextConfirmedListener {
    override fun onTextConfirmed(text: String) {
        AppMethodBeat.i(36309)
        captionInfo.text = text
        RxBus.getInstance().post(EventMessage("rx_add_caption", captionInfo))
        // With no match, only the event post above has taken effect.
        val matchItem = CollageUtils.instance.findMatchingItem(collageFragment.items, item)
        if (matchItem != null) {
            // A null textInfo skips this write, but the adapter is still notified.
            matchItem.textInfo?.source = text
            collageFragment.imageAdapter?.notifyDataSetChanged()
            // -1 means every item is filled.
            if (CollageUtils.findEmptyItemIndex(false, collageFragment.items) == -1) {
                collageFragment.refreshPublishState()
            } else if (CollageUtils.isPhotoClipEnabled()) {
                collageFragment.handleItemAction(
                    position + 1,
                    flag
                )
            }
        }
        AppMethodBeat.o(36309)
    }
}
