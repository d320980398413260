/*
 * Click listener that asks the parent VideoGarviRoListFragment to select tab index 1. If the
 * parent is missing or of another type, the click does nothing.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import android.view.View

class VideoGarviRoHistoryListFragmentInitView1(private val fragment: VideoGarviRoHistoryListFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        val parentFragment = fragment.parentFragment
        (parentFragment as? VideoGarviRoListFragment)?.selectTab(1)
    }
}
