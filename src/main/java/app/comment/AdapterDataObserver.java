/*
 * Reacts to an event-bus change by rebinding every row of the owning comment list fragment's
 * adapter.
 */
package app.comment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;

import common.core.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterDataObserver implements EventBus.ChangeListener {
    public final CommentListFragment fragment;

    public AdapterDataObserver(CommentListFragment commentListFragment) {
        this.fragment = commentListFragment;
    }

    @Override // eventbus.core.Observer
    public final void onChanged(Object data) {
        CommentListFragment commentListFragment = this.fragment;
        UserInfo userInfo = (UserInfo) data;
        CommentListFragment.Factory factory = CommentListFragment.Factory;
        AppMethodBeat.i(49011);
        Intrinsics.checkNotNullParameter(commentListFragment, "this$0");
        // The change carries no row position, so the whole list is rebound instead of one item;
        // every visible row is bound again.
        commentListFragment.getAdapter().notifyDataSetChanged();
        AppMethodBeat.o(49011);
    }
}
