/*
 * Routes taps on the music tag list to one of three actions based on the tapped tag's id. Id -1
 * expands the list to the activity's default tags plus a collapse entry with id -2. Id -2 hands
 * the adapter back to the activity to rebind. Any other tag is reported, then a MusicListFragment
 * is created for it, stored on the activity as listFragment, placed into fl_fragment, and the tag
 * name becomes the centre title.
 */
package app.music.effects.select

import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter
import app.video.upload.EventTracker
import c1.m.a.a
import c1.m.a.a0
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.select.MusicListFragment
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity
import com.alnevia.view.adapter.BaseQuickViewHolder

class MusicTagClickListener(
    private val activity: MusicSelectActivity,
    private val adapter: MusicTagAdapter
) : BaseQuickAdapter.OnItemChildClickListener{
    override fun onItemChildClick(
        baseAdapter: BaseQuickAdapter<Any, BaseQuickViewHolder>?,
        view: View?,
        position: Int
    ) {
        AppMethodBeat.i(34405)
        // The cast requires the clicked adapter to be a MusicTagAdapter. An out-of-range position
        // gives null from getOrNull, so the click is ignored.
        val musicTagAdapter = baseAdapter as MusicTagAdapter
        val data = musicTagAdapter.data
        val clickItem = data.getOrNull(position)
        clickItem?.let {
            // -1 and -2 are sentinel entries rather than real tags, so they never reach
            // showMusicList.
            when(it.tagId) {
                -1 -> showMoreTags()
                -2 -> showSimpleTags()
                else -> {
                    showMusicList(clickItem)
                }
            }
        }
        AppMethodBeat.o(34405)
    }

    private fun showMoreTags() {
        AppMethodBeat.i(34677)
        EventTracker.reportClickMusicCategory("More")
        val data = mutableListOf<MusicTag>()
        data.addAll(activity.getDefaultTags())
        // This trailing -2 entry is what the user taps next to collapse the list back through
        // showSimpleTags.
        data.add(MusicTag(-2))
        adapter.setNewData(data)
        AppMethodBeat.o(34677)
    }

    private fun showSimpleTags() {
        AppMethodBeat.i(34682)
        activity.bindTagAdapter(adapter)
        AppMethodBeat.o(34682)
    }

    private fun showMusicList(tag: MusicTag) {
        EventTracker.reportClickMusicCategory(tag.name)
        // The fragment is kept on the activity so other activity code can reach the current list.
        activity.listFragment = MusicListFragment.factory.newInstanceWithTag(
            activity.intent.extras,
            4,
            activity,
            tag
        )

        // This block runs only when listFragment is non-null, so the title changes only when a
        // fragment was set.
        activity.listFragment?.let { fragment ->
            val transaction: a0 = a(activity.supportFragmentManager)
            transaction.b(R.id.fl_fragment, fragment)
            transaction.g()
            activity.setCenterTitle(tag.name)
        }
    }
}
