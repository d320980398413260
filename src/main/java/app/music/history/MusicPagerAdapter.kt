/*
 * Serves a fixed list of MusicListFragment pages to a ViewPager: each position returns the
 * fragment at that index, the page count is the list size, and each tab title comes from that
 * fragment's mode.
 */
package app.music.history

import androidx.fragment.app.FragmentManager
import app.home.tabs.BaseFragmentPagerAdapter
import com.funnypuri.client.R
import com.alnevia.NewsApplication

/**
 * 音乐选择页面 ViewPager 适配器
 */
class MusicPagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: List<MusicListFragment>
) : BaseFragmentPagerAdapter(fragmentManager) {
    
    /**
     * An out-of-range position throws, as the pager never asks for one.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment = fragments[position]
    
    override fun getCount() = fragments.size
    
    /**
     * Titles are read through the application context; modes 1, 2, 3 and 5 each get their own
     * string, and any other mode, such as 4 or 6, falls back to the popular title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (fragments[position].mode) {
            1 -> NewsApplication.getAppContext().getString(R.string.video_effect_music_popular)
            2 -> NewsApplication.getAppContext().getString(R.string.video_effect_music_favorite)
            3 -> NewsApplication.getAppContext().getString(R.string.video_effect_music_local)
            5 -> NewsApplication.getAppContext().getString(R.string.video_history)
            else -> {
                NewsApplication.getAppContext().getString(R.string.video_effect_music_popular)
            }
        }
    }
}
