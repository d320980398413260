/*
 * Holds comment sort state: a mutable sortMode that defaults to 0, an optional Rx Disposable, and
 * an enabled flag read from the remote config key "comment_sort".
 */
package app.comment2

import app.abtest.RemoteConfigHelper
import net.gardanex.NetworkException as ApiError

class CommentSortConfig {
    @JvmField
    var sortMode: Int = 0

    fun getSortMode(): Int = sortMode

    private var disposable: io.reactivex.disposables.Disposable? = null

    fun getDisposable(): io.reactivex.disposables.Disposable? = disposable

    fun setDisposable(d: io.reactivex.disposables.Disposable?) {
        disposable = d
    }

    /**
     * Read only once, when the instance is built, so later remote config changes don't reach this
     * instance.
     */
    @JvmField
    val enabled: Boolean = RemoteConfigHelper.configStore.getConfig(
        "comment_sort",
        RemoteConfigHelper.SortEnabledConfig::class.java
    ).isEnabled

    interface CommentListListener {
        fun onSuccess(list: CommentList)
        fun onError(error: ApiError)
    }

    fun getEnabled(): Boolean = enabled

    companion object
}
