/*
 * On each page change, preloads more pages when the selected page is within two of the end. It
 * enables the slide parent only on the last page.
 */
package app.garviro.edit

import androidx.viewpager2.widget.ViewPager2
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity

/**
 *  ViewPager2 翻页回调: 接近末尾时预加载, 仅在最后一页允许上拉
 */
class ScrollPageListener(
    private val activity: VideoGarviRoEditActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val count = activity.viewModel.count()
        // With a count of 10, positions 8 and 9 trigger an automatic load. A count of 0 never
        // does.
        if (count > 0 && activity.viewModel.hasMore && position + 2 >= count) {
            // 末尾两个item时进行预加载
            activity.viewModel.loadMore(isRefresh = false, isAuto = true)
        }
        activity.mBinding.slideParent.isEnable = position == count - 1
    }
}
