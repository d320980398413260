package app.base.video.play.ui.refresh

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alnevia.video.playvideo.ui.refresh.RefreshManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation

/**
 * Runs for the activity's lifetime: each time it comes back to the front with a refresh marked
 * pending (isRefreshPending), the feed is reloaded from the top once. Ends when its scope is
 * cancelled.
 */
class RefreshCoroutine(
    private val activity: AppCompatActivity,
    private val manager: RefreshManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && manager.isRefreshPending) {
                manager.isRefreshPending = false
                manager.loadData(1)
            }
        }
        activity.lifecycle.addObserver(observer)
        try {
            suspendCancellableCoroutine<Unit> { }
        } finally {
            activity.lifecycle.removeObserver(observer)
        }
    }
}
