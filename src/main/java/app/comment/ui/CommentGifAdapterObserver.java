/*
 * Lifecycle observer that redraws the whole comment list of the held CommentListFragment whenever
 * the observed value changes.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import androidx.lifecycle.Observer;

public final class CommentGifAdapterObserver<T> implements Observer {
    public final CommentListFragment presenter;

    public CommentGifAdapterObserver(CommentListFragment commentListFragment) {
        this.presenter = commentListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(40004);
        // The value must be a UserInfo, or this cast throws ClassCastException.
        UserInfo userInfo2 = (UserInfo) obj;
        AppMethodBeat.i(40006);
        // notifyDataSetChanged rebinds every visible row rather than a range.
        this.presenter.requireAdapter().notifyDataSetChanged();
        AppMethodBeat.o(40006);
        AppMethodBeat.o(40004);
    }
}
