/*
 * Moves the activity's pager to the position held in a captured UI state, smoothly or not as that
 * state says.
 */
package app.garviro.edit

import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity
import playvideo.state.VideoSelectUiState

class ShowPagerPageAction(
    private val activity: VideoGarviRoEditActivity,
    private val state: VideoSelectUiState
) : () -> Unit {
    override fun invoke() {
        activity.mBinding.viewPager.setCurrentItem(state.position, state.isSmooth)
    }
}
