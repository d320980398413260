/*
 * A horizontal list fragment of image previews for the collage editor, built on
 * BaseRefreshFragment with refresh off and load-more tied to the shared ImageCollageManager's
 * selectedIndex. onViewCreated links the presenter to this fragment, adds a scroll listener and
 * applies any "select_template_key" argument through selectTemplate. Loading starts only when
 * initData calls the presenter's loadPreview. When scrolling comes to rest, reportImpressions
 * sends one "imp_quick_list" event per template id of the selected group, up to the last visible
 * row, tagged with source. selectTemplate and highlightTemplate both mark a key as selected in the
 * adapter and move the list to it.
 */
package com.alnevia.video.upload.effects.imagecollage.edit.previewlist;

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

import app.core.video.upload.effects.imagecollage.edit.VideoImagePreviewAdapter;
import app.core.video.upload.effects.imagecollage.edit.previewlist.VideoImageCollageEditPresenter;
import app.core.video.upload.effects.imagecollage.manager.ImageCollageManager;
import app.core.ui.adapter.BaseAdapter2;
import app.core.ui.adapter.widget.SpaceItemDecoration;
import app.core.stats.AnalyticsConfig;
import app.core.stats.TrackEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import u.s.a.p;
import d0.w.b.j;

public final class VideoGarviRoEditBottomPreviewListFragment
extends BaseRefreshFragment<VideoImageCollageEditPresenter, VideoGarviRoBean> {
    /**
     * View-id cache for _$_findCachedViewById, created lazily and emptied in onDestroyView so a
     * recreated view never gets views from the old hierarchy.
     */
    public HashMap _$_findViewCache;
    public final p scrollHelper = new p();
    /**
     * Template ids already sent as impressions. This class never clears the set, so an id is
     * reported at most once per fragment instance, even across view recreation.
     */
    public final HashSet<String> reportedKeys = new HashSet<>();
    /**
     * Sent as the "meabs" value of every impression. It stays "" until setSource is called, so
     * events sent before that carry an empty string.
     */
    public String source = "";

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public VideoImageCollageEditPresenter createPresenter() {
        return new VideoImageCollageEditPresenter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        j.d(context, "context");
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps normal order, giving one
        // left-to-right row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        return linearLayoutManager;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Off only while selectedIndex is -2 or -3; any other value, e.g. 0, enables load-more.
        // The index is read fresh on each call.
        return (ImageCollageManager.Companion.getInstance().selectedIndex == -2 || ImageCollageManager.Companion.getInstance().selectedIndex == -3) ? false : true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    // Reports each template shown up to the last visible position once.
    public final void reportImpressions() {
        // The group is picked from the manager's groups by selectedIndex. Nothing is reported if
        // no group is found, if the list view is missing, or if its layout manager is not a
        // LinearLayoutManager.
        int i = ImageCollageManager.Companion.getInstance().selectedIndex;
        ImageCollageManager.Group group = ImageCollageManager.Companion.getInstance().groups.get(i);
        if (group != null) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recycle_view);
            RecyclerView.LayoutManager layoutManager;
            if (recyclerView != null) {
                layoutManager = recyclerView.getLayoutManager();
            } else {
                layoutManager = null;
            }
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                // Positions 0 through min(last visible, size - 1) are checked, including rows
                // already scrolled off the left. For example, last visible 3 with 10 beans checks
                // positions 0 to 3. When nothing is visible the position is -1
                // (RecyclerView.NO_POSITION) and the loop is skipped.
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                List<VideoGarviRoBean> beans = group.beans;
                int i2 = 0;
                while (i2 <= findLastVisibleItemPosition && i2 < beans.size()) {
                    VideoGarviRoBean videoGarviRoBean = d0.s.f.a(beans, i2);
                    if (videoGarviRoBean != null) {
                        // The id is recorded before the event is built, so revisiting a row, or a
                        // second bean with the same id, sends no second event.
                        if (!this.reportedKeys.contains(videoGarviRoBean.getTemplateId())) {
                            this.reportedKeys.add(videoGarviRoBean.getTemplateId());
                            Map hashMap = new HashMap<>();
                            hashMap.put("meabs", this.source);
                            // Each event carries three values: the fragment's source, the
                            // manager's own source and the template id.
                            hashMap.put("templates_source", ImageCollageManager.Companion.getInstance().source);
                            hashMap.put("content_template", videoGarviRoBean.getTemplateId());
                            boolean booleanValue = AnalyticsConfig.getInstance().enabled;
                            TrackEvent trackEvent = new TrackEvent("imp_quick_list", hashMap, null, null, null, null, null, null, false, false,
                                    true, booleanValue, false, false);
                            trackEvent.reportImmediately = false;
                            trackEvent.send();
                        }
                        i2++;
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_collage_bottom_list_fragment;
    }

    @Override
    public BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> createAdapter() {
        Object obj = VideoImagePreviewAdapter.PLACEHOLDER;
        Context context = getContext();
        if (context != null) {
            j.a(context, "context!!");
            // The adapter is built with the preview item layout and given a spacing decoration
            // from the same context.
            VideoImagePreviewAdapter videoImagePreviewAdapter = new VideoImagePreviewAdapter(context, R.layout.item_layout_video_image_priview);
            videoImagePreviewAdapter.itemDecoration = new SpaceItemDecoration(getContext());
            return videoImagePreviewAdapter;
        }
        // Without an attached context no adapter is returned; throw null raises a
        // NullPointerException.
        j.a();
        throw null;
    }

    /**
     * Returns null when the fragment has no view. A null lookup result is stored, but it reads as
     * a miss, so it is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The manager's callback is reset to null on every view teardown, before super runs and
        // the cache is emptied.
        ImageCollageManager.Companion.getInstance().callback = null;
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j.d(view, "view");
        super.onViewCreated(view, bundle);
        // No load starts here; initData is the call that asks the presenter for previews.
        getPresenter().view = this;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recycle_view);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    j.d(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, i);
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so impressions are counted only
                    // once a drag or fling settles. This class calls reportImpressions from
                    // nowhere else, so rows shown before the first scroll are reported only when
                    // that scroll ends.
                    if (i == 0) {
                        reportImpressions();
                    }
                }
            });
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("select_template_key");
            // A null key is skipped here; selectTemplate itself returns early on an empty one.
            if (string != null) {
                selectTemplate(string);
            }
        }
    }

    /**
     * Sets the selection like selectTemplate but without searching for the key. The adapter gets
     * the key and rebinds all rows, then the list smooth-scrolls by the x and y values
     * scrollHelper gives for the item view. A missing list or layout manager skips only the
     * scroll.
     */
    public final void highlightTemplate(String str, View view) {
        j.d(str, "key");
        j.d(view, "itemView");
        BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> adapter = getAdapter();
        if (!(adapter instanceof VideoImagePreviewAdapter)) {
            adapter = null;
        }
        VideoImagePreviewAdapter videoImagePreviewAdapter = (VideoImagePreviewAdapter) adapter;
        if (videoImagePreviewAdapter != null) {
            videoImagePreviewAdapter.selectedKey = str;
            videoImagePreviewAdapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recycle_view);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int[] distance = this.scrollHelper.a(layoutManager, view);
                recyclerView.smoothScrollBy(distance[0], distance[1]);
            }
        }
    }

    public final void initData() {
        getPresenter().loadPreview();
    }

    /**
     * Nothing happens for a null or empty key, when there is no current group, or before the view
     * exists. The search and scroll are posted, so they read currentGroup.beans when the runnable
     * runs, not at call time.
     */
    public final void selectTemplate(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ImageCollageManager.Group currentGroup = ImageCollageManager.Companion.getInstance().getCurrentGroup();
        if (currentGroup != null) {
            View view = getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Position of the last bean whose template id matches the key.
                        List<VideoGarviRoBean> beans = currentGroup.beans;
                        int last = beans.size() - 1;
                        int index = -1;
                        // With an empty list, last is -1, the search is skipped and index stays
                        // -1. For ids [a, b, a] and key a, index ends at 2.
                        if (last >= 0) {
                            int i2 = 0;
                            while (true) {
                                VideoGarviRoBean videoGarviRoBean = beans.get(i2);
                                if (TextUtils.equals(str, videoGarviRoBean.getTemplateId())) {
                                    index = i2;
                                }
                                if (i2 == last) {
                                    break;
                                }
                                i2++;
                            }
                        }
                        BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> baseAdapter2 = null;
                        // A match is scrolled to with the init_selected_position dimension as its
                        // offset from the list start. With no match, a non-empty list jumps back
                        // to position 0, and an empty list is not scrolled.
                        if (index >= 0) {
                            RecyclerView recycle_view = (RecyclerView) VideoGarviRoEditBottomPreviewListFragment.this._$_findCachedViewById(com.alnevia.R.id.recycle_view);
                            RecyclerView.LayoutManager layoutManager;
                            if (recycle_view != null) {
                                layoutManager = recycle_view.getLayoutManager();
                            } else {
                                layoutManager = null;
                            }
                            if (!(layoutManager instanceof LinearLayoutManager)) {
                                layoutManager = null;
                            }
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            if (linearLayoutManager != null) {
                                linearLayoutManager.scrollToPositionWithOffset(index, VideoGarviRoEditBottomPreviewListFragment.this.getResources().getDimensionPixelOffset(R.dimen.init_selected_position));
                            }
                        } else if (!currentGroup.beans.isEmpty()) {
                            RecyclerView recycle_view2 = (RecyclerView) VideoGarviRoEditBottomPreviewListFragment.this._$_findCachedViewById(com.alnevia.R.id.recycle_view);
                            RecyclerView.LayoutManager layoutManager2;
                            if (recycle_view2 != null) {
                                layoutManager2 = recycle_view2.getLayoutManager();
                            } else {
                                layoutManager2 = null;
                            }
                            if (!(layoutManager2 instanceof LinearLayoutManager)) {
                                layoutManager2 = null;
                            }
                            LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) layoutManager2;
                            if (linearLayoutManager2 != null) {
                                linearLayoutManager2.scrollToPositionWithOffset(0, 0);
                            }
                        }
                        // The key is written to the adapter even when no bean matched. For
                        // example, an unknown key z still becomes selectedKey and every row is
                        // rebound.
                        BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> adapter = VideoGarviRoEditBottomPreviewListFragment.this.getAdapter();
                        if (adapter instanceof VideoImagePreviewAdapter) {
                            baseAdapter2 = adapter;
                        }
                        VideoImagePreviewAdapter videoImagePreviewAdapter = (VideoImagePreviewAdapter) baseAdapter2;
                        if (videoImagePreviewAdapter != null) {
                            videoImagePreviewAdapter.selectedKey = str;
                            videoImagePreviewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * If getPresenter returns null, the listener is dropped rather than kept for later.
     */
    public final void setListener(VideoImageCollageEditPresenter.Listener listener) {
        j.d(listener, "listener");
        VideoImageCollageEditPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.listener = listener;
        }
    }

    /**
     * Replaces the value sent as "meabs"; only impressions reported after this call carry it.
     */
    public final void setSource(String str) {
        j.d(str, "from");
        this.source = str;
    }
}
