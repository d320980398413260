/*
 * Shows the message-center list as a pull-to-refresh fragment: it gives its base class a
 * MsgCenterListAdapter and a MsgCenterPresenter, and returns itself as the list view and model.
 * onCreate copies the "source" and "msg_type" arguments into the fragment and the presenter.
 * onViewCreated sets up the empty state and subscribes to the "follow_action" event channel.
 * onPageShown reloads only when the unread counter is positive.
 */
package app.msgcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;

import app.message.model.MsgItem;
import app.trend.list.BaseRefreshFragment;
import app.trend.list.ListView;
import app.cloudconfig.UnreadCountHelper;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;
import common.core.event.EventBus;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class MsgCenterFragment extends BaseRefreshFragment {
    public static final Companion Companion;
    /**
     * Handed to the adapter; it starts as "" and is replaced in onCreate by the "source" argument,
     * which is null when the arguments lack that key.
     */
    public String source = "";

    static {
        AppMethodBeat.i(44866);
        Companion = new Companion(null);
        AppMethodBeat.o(44866);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        AppMethodBeat.i(44823);
        AppMethodBeat.i(44820);
        // The adapter starts with an empty list and gets whatever source holds at this moment, not
        // any value assigned later.
        MsgCenterListAdapter msgCenterListAdapter = new MsgCenterListAdapter(getContext(), new ArrayList(), this.source);
        AppMethodBeat.o(44820);
        AppMethodBeat.o(44823);
        return msgCenterListAdapter;
    }

    @Override
    public ItemHolder createPresenter() {
        AppMethodBeat.i(44841);
        AppMethodBeat.i(44837);
        MsgCenterPresenter msgCenterPresenter = new MsgCenterPresenter();
        AppMethodBeat.o(44837);
        AppMethodBeat.o(44841);
        return msgCenterPresenter;
    }

    @Override
    public void onPageShown() {
        AppMethodBeat.i(44853);
        // A count of 3 triggers refresh(true), while a count of 0 or below does nothing; the null
        // check covers a presenter that isn't set yet.
        if (getUnreadCount() > 0) {
            MsgCenterPresenter msgCenterPresenter = (MsgCenterPresenter) this.presenter;
            if (msgCenterPresenter != null) {
                msgCenterPresenter.refresh(true);
            }
        }
        AppMethodBeat.o(44853);
    }

    @Override
    public ListView createModel() {
        AppMethodBeat.i(44834);
        AppMethodBeat.o(44834);
        return this;
    }

    @Override
    public Context getViewContext() {
        AppMethodBeat.i(44856);
        Context context = getContext();
        AppMethodBeat.o(44856);
        return context;
    }

    public int getUnreadCount() {
        AppMethodBeat.i(44849);
        int count = UnreadCountHelper.getCount();
        AppMethodBeat.o(44849);
        return count;
    }

    @Override
    public ListView<MsgItem> asListView() {
        return this;
    }

    @Override
    public void onRefreshDone() {
        AppMethodBeat.i(44846);
        super.onRefreshDone();
        AppMethodBeat.o(44846);
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(44873);
        AppMethodBeat.o(44873);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(44814);
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.source = arguments.getString("source");
            ((MsgCenterPresenter) this.presenter).setTabType(arguments.getInt("msg_type"));
        }
        AppMethodBeat.o(44814);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(44877);
        super.onDestroyView();
        releaseResources();
        AppMethodBeat.o(44877);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(44828);
        super.onViewCreated(view, bundle);
        DefaultEmptyView requireEmptyView = requireEmptyView();
        // The empty state shows the no-message image and tip, and its loading and refresh views
        // are switched off just below.
        requireEmptyView.emptyImageResId = R.drawable.ic_no_msg;
        requireEmptyView.emptyTipResId = R.string.msg_no_more;
        DefaultEmptyView requireEmptyView2 = requireEmptyView();
        requireEmptyView2.loadingViewEnabled = false;
        requireEmptyView2.refreshViewEnabled = false;
        AppMethodBeat.i(44861);
        // The fragment is passed as owner and is wrapped in a UserChangeObserver.
        EventBus.getInstance().channel("follow_action").observe(this, new UserChangeObserver<>(this));
        AppMethodBeat.o(44861);
        AppMethodBeat.o(44828);
    }
}
