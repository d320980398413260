package app.comment2

import app.abtest.RemoteConfigHelper
import net.gardanex.NetworkException as ApiError

internal class CommentSortConfig {
    var sortMode: Int = 0
    var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Read once per instance, so a remote config change needs a new instance.
     */
    val enabled: Boolean = RemoteConfigHelper.configStore.getConfig(
        "comment_sort",
        RemoteConfigHelper.SortEnabledConfig::class.java
    ).isEnabled

    interface CommentListListener {
        fun onSuccess(list: CommentList)
        fun onError(error: ApiError)
    }

    companion object
}
