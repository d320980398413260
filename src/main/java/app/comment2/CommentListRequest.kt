/*
 * Holds one nullable Rx Disposable through a getter and setter, and declares a callback that
 * receives either a list of comment items or a network error.
 */
package app.comment2

import com.alnevia.comment.data.CommentItem
import net.gardanex.NetworkException as ApiError

class CommentListRequest {
    private var disposable: io.reactivex.disposables.Disposable? = null

    fun getDisposable(): io.reactivex.disposables.Disposable? = disposable

    fun setDisposable(d: io.reactivex.disposables.Disposable?) {
        disposable = d
    }

    interface CommentListCallback {
        fun onSuccess(list: List<CommentItem>)
        fun onError(apiError: ApiError)
    }
}
