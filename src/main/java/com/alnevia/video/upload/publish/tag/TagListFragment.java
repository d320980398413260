/*
 * Shows a list of topics as selectable tags in a flexbox layout inside a pull-to-refresh fragment,
 * loading lazily and paging only while canLoadMore is true. The fragment builds a TagListPresenter
 * that reports back through this class as its Listener; tag picks are passed on to an outer
 * listener set with setListener. A touch listener on the RecyclerView records where each press
 * began and, when the finger lifts within 5 pixels on both axes, reports a blank-area click to
 * that outer listener. All forwarding is skipped while no outer listener is set.
 */
package com.alnevia.video.upload.publish.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.video.publish.CustomFlexboxLayoutManager;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.lib.base.adapter.QuickAdapter;
import app.lib.base.mvp.presenter.BasePresenter;
import app.lib.video.upload.publish.tag.SelectTagAdapter;
import app.lib.video.upload.publish.tag.TagListPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TagListFragment extends BaseRefreshFragment implements TagListPresenter.Listener {
    /**
     * Position of the last ACTION_DOWN on the list, compared against the ACTION_UP position to
     * tell a tap from a drag.
     */
    public float downX;
    public float downY;
    /**
     * Receives selections and blank-area taps; null means both are ignored.
     */
    public TagListPresenter.Listener listener;
    /**
     * Defaults to false, so isLoadMoreEnabled reports false until this is assigned.
     */
    public boolean canLoadMore;
    public HashMap _$_findViewCache;

    static {
        AppMethodBeat.i(96975);
        AppMethodBeat.o(96975);
    }

    /**
     * Left empty on purpose of routing: the touch listener calls the outer listener's
     * onBlankAreaClick, not this one.
     */
    @Override
    public void onBlankAreaClick() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(96992);
        // The cache may never have been created, hence the null check; onDestroyView calls this
        // after the view is torn down.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(96992);
    }

    @Override
    public QuickAdapter<Topic, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(96946);
        SelectTagAdapter adapter = new SelectTagAdapter(getContext(), R.layout.item_layout_select_tag);
        AppMethodBeat.o(96946);
        return adapter;
    }

    /**
     * Presenter callbacks arrive here and are relayed unchanged to the outer listener.
     */
    @Override
    public void onTagSelected(Topic topic) {
        AppMethodBeat.i(96968);
        Intrinsics.checkParameterIsNotNull(topic, "item");
        TagListPresenter.Listener listener = this.listener;
        if (listener != null) {
            listener.onTagSelected(topic);
        }
        AppMethodBeat.o(96968);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return this.canLoadMore;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void retry() {
        // A retry reloads from the start through refresh rather than resuming paging.
        AppMethodBeat.i(96966);
        refresh();
        AppMethodBeat.o(96966);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(96994);
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(96994);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(96964);
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        getRefreshLayout().d(false).b(false).a(false);
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {

            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                AppMethodBeat.i(96960);
                // Action 0 is ACTION_DOWN; the coordinates are kept on the fragment for the
                // matching ACTION_UP (action 1).
                if (motionEvent != null && motionEvent.getAction() == 0) {
                    TagListFragment tagListFragment = TagListFragment.this;
                    tagListFragment.downX = motionEvent.getX();
                    tagListFragment.downY = motionEvent.getY();
                } else if (motionEvent != null && motionEvent.getAction() == 1) {
                    if (view == null || view.getId() != 0) {
                        // a tap that barely moved counts as a click on the blank area
                        float x2 = TagListFragment.this.downX - motionEvent.getX();
                        // Example: down at (100, 200), up at (103, 198) gives distances 3 and 2,
                        // both under 5, so the blank-area callback fires; up at (106, 200) gives 6
                        // and returns without it.
                        if (Math.abs(x2) >= 5.0f || Math.abs(TagListFragment.this.downY - motionEvent.getY()) >= ((float) 5)) {
                            AppMethodBeat.o(96960);
                            return false;
                        }
                        TagListPresenter.Listener listener = TagListFragment.this.getListener();
                        if (listener != null) {
                            listener.onBlankAreaClick();
                        }
                    } else {
                        AppMethodBeat.o(96960);
                        return false;
                    }
                }
                AppMethodBeat.o(96960);
                // Every path returns false, so the RecyclerView still receives the event for
                // scrolling and item clicks.
                return false;
            }
        });
        AppMethodBeat.o(96964);
    }

    public final TagListPresenter.Listener getListener() {
        return this.listener;
    }

    public final void setListener(TagListPresenter.Listener listener) {
        this.listener = listener;
    }

    /**
     * The presenter is handed this fragment as its Listener, which is how onTagSelected gets
     * called.
     */
    public TagListPresenter createPresenter() {
        AppMethodBeat.i(96948);
        TagListPresenter presenter = new TagListPresenter(this);
        AppMethodBeat.o(96948);
        return presenter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        AppMethodBeat.i(96956);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A flexbox-based manager lets tags of different widths share rows; the three calls below
        // configure it before it is returned.
        FlexboxLayoutManager customFlexboxLayoutManager = new CustomFlexboxLayoutManager(context);
        customFlexboxLayoutManager.g(0);
        customFlexboxLayoutManager.h(1);
        customFlexboxLayoutManager.f(0);
        AppMethodBeat.o(96956);
        return customFlexboxLayoutManager;
    }

    @Override
    public BasePresenter newPresenter() {
        AppMethodBeat.i(96950);
        TagListPresenter presenter = createPresenter();
        AppMethodBeat.o(96950);
        return presenter;
    }
}
