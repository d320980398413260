package app.upload.valnolio

import androidx.viewpager.widget.ViewPager
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity

internal class ValnoLioPageListener(private val activity: VideoValnoLioChoseActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // No event is sent when the tab or its name is null. ViewPager also calls this
        // after programmatic page changes.
        activity.viewModel.getItemAt(position)?.name?.let {
            ValnoLioTracker.trackClickEvent(it)
        }
    }
}
