/*
 * Shows the assistant message list in a RecyclerView run by BaseRefreshFragment, with
 * AssistantAdapter supplying rows and CreatorFaqPresenter the presenter. Pull-to-refresh is off,
 * while load-more follows loadMoreEnabled2. Impressions go out through reportVisibleItems from two
 * triggers set up in onViewCreated: a scroll listener when scrolling settles, and a global layout
 * listener whenever a layout pass ends with the list idle. onDestroyView unregisters that layout
 * listener, and loadMoreComplete uses the itemCount cached by updateItemCount.
 */
package app.alvenia;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.DefaultEmptyView;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.message.model.OfficialMsgItem;
import app.msgcenter.NotificationReporter;
import app.msgcenter.notice.OfficialMsgAdapter;
import app.trend.list.BaseRefreshFragment;
import app.ui.holder.ItemHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantFragment extends BaseRefreshFragment {
    public static final Companion companion;
    public int itemCount;
    public boolean loadMoreEnabled2 = true;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    static {
        AppMethodBeat.i(44718);
        companion = new Companion(null);
        AppMethodBeat.o(44718);
    }

    /**
     * Holds no members; the constructor taking DefaultConstructorMarker only delegates to the
     * private one so the static initializer can build it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge through which the anonymous listeners in onViewCreated reach the private
     * reportVisibleItems.
     */
    public static final void access$reportVisibleItems(AssistantFragment assistantFragment) {
        AppMethodBeat.i(44720);
        assistantFragment.reportVisibleItems();
        AppMethodBeat.o(44720);
    }

    // reports an impression for every item currently visible in the list
    private final void reportVisibleItems() {
        int i;
        AppMethodBeat.i(44709);
        RecyclerView.LayoutManager layoutManager = requireRecyclerView().getLayoutManager();
        int i2 = 0;
        // Each bound falls back to 0 when the layout manager is not a LinearLayoutManager; the
        // value from h becomes the lower bound and the value from f the upper bound.
        int h = (!(layoutManager instanceof LinearLayoutManager) ? null : layoutManager) != null ? ((LinearLayoutManager) layoutManager).h() : 0;
        RecyclerView.LayoutManager layoutManager2 = requireRecyclerView().getLayoutManager();
        if ((!(layoutManager2 instanceof LinearLayoutManager) ? null : layoutManager2) != null) {
            i2 = ((LinearLayoutManager) layoutManager2).f();
        }
        RecyclerView.Adapter adapter = requireRecyclerView().getAdapter();
        if (!(adapter instanceof OfficialMsgAdapter)) {
            adapter = null;
        }
        OfficialMsgAdapter officialMsgAdapter = (OfficialMsgAdapter) adapter;
        if (officialMsgAdapter != null) {
            i = officialMsgAdapter.getHeaderLayoutCount();
        } else {
            i = 0;
        }
        // The header count is subtracted to turn adapter positions into indices of adapter.data,
        // and each result is clamped at 0; the count is used only when the adapter is an
        // OfficialMsgAdapter, otherwise it is 0. Example: bounds 3 and 7 with one header give
        // indices 2 through 6, five reports.
        int i3 = h - i;
        if (i3 < 0) {
            i3 = 0;
        }
        int i4 = i2 - i;
        int i5 = i4 >= 0 ? i4 : 0;
        // The loop includes both ends and runs nothing when the lower index exceeds the upper; an
        // index for which m yields null is skipped, and each report is tagged creator_assistant.
        if (i3 <= i5) {
            int i6 = i3;
            while (true) {
                List<OfficialMsgItem> list = requireAdapter().data;
                Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
                OfficialMsgItem item = k1.s.f_2.m(list, i6);
                if (item != null) {
                    NotificationReporter.reportOfficialListImpression(item, "creator_assistant");
                }
                if (i6 == i5) {
                    break;
                }
                i6++;
            }
        }
        AppMethodBeat.o(44709);
    }

    @Override // app.trend.list.BaseRefreshFragment
    public void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(44726);
        AppMethodBeat.o(44726);
    }

    @Override // app.trend.list.BaseRefreshFragment
    public BaseQuickAdapter createAdapter() {
        AppMethodBeat.i(44677);
        AppMethodBeat.i(44672);
        // The adapter starts with an empty ArrayList, so no rows show until data is set.
        AssistantAdapter assistantAdapter = new AssistantAdapter(getContext(), new ArrayList());
        AppMethodBeat.o(44672);
        AppMethodBeat.o(44677);
        return assistantAdapter;
    }

    @Override // app.trend.list.BaseRefreshFragment
    public ItemHolder createPresenter() {
        AppMethodBeat.i(44706);
        AppMethodBeat.i(44700);
        CreatorFaqPresenter creatorFaqPresenter = new CreatorFaqPresenter();
        AppMethodBeat.o(44700);
        AppMethodBeat.o(44706);
        return creatorFaqPresenter;
    }

    @Override // app.trend.list.BaseRefreshFragment
    public void updateItemCount() {
        AppMethodBeat.i(44694);
        super.updateItemCount();
        // Cached after the base class updates its own count, because loadMoreComplete reads this
        // value.
        this.itemCount = requireAdapter().getItemCount();
        AppMethodBeat.o(44694);
    }

    @Override // app.trend.list.BaseRefreshFragment
    public boolean isLoadMoreEnabled() {
        // Nothing in this class assigns loadMoreEnabled2 after its initial true.
        return this.loadMoreEnabled2;
    }

    @Override // app.trend.list.BaseRefreshFragment
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override // app.trend.list.BaseRefreshFragment
    public void loadMoreComplete() {
        AppMethodBeat.i(44698);
        super.loadMoreComplete();
        // Uses itemCount from the last updateItemCount, so with 12 items cached F0 receives 10;
        // the call runs after super.loadMoreComplete.
        requireRecyclerView().F0(this.itemCount - 2);
        AppMethodBeat.o(44698);
    }

    @Override // app.trend.list.BaseRefreshFragment
    public void onDestroyView() {
        AppMethodBeat.i(44730);
        // Removal happens only while the observer is still alive, since a ViewTreeObserver that is
        // no longer alive throws when used; clearing the field keeps a second call from trying
        // again.
        if (this.globalLayoutListener != null) {
            ViewTreeObserver observer = requireRecyclerView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this.globalLayoutListener);
            }
            this.globalLayoutListener = null;
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(44730);
    }

    @Override // app.trend.list.BaseRefreshFragment
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(44689);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DefaultEmptyView requireEmptyView = requireEmptyView();
        // The empty state shows ic_no_msg with the msg_no_more tip, and its loading and refresh
        // views are turned off, in line with isRefreshEnabled returning false.
        requireEmptyView.emptyImageResId = R.drawable.ic_no_msg;
        requireEmptyView.emptyTipResId = R.string.msg_no_more;
        DefaultEmptyView requireEmptyView2 = requireEmptyView();
        requireEmptyView2.loadingViewEnabled = false;
        requireEmptyView2.refreshViewEnabled = false;
        ViewGroup viewGroup = this.refreshLayout;
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(getResources().getColor(R.color.color_f5f6f7));
        }
        RecyclerView requireRecyclerView = requireRecyclerView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.T1(true);
        linearLayoutManager.S1(true);
        requireRecyclerView.setLayoutManager(linearLayoutManager);
        requireRecyclerView().j(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(44641);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so impressions are counted once
                // scrolling stops rather than on every scroll event.
                if (newState == 0) {
                    AssistantFragment.access$reportVisibleItems(AssistantFragment.this);
                }
                AppMethodBeat.o(44641);
            }
        });
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                AppMethodBeat.i(44686);
                // A layout pass can also end after data loads or the list resizes without any
                // scroll, so this catches rows that appear while the list is idle; passes during a
                // scroll are left to the scroll listener.
                if (AssistantFragment.this.requireRecyclerView().getScrollState() == 0) {
                    AssistantFragment.access$reportVisibleItems(AssistantFragment.this);
                }
                AppMethodBeat.o(44686);
            }
        };
        // Kept in a field so onDestroyView can remove the same instance.
        requireRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        AppMethodBeat.o(44689);
    }
}
