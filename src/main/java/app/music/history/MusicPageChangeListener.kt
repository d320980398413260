/*
 * Keeps the host activity's currentFragment in step with the ViewPager by mapping each selected
 * page index to the same index in its fragments list; an index past the end sets null.
 */
package app.music.history

import androidx.viewpager.widget.ViewPager
import com.alnevia.video.upload.effects.music.select.MusicSelectActivity

/**
 * ViewPager页面切换监听器
 */
class MusicPageChangeListener(
    private val activity: MusicSelectActivity
) : ViewPager.OnPageChangeListener {
    
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    
    override fun onPageSelected(position: Int) {
        activity.currentFragment = activity.fragments.getOrNull(position)
    }
    
    override fun onPageScrollStateChanged(state: Int) {}
}
