/*
 * Holds an RxJava Disposable and the callback interface that receives either a NetworkException or
 * a list of CommentItem.
 */
package app.comment.gif;

import com.alnevia.comment.data.CommentItem;

import net.gardanex.NetworkException;

import java.util.List;

public final class CommentListener {
    public io.reactivex.disposables.Disposable client;

    public interface CommentListenerCallback {
        void onError(NetworkException networkException);

        void onSuccess(List<CommentItem> list);
    }
}
