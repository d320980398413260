/*
 * Shows AtUserBean results from AtViewModel as a vertical list whose adapter owns a
 * LightDefaultEmptyView. clearContent and showEmptyView switch that empty view between loading and
 * error, and its refresh calls back into onRefresh. An optional AtPublishListener is told true
 * when a user is selected. It is told false when the empty state shows or when a press drags
 * vertically past the touch slop, which TouchSlopProvider supplies lazily on first use. bind sets
 * the searching flag on the view model after the base bind, and selection and state changes send
 * click and impression reports.
 */
package com.alnevia.at.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.at.adapter.AtPublishAdapter;
import app.at.bean.AtUserBean;
import app.at.viewmodel.AtViewModel;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;
import app.trace.util.TraceHelper;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AtPublishView extends BaseAtView implements BaseQuickAdapter.FlowItemSource, BaseQuickAdapter.OnItemChildClickListener2, BaseEmptyView.OnRefreshListener {
    /**
     * May be null; every notification checks it first.
     */
    public AtPublishListener atListener;
    /**
     * Set on ACTION_DOWN and cleared the first time a move passes the touch slop, so each press
     * notifies the listener at most once.
     */
    public boolean isPressed;
    public final Lazy touchSlop$delegate;
    /**
     * Y of the last ACTION_DOWN, the reference point for the slop check.
     */
    public float touchDownY;
    public LightDefaultEmptyView emptyView;

    public interface AtPublishListener {
        void onAtVisibilityChanged(boolean z);
    }

    public AtPublishView(Context context) {
        this(context, null, 0, 6);
    }

    public AtPublishView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public AtPublishView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(30147);
        // The slop is not read here; the lazy runs TouchSlopProvider on the first getMTouchSlop
        // call and reuses that value afterwards.
        this.touchSlop$delegate = kotlin.LazyKt.lazy(new TouchSlopProvider(context));
        AppMethodBeat.o(30147);
    }

    /**
     * Mask bit 2 nulls attributeSet and bit 4 zeroes defStyleAttr, so 6 from the one-argument
     * constructor defaults both and 4 from the two-argument one defaults only the style.
     */
    public AtPublishView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(30151);
        AppMethodBeat.o(30151);
    }

    private final int getMTouchSlop() {
        AppMethodBeat.i(29639);
        int intValue = ((Number) this.touchSlop$delegate.getValue()).intValue();
        AppMethodBeat.o(29639);
        return intValue;
    }

    /**
     * Repeats the last keyword search with false; onRefresh passes true instead.
     */
    @Override
    public void loadData() {
        AppMethodBeat.i(29660);
        AtViewModel mAtViewModel = getMAtViewModel();
        if (mAtViewModel != null) {
            AppMethodBeat.i(29610);
            mAtViewModel.search(mAtViewModel.getLastKeyword(), false);
            AppMethodBeat.o(29610);
        }
        AppMethodBeat.o(29660);
    }

    /**
     * Unlike the comment view, the adapter's own empty view is enabled here: a
     * LightDefaultEmptyView with its loading view turned off and this view as its refresh
     * listener. It is kept in emptyView so the status methods can reach it. Child clicks reach
     * onItemChildClick only when the adapter has them enabled.
     */
    @Override
    public BaseQuickAdapter<AtUserBean, BaseQuickViewHolder> createAdapter(RecyclerView recyclerView) {
        AppMethodBeat.i(29648);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AtPublishAdapter atPublishAdapter = new AtPublishAdapter(context, new ArrayList());
        atPublishAdapter.setUseEmpty(true);
        AppMethodBeat.i(29657);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        LightDefaultEmptyView lightDefaultEmptyView = new LightDefaultEmptyView(context2);
        lightDefaultEmptyView.setOnRefreshListener(this);
        lightDefaultEmptyView.loadingViewEnabled = false;
        AppMethodBeat.o(29657);
        this.emptyView = lightDefaultEmptyView;
        atPublishAdapter.setEmptyView(lightDefaultEmptyView);
        atPublishAdapter.setAnimationEnabled(true);
        if (atPublishAdapter.childClickEnabled) {
            atPublishAdapter.bindChildClickListener(this, recyclerView);
        }
        atPublishAdapter.flowItemSource = this;
        AppMethodBeat.o(29648);
        return atPublishAdapter;
    }

    /**
     * rootView must contain rv_at, a RecyclerView; items run top to bottom, not reversed, with no
     * decoration added.
     */
    @Override
    public RecyclerView createRecyclerView(Context context, View view) {
        AppMethodBeat.i(29653);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_at);
        AppMethodBeat.i(29656);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        AppMethodBeat.o(29656);
        recyclerView.setLayoutManager(layoutManager);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rootView.findViewById<Re…anager(context)\n        }");
        AppMethodBeat.o(29653);
        return recyclerView;
    }

    /**
     * Puts the adapter's empty view into its loading status; nothing happens while createAdapter
     * has not yet set emptyView.
     */
    @Override
    public void clearContent() {
        AppMethodBeat.i(30129);
        LightDefaultEmptyView lightDefaultEmptyView = this.emptyView;
        if (lightDefaultEmptyView != null) {
            lightDefaultEmptyView.setStatus(BaseEmptyView.Status.LOADING_STATUS);
        }
        AppMethodBeat.o(30129);
    }

    /**
     * Attaches the inherited adapter if the recycler view exists; the empty view was already wired
     * in createAdapter.
     */
    @Override
    public void initViews(View view) {
        AppMethodBeat.i(29646);
        Intrinsics.checkNotNullParameter(view, "rootView");
        RecyclerView mAtRV = getMAtRV();
        if (mAtRV != null) {
            mAtRV.setAdapter(getMAdapter());
        }
        AppMethodBeat.o(29646);
    }

    /**
     * setSearching(true) goes to whatever view model getMAtViewModel returns after the base bind;
     * if that is null the flag is not set.
     */
    @Override
    public void bind(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, EditText editText, int i) {
        AppMethodBeat.i(29663);
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(editText, "etText");
        super.bind(viewModelStoreOwner, lifecycleOwner, editText, i);
        AtViewModel mAtViewModel = getMAtViewModel();
        if (mAtViewModel != null) {
            mAtViewModel.setSearching(true);
        }
        AppMethodBeat.o(29663);
    }

    public final AtPublishListener getAtListener() {
        return this.atListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_at_publish;
    }

    /**
     * After the base selection, the listener is told true.
     */
    @Override
    public void selectItem(AtUserBean atUserBean) {
        AppMethodBeat.i(30136);
        Intrinsics.checkNotNullParameter(atUserBean, "item");
        super.selectItem(atUserBean);
        AtPublishListener atPublishListener = this.atListener;
        if (atPublishListener != null) {
            atPublishListener.onAtVisibilityChanged(true);
        }
        AppMethodBeat.o(30136);
    }

    /**
     * Sends imp_recommend_friend with the new state under the content extra and the
     * SensorsDataWrapper flag read at this moment.
     */
    @Override
    public void onStateChanged(int state) {
        HashMap params = TraceHelper.newTracedMap(30132, 24832, 24832);
        Integer content = state;
        AppMethodBeat.i(25243);
        HashMap extras = new HashMap();
        extras.put("content", content);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_recommend_friend", params, null, null, null, extras, null, null, false,
                false, true, enabled, false, false);
        event.instant = false;
        TraceHelper.sendTraced(25261, event, 30132);
    }

    /**
     * Sets the empty view to its error status but keeps the list visible, since that empty view
     * was handed to the adapter instead of replacing the list as in the comment view. The listener
     * is then told false.
     */
    @Override
    public void showEmptyView() {
        AppMethodBeat.i(30126);
        LightDefaultEmptyView lightDefaultEmptyView = this.emptyView;
        if (lightDefaultEmptyView != null) {
            lightDefaultEmptyView.setStatus(BaseEmptyView.Status.ERROR_STATUS);
        }
        ViewGroup viewGroup = getMAtRV();
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        AtPublishListener atPublishListener = this.atListener;
        if (atPublishListener != null) {
            atPublishListener.onAtVisibilityChanged(false);
        }
        AppMethodBeat.o(30126);
    }

    @Override
    public void showTooLongTip() {
        AppMethodBeat.i(30124);
        AppUtilsKt.showShortToastRes(R.string.video_editing_publish_title_too_long_toast);
        AppMethodBeat.o(30124);
    }

    /**
     * Runs when the empty view asks for a refresh: shows loading, then repeats the last keyword
     * search with true.
     */
    @Override
    public void onRefresh() {
        AppMethodBeat.i(30139);
        showLoading();
        AtViewModel mAtViewModel = getMAtViewModel();
        if (mAtViewModel != null) {
            AppMethodBeat.i(29606);
            mAtViewModel.search(mAtViewModel.getLastKeyword(), true);
            AppMethodBeat.o(29606);
        }
        AppMethodBeat.o(30139);
    }

    /**
     * Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. With a slop of 24 px and a down at y 100, a
     * move to y 110 does nothing, but a move to y 130 gives |130 - 100| = 30 > 24. That tells the
     * listener false once, and later moves in the same press do nothing. Other actions and a null
     * event leave the state alone. The result always comes from the base class, so this override
     * never intercepts on its own.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted;
        AppMethodBeat.i(30144);
        Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        if (valueOf == null || valueOf.intValue() != 0) {
            if (valueOf != null && valueOf.intValue() == 2 && this.isPressed
                    && Math.abs(motionEvent.getY() - this.touchDownY) > ((float) getMTouchSlop())) {
                this.isPressed = false;
                AtPublishListener atPublishListener = this.atListener;
                if (atPublishListener != null) {
                    atPublishListener.onAtVisibilityChanged(false);
                }
            }
        } else {
            this.isPressed = true;
            this.touchDownY = motionEvent.getY();
        }
        intercepted = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(30144);
        return intercepted;
    }

    /**
     * Only an AtPublishAdapter, a position from 0 to data.size() - 1 and a non-null item proceed.
     * The user is then selected, which also tells the listener true, and afterwards
     * click_recommend_friend is reported.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        AppMethodBeat.i(30135);
        if (!(baseQuickAdapter instanceof AtPublishAdapter)) {
            baseQuickAdapter = null;
        }
        AtPublishAdapter atPublishAdapter = (AtPublishAdapter) baseQuickAdapter;
        if (atPublishAdapter != null && position >= 0 && position < atPublishAdapter.data.size()) {
            AtUserBean atUserBean = (AtUserBean) atPublishAdapter.getItem(position);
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
                ReportEvent event = new ReportEvent("click_recommend_friend", params, null, null, null, null, null, null,
                        false, false, true, enabled, false, false);
                event.instant = false;
                AppMethodBeat.o(25261);
                event.send();
            }
        }
        AppMethodBeat.o(30135);
    }

    /**
     * Passing null removes the listener.
     */
    public final void setAtListener(AtPublishListener atPublishListener) {
        this.atListener = atPublishListener;
    }
}
