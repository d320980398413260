/*
 * A horizontal list fragment of photo-video templates, built on BaseRefreshFragment. The base
 * class asks it for a presenter, an adapter, a layout manager and a layout id, and this fragment
 * turns off refresh and the empty view. Once the view exists, onViewCreated points the presenter
 * at this fragment and loads data. If the arguments carry a non-empty "select_template_key" and
 * the shared ImageCollageManager has a current group, it also posts a SelectTemplateRunnable.
 * scrollToTemplate marks a key as selected in the adapter and smooth-scrolls toward a given item
 * view. Views are found through a per-view cache that onDestroyView empties.
 */
package com.alnevia.video.upload.effects.imagecollage.edit.photovideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.video.upload.effects.imagecollage.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.core.video.upload.effects.imagecollage.edit.photovideo.PhotoVideoTemplateAdapter;
import app.core.video.upload.effects.imagecollage.edit.photovideo.PhotoVideoTemplatePresenter;
import app.core.video.upload.effects.imagecollage.edit.photovideo.SelectTemplateRunnable;
import app.core.video.upload.effects.imagecollage.manager.ImageCollageManager;
import app.core.ui.adapter.BaseAdapter2;
import app.core.ui.adapter.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.HashSet;

import u.s.a.p;
import d0.w.b.j;

public final class PhotoVideoTemplateListFragment extends BaseRefreshFragment<PhotoVideoTemplatePresenter, VideoGarviRoBean> {
    /**
     * The result of its a method, given a layout manager and an item view, is used as the x and y
     * distances for smoothScrollBy in scrollToTemplate.
     */
    public final p scrollHelper = new p();
    /**
     * Maps view ids to views found under getView(). _$_findCachedViewById creates it lazily and
     * onDestroyView empties it, so lookups after the view is recreated never hand back views from
     * the old hierarchy.
     */
    public HashMap viewCache;

    public PhotoVideoTemplateListFragment() {
        new HashSet();
    }

    @Override
    public PhotoVideoTemplatePresenter createPresenter() {
        return new PhotoVideoTemplatePresenter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        j.d(context, "context");
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps normal rather than
        // reversed order, so templates run left to right in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        return linearLayoutManager;
    }

    @Override
    public boolean isEmptyViewEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is off only while the manager's selectedIndex is -2 or -3; any other value,
        // such as 0, turns it on. The index is read on each call, so the answer follows later
        // changes to the shared manager.
        return (ImageCollageManager.Companion.getInstance().selectedIndex == -2 || ImageCollageManager.Companion.getInstance().selectedIndex == -3) ? false : true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    public final void setFrom(String str) {
        j.d(str, "from");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_collage_bottom_list_fragment;
    }

    public static final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            j.d(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, i);
        }
    }

    public final void onPageReady() {
    }

    public final void setListener(PhotoVideoTemplatePresenter.Listener listener) {
        j.d(listener, "listener");
        PhotoVideoTemplatePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.listener = listener;
        }
    }

    /**
     * The selected key is stored only when the adapter is a PhotoVideoTemplateAdapter, and
     * notifyDataSetChanged rebinds every row so both the old and the new selection redraw. The
     * scroll below still runs when the adapter is of another type.
     */
    public final void scrollToTemplate(String str, View view) {
        j.d(str, "key");
        j.d(view, "itemView");
        BaseAdapter2 adapter = getAdapter();
        if (!(adapter instanceof PhotoVideoTemplateAdapter)) {
            adapter = null;
        }
        PhotoVideoTemplateAdapter photoVideoTemplateAdapter = (PhotoVideoTemplateAdapter) adapter;
        if (photoVideoTemplateAdapter != null) {
            photoVideoTemplateAdapter.selectedKey = str;
            photoVideoTemplateAdapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recycle_view);
        j.a(recyclerView, "recycle_view");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The two values are applied as relative x and y offsets, animated from the current
            // position. With no layout manager, nothing scrolls.
            int[] distance = this.scrollHelper.a(layoutManager, view);
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    @Override
    public BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> createAdapter() {
        Context context = getContext();
        if (context != null) {
            j.a(context, "context!!");
            PhotoVideoTemplateAdapter photoVideoTemplateAdapter = new PhotoVideoTemplateAdapter(context, R.layout.item_layout_photo_video_priview);
            photoVideoTemplateAdapter.itemDecoration = new SpaceItemDecoration(getContext());
            return photoVideoTemplateAdapter;
        }
        // Without an attached context the method never returns an adapter; throw null raises a
        // NullPointerException.
        j.a();
        throw null;
    }

    /**
     * Returns null when the fragment has no view. A null from findViewById is stored as well, but
     * because a null entry reads as a miss, it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after super so that no view of the destroyed hierarchy stays reachable through
        // the cache.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.d(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter gets its view reference before loadData(true) starts the first load.
        getPresenter().view = this;
        getPresenter().loadData(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recycle_view);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ScrollListener());
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("select_template_key");
            if (string != null && !TextUtils.isEmpty(string)) {
                ImageCollageManager.Group currentGroup = ImageCollageManager.Companion.getInstance().getCurrentGroup();
                if (currentGroup != null) {
                    View rootView = getView();
                    if (rootView != null) {
                        // Posting defers the runnable to a later message on the view's queue,
                        // after this method returns. This gives the list a chance to lay out
                        // before selection runs. Nothing is posted for a null or empty key or when
                        // there is no current group.
                        rootView.post(new SelectTemplateRunnable(this, currentGroup, string));
                    }
                }
            }
            arguments.getBoolean("has_edit");
        }
    }
}
