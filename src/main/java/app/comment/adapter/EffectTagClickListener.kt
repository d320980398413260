/*
 * Handles taps on a TagsView by opening the tag page for the tapped effect, using the effect key
 * and name from the tag info and the language of the comment item fixed at construction.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import com.alnevia.video.norteria.TagsView
import app.video.effects.ui.EffectTags
import app.router.DeepLinkRouter

class EffectTagClickListener(val item: CommentItem) : TagsView.TagClickListener {
    override fun onTagClick(position: Int, tagInfo: EffectTags.EffectTagInfo) {
        AppMethodBeat.i(48985);
        // The tap position is not used, so the route depends only on tagInfo and item.lang.
        DeepLinkRouter.openTagPage(null, tagInfo.effectKey, tagInfo.effectName, item.lang,
            110, null)
        AppMethodBeat.o(48985);
    }
}
