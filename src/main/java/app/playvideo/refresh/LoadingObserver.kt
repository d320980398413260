package app.playvideo.refresh

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.playvideo.ui.refresh.RefreshManager
import kotlinx.coroutines.flow.collect

/**
 * Coroutine body of `RefreshManager.observerLoading`: while [activity] is at least
 * started, collects the view model's ui state flow and re-runs slide-enabled
 * evaluation on every emission.
 */
class LoadingObserver(
    private val manager: RefreshManager,
    private val activity: AppCompatActivity,
) {
    suspend fun observe() {
        AppMethodBeat.i(31285)
        // Collection stops below STARTED and restarts on each return to it. This call returns only
        // once the lifecycle is destroyed, so the closing trace runs then.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            manager.viewModel.uiStateStore.itemList
                .collect {
                    manager.updateSlideEnabled(manager.videoContext.currentPosition)
                }
        }
        AppMethodBeat.o(31285)
    }
}
