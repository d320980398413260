/*
 * Shows AtUserBean results from AtViewModel as a horizontal list, with an empty view and refresh
 * button from its own layout instead of the adapter's empty view. The view model, recycler view
 * and adapter are reached through getters inherited from BaseAtView, while this class supplies the
 * layout, recycler view and adapter and reacts to list states. Loading repeats the view model's
 * last keyword search, and the refresh button repeats it with a loading indicator and the opposite
 * flag. Tapping a user's child view selects that user through selectItem and sends a click report;
 * state changes send an impression report carrying the state.
 */
package com.alnevia.at.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.at.adapter.AtUserAdapter;
import app.at.bean.AtUserBean;
import app.at.view.AtItemDecoration;
import app.at.viewmodel.AtViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.loadmore.view.HorizonLoadMoreView;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;
import app.trace.util.TraceHelper;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AtCommentView extends BaseAtView implements BaseQuickAdapter.OnItemChildClickListener2, BaseQuickAdapter.FlowItemSource, View.OnClickListener {
    public View emptyView;
    public ImageView refreshButton;

    public AtCommentView(Context context) {
        this(context, null, 0, 6);
    }

    public AtCommentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public AtCommentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(29659);
        AppMethodBeat.o(29659);
    }

    /**
     * Mask bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0, so the
     * one-argument constructor passes 6 to default both and the two-argument one passes 4 to
     * default only the style.
     */
    public AtCommentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(29662);
        AppMethodBeat.o(29662);
    }

    /**
     * Repeats the last keyword search with false as the second argument, where the refresh click
     * passes true; nothing happens while getMAtViewModel returns null.
     */
    @Override
    public void loadData() {
        AppMethodBeat.i(29647);
        AtViewModel mAtViewModel = getMAtViewModel();
        if (mAtViewModel != null) {
            AppMethodBeat.i(29610);
            mAtViewModel.search(mAtViewModel.getLastKeyword(), false);
            AppMethodBeat.o(29610);
        }
        AppMethodBeat.o(29647);
    }

    /**
     * The adapter starts with an empty list and its built-in empty view switched off, because
     * emptyView from the layout shows the empty state here. Child clicks are routed to
     * onItemChildClick only when the adapter has child clicks enabled, and this view also serves
     * as the adapter's flow item source.
     */
    @Override
    public BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> createAdapter(RecyclerView recyclerView) {
        AppMethodBeat.i(29624);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AtUserAdapter atUserAdapter = new AtUserAdapter(context, new ArrayList());
        atUserAdapter.setUseEmpty(false);
        Context context2 = getContext();
        atUserAdapter.loadMoreView = new HorizonLoadMoreView(context2);
        atUserAdapter.setAnimationEnabled(true);
        if (atUserAdapter.childClickEnabled) {
            atUserAdapter.bindChildClickListener(this, recyclerView);
        }
        atUserAdapter.flowItemSource = this;
        AppMethodBeat.o(29624);
        return atUserAdapter;
    }

    /**
     * rootView must contain hor_rv_at, a RecyclerView; items run left to right, not reversed, and
     * an AtItemDecoration is added to it.
     */
    @Override
    public RecyclerView createRecyclerView(Context context, View view) {
        AppMethodBeat.i(29651);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.hor_rv_at);
        recyclerView.setFocusableInTouchMode(false);
        AppMethodBeat.i(29654);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        AppMethodBeat.o(29654);
        recyclerView.setLayoutManager(layoutManager);
        AppMethodBeat.i(29630);
        AtItemDecoration itemDecoration = new AtItemDecoration();
        AppMethodBeat.o(29630);
        recyclerView.addItemDecoration(itemDecoration);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rootView.findViewById<Re…emDecoration())\n        }");
        AppMethodBeat.o(29651);
        return recyclerView;
    }

    /**
     * Hides only the empty view and leaves the list's visibility as it is.
     */
    @Override
    public void clearContent() {
        AppMethodBeat.i(29637);
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        AppMethodBeat.o(29637);
    }

    /**
     * Attaches the inherited adapter to the inherited recycler view, skipping that if getMAtRV
     * returns null. The refresh button is looked up inside cl_at_empty, so when that view is
     * absent the button stays null and gets no listener.
     */
    @Override
    public void initViews(View view) {
        AppMethodBeat.i(29621);
        Intrinsics.checkNotNullParameter(view, "rootView");
        RecyclerView mAtRV = getMAtRV();
        if (mAtRV != null) {
            mAtRV.setAdapter(getMAdapter());
        }
        View findViewById = view.findViewById(R.id.cl_at_empty);
        this.emptyView = findViewById;
        ImageView imageView2 = findViewById != null ? (ImageView) findViewById.findViewById(R.id.iv_refresh) : null;
        this.refreshButton = imageView2;
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        AppMethodBeat.o(29621);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_at_comment;
    }

    /**
     * Sends the imp_recommend_friend_comment report with the new state under the content extra,
     * passing along the SensorsDataWrapper flag read at this moment.
     */
    @Override
    public void onStateChanged(int state) {
        HashMap params = TraceHelper.newTracedMap(29640, 24832, 24832);
        Integer content = state;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap();
        extras.put("content", content);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_recommend_friend_comment", params, null, null, null, extras, null, null,
                false, false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.sendTraced(25261, event, 29640);
    }

    @Override
    public void showEmptyView() {
        AppMethodBeat.i(29634);
        // The list and the empty view swap places.
        ViewGroup viewGroup = getMAtRV();
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(29634);
    }

    @Override
    public void showTooLongTip() {
        AppMethodBeat.i(29642);
        AppUtilsKt.showShortToastRes(R.string.comment_input_too_more);
        AppMethodBeat.o(29642);
    }

    /**
     * Only the refresh button acts: it shows loading and repeats the last keyword search with
     * true. Every click, including one with a null view, is then handed to
     * SensorsDataAutoTrackHelper.
     */
    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29649);
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.iv_refresh) {
            showLoading();
            AtViewModel mAtViewModel = getMAtViewModel();
            if (mAtViewModel != null) {
                AppMethodBeat.i(29606);
                mAtViewModel.search(mAtViewModel.getLastKeyword(), true);
                AppMethodBeat.o(29606);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29649);
    }

    /**
     * Any adapter other than AtUserAdapter is treated as null and ignored. The position must lie
     * from 0 to data.size() - 1, so with 3 items positions 0, 1 and 2 proceed while 3 or -1 do
     * nothing. A null item is also skipped; otherwise the user is selected first and
     * click_recommend_friend_comment is reported afterwards.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        AppMethodBeat.i(29644);
        if (!(baseQuickAdapter instanceof AtUserAdapter)) {
            baseQuickAdapter = null;
        }
        AtUserAdapter atUserAdapter = (AtUserAdapter) baseQuickAdapter;
        if (atUserAdapter != null && position >= 0 && position < atUserAdapter.data.size()) {
            AtUserBean atUserBean = (AtUserBean) atUserAdapter.getItem(position);
            if (atUserBean != null) {
                Intrinsics.checkNotNullExpressionValue(atUserBean, "item");
                selectItem(atUserBean);
                AppMethodBeat.i(24832);
                HashMap params = new HashMap();
                AppMethodBeat.o(24832);
                AppMethodBeat.i(24848);
                boolean enabled = SensorsDataWrapper.getInstance().enabled;
                AppMethodBeat.o(24848);
                AppMethodBeat.i(25261);
                ReportEvent event = new ReportEvent("click_recommend_friend_comment", params, null, null, null, null, null,
                        null, false, false, true, enabled, false, false);
                event.instant = false;
                AppMethodBeat.o(25261);
                event.send();
            }
        }
        AppMethodBeat.o(29644);
    }
}
