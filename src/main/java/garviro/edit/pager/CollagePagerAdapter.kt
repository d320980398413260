/*
 * Pager adapter that shows one CollageVerFragment per bean in the beans list. Each fragment gets
 * its bean and the topic key in its arguments, and every fragment shares the same listener.
 */
package garviro.edit.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

class CollagePagerAdapter(
    fragmentActivity: FragmentActivity,
    private val topicKey: String?,
    private val callback: CollageVerFragment.Listener?
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Callers fill this list directly. The adapter sends no change notifications of its own when
     * the list changes.
     */
    val beans = mutableListOf<VideoGarviRoBean>()

    override fun getItemCount(): Int {
        AppMethodBeat.i(45498);
        val size: Int = beans.size
        AppMethodBeat.o(45498);
        return size
    }

    /**
     * Ids are plain positions, so replacing the bean at a position keeps the same id, and the
     * pager may reuse the existing fragment.
     */
    override fun getItemId(position: Int): Long {
        AppMethodBeat.i(45508);
        AppMethodBeat.o(45508);
        return position.toLong()
    }

    override fun createFragment(position: Int): Fragment {
        AppMethodBeat.i(45504);
        val bean = beans[position]
        AppMethodBeat.i(45239);
        val fragment = CollageVerFragment()
        val bundle = Bundle()
        bundle.putParcelable("combination_data", bean)
        bundle.putString("topicKey", topicKey)
        fragment.arguments = bundle
        AppMethodBeat.o(45239);
        fragment.listener = callback
        AppMethodBeat.o(45504);
        return fragment
    }
}
