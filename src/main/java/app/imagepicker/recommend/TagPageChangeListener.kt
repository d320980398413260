/*
 * Passes page selection from the ViewPager back to the owning fragment. Each selection reports the
 * selected tab as the source and refreshes the visible page's list, while scroll events are
 * ignored.
 */
package app.imagepicker.recommend

import androidx.viewpager.widget.ViewPager

class TagPageChangeListener(private val owner: ImageRecommendFragment2) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Runs first and reads viewPager.currentItem, which already points at the newly selected
        // page.
        owner.trackTabSelected()
        owner.refreshCurrentFragment()
    }
}
