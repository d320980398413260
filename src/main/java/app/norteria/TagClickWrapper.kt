package app.norteria

import android.view.View
import app.video.effects.ui.EffectTags
import com.alnevia.video.norteria.TagsView

/**
 * Click listener of one tag child of a TagsView: hands the child's index and its tag to the
 * view's itemClickListener, if one is set.
 */
class TagClickWrapper(private val tagsView: TagsView, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = tagsView.itemClickListener ?: return
        listener.onTagClick(position, tagsView.getTagItem(position) as EffectTags.EffectTagInfo)
    }
}
