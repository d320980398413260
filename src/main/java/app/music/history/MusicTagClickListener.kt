/*
 * Handles taps on the music tag row of MusicSelectActivity. Tag id -1 expands the row to every tag
 * from the activity plus a collapse entry with id -2, and -2 asks the activity to reset the
 * adapter's tags. Any other tag is reported, replaces the fragment in fl_fragment with a list for
 * that tag, and becomes the centre title.
 */
package app.music.history

import android.view.View
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.video.upload.EventTracker
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity

class MusicTagClickListener(val activity: MusicSelectActivity, val tagAdapter: MusicTagAdapter) :
    ItemAdapter.ItemClickListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>?, view: View?, position: Int) {
        AppMethodBeat.i(43781);
        val tags = (adapter as MusicTagAdapter).data
        // getOrNull makes a position outside the adapter's data do nothing instead of throwing.
        val tag = tags.getOrNull(position)
        if (tag != null) {
            when (tag.id) {
                // "More" entry: show every tag followed by the collapse entry
                -1 -> {
                    EventTracker.reportClickMusicCategory("More")
                    val list = ArrayList<MusicTag>()
                    list.addAll(activity.tagList)
                    list.add(MusicTag(-2))
                    tagAdapter.setNewData(list)
                }
                -2 -> activity.setTagAdapterData(tagAdapter)
                else -> {
                    EventTracker.reportClickMusicCategory(tag.name)
                    val fragment = MusicListFragment.newInstanceWithTag(activity.intent.extras, 4, activity, tag)
                    activity.currentFragment = fragment
                    // No back-stack entry is added, so Back does not return to the previous
                    // fragment.
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_fragment, fragment)
                    transaction.commit()
                    activity.setCenterTitle2(tag.name)
                }
            }
        }
        AppMethodBeat.o(43781);
    }
}
