package app.comment2

import com.alnevia.comment.data.CommentItem
import net.gardanex.NetworkException as ApiError

internal class CommentListRequest {
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Receives either the loaded comment items or the failure as an ApiError.
     */
    interface CommentListCallback {
        fun onSuccess(list: List<CommentItem>)
        fun onError(apiError: ApiError)
    }
}
