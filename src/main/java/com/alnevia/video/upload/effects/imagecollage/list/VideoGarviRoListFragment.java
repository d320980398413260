/*
 * Shows a paged two-column collage grid on BaseRefreshFragment, which obtains its adapter,
 * presenter and layout manager from the factory methods here. onCreate restores tag, source and
 * topic from saved state or arguments, copies them into the presenter together with a first-load
 * flag, and subscribes a CollageListEventHandler to the bus. A global layout listener, added in
 * onViewCreated and removed in onDestroyView, runs reportVisibleImpressions after layout passes.
 * That pass records ids into the presenter's exposure recorder and sends each id's impression
 * event once, and onStop flushes the recorder.
 */
package com.alnevia.video.upload.effects.imagecollage.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.alnevia.R$id;
import com.alnevia.msgcenter.mvp.BaseRefreshFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.core.track.AnalyticsConfig;
import app.core.track.ToastUtils;
import app.core.track.TrackEvent;
import app.core.ui.adapter.BaseAdapter2;
import app.core.video.upload.effects.imagecollage.list.CollageListEventHandler;
import app.core.video.upload.effects.imagecollage.list.VideoImageCollageAdapter;
import app.core.video.upload.effects.imagecollage.list.VideoImageCollagePresenter;

import framework.common.bus.BusEvent;
import framework.common.bus.RxBus;
import framework.common.util.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class VideoGarviRoListFragment extends BaseRefreshFragment<VideoImageCollagePresenter, VideoGarviRoBean> {

    public static final Factory factory = new Factory();

    /**
     * Id-to-view cache filled by _$_findCachedViewById and cleared by clearCache after the view is
     * destroyed.
     */
    public HashMap viewCache;
    public Disposable disposable;
    public String source = "";
    public String topicKey;
    public int tagId = -1;
    public String tagName = "";
    /**
     * Ids whose impression event has already been sent; it lives as long as the fragment instance,
     * not the view.
     */
    public HashSet<Integer> impressedIds = new HashSet<>();
    /**
     * Held in a field so the same listener instance can be removed in onDestroyView.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            VideoGarviRoListFragment.reportVisibleImpressions(VideoGarviRoListFragment.this);
        }
    };

    public static final class Factory {
        private Factory() {}

        public final VideoGarviRoListFragment newInstance(Bundle args) {
            VideoGarviRoListFragment videoGarviRoListFragment = new VideoGarviRoListFragment();
            videoGarviRoListFragment.setArguments(args);
            return videoGarviRoListFragment;
        }
    }

    // Records every item up to the last visible one and tracks each id only once.
    public static final void reportVisibleImpressions(VideoGarviRoListFragment fragment) {
        // Nothing is recorded or sent while the fragment is not marked visible to the user.
        if (fragment.getUserVisibleHint()) {
            RecyclerView view = (RecyclerView) fragment._$_findCachedViewById(R$id.recycle_view);
            RecyclerView.LayoutManager layoutManager;
            if (view != null) {
                layoutManager = view.getLayoutManager();
            } else {
                layoutManager = null;
            }
            // Only a GridLayoutManager is accepted; any other manager or a missing view gives -1,
            // so the loop does not run.
            LinearLayoutManager manager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            int lastVisible = manager != null ? manager.findLastVisibleItemPosition() : -1;
            // Starts at position 0, not the first visible one; example: last visible 5 with 4
            // items loaded covers positions 0 to 3.
            for (int position = 0; position <= lastVisible && position < fragment.getAdapter().data.size(); position++) {
                VideoGarviRoBean bean = fragment.getAdapter().data.get(position);
                // Every covered position is recorded again on every layout pass; only the tracking
                // event below is deduplicated.
                fragment.getPresenter().getExposureRecorder().record(String.valueOf(bean.getId()));
                if (!fragment.impressedIds.contains(bean.getId())) {
                    Map params = new HashMap<>();
                    params.put("content_template", bean.getContentTemplate());
                    params.put("source", fragment.source);
                    params.put("channel", fragment.tagName);
                    params.put("status_tag", ToastUtils.getStatusTag(bean.getStatus()));
                    TrackEvent event = new TrackEvent("imp_collage_list", params, null, null, null, null, null, null, false,
                            false, true, AnalyticsConfig.getInstance().enabled, false, false);
                    event.batched = false;
                    event.send();
                    // Marked after sending so later layout passes skip this id.
                    fragment.impressedIds.add(bean.getId());
                }
            }
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public BaseAdapter2<VideoGarviRoBean, BaseQuickViewHolder> createAdapter() {
        // Uses the same item layout as the history grid.
        return new VideoImageCollageAdapter(getContext(), R.layout.item_layout_video_image_combination);
    }

    @Override
    public VideoImageCollagePresenter createPresenter() {
        return new VideoImageCollagePresenter();
    }

    @Override
    public void onDestroy() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            current.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before super.onDestroyView, while the RecyclerView can still be
        // looked up.
        ViewGroup group = (RecyclerView) _$_findCachedViewById(R$id.recycle_view);
        if (group != null) {
            ViewTreeObserver viewTreeObserver = group.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands the recorded exposures on whenever the fragment stops.
        getPresenter().getExposureRecorder().flush();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewGroup group = (RecyclerView) _$_findCachedViewById(R$id.recycle_view);
        if (group != null) {
            ViewTreeObserver viewTreeObserver = group.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
            }
            // Sets 8dp left and right padding, leaving top and bottom as they are.
            int padding = ScreenUtils.dpToPx(8.0f);
            group.setPadding(padding, group.getPaddingTop(), padding, group.getPaddingBottom());
        }
    }

    /**
     * Returns the cached view for an id, otherwise finds it in the current root view and caches
     * it; returns null when there is no view.
     */
    public View _$_findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 != null) {
            view = view2.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
            return view;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments; missing keys leave tagId -1 and tagName "", while
        // source and topicKey may become null.
        if (bundle != null) {
            this.source = bundle.getString("source");
            this.tagId = bundle.getInt("tagId", -1);
            String string = bundle.getString("tagName", "");
            this.tagName = string;
            this.topicKey = bundle.getString("topicKey");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.source = arguments.getString("source");
                this.tagId = arguments.getInt("tagId", -1);
                String string2 = arguments.getString("tagName", "");
                this.tagName = string2;
                this.topicKey = arguments.getString("topicKey");
            }
        }
        // The presenter gets the same tag, source, topic and name so its requests and tracking
        // match this screen.
        VideoImageCollagePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.tagId = this.tagId;
        }
        VideoImageCollagePresenter presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.source = this.source;
        }
        VideoImageCollagePresenter presenter3 = getPresenter();
        if (presenter3 != null) {
            presenter3.topicKey = this.topicKey;
        }
        VideoImageCollagePresenter presenter4 = getPresenter();
        if (presenter4 != null) {
            presenter4.tagName = this.tagName;
        }
        VideoImageCollagePresenter presenter5 = getPresenter();
        if (presenter5 != null) {
            // True only on a fresh creation; false when recreated from saved state.
            presenter5.firstLoad = bundle == null;
        }
        // Releases any earlier subscription in the field before subscribing a
        // CollageListEventHandler for this fragment.
        disposeSubscription();
        RxBus.getInstance().bus.b(BusEvent.class).a(new CollageListEventHandler(this));
    }

    public final void disposeSubscription() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            current.dispose();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two columns, which reportVisibleImpressions depends on, since it reads positions only
        // from a GridLayoutManager.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keys match those read back in onCreate.
        bundle.putInt("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putString("source", this.source);
        bundle.putString("topicKey", this.topicKey);
    }
}
