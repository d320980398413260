package app.base.video.play.ui.refresh

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alnevia.video.playvideo.ui.refresh.RefreshManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs for the activity's lifetime: each time it comes back to the front with a refresh marked
 * pending (isRefreshPending), the feed is reloaded from the top once.
 */
class RefreshCoroutine(
    private val activity: AppCompatActivity,
    private val manager: RefreshManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (manager.isRefreshPending) {
                manager.isRefreshPending = false
                manager.loadData(1)
            }
        }
    }
}
