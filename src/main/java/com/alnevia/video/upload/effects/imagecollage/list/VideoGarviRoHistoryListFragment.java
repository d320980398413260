/*
 * Shows collage history in a two-column grid that this fragment does not load itself. onCreate
 * restores tag, source and topic either from saved state or from the arguments, then subscribes a
 * CollageHistoryEventHandler to the bus. onViewCreated wires the go button to the parent tab
 * container, creates the adapter once and attaches it with a grid layout and an impression scroll
 * listener. onResume asks the parent VideoGarviRoTabFragment for data through a
 * CollageDataCallback whenever the list is empty or the tag is -2. trackClick and trackImpression
 * send unbatched events carrying the same four fields.
 */
package com.alnevia.video.upload.effects.imagecollage.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.BaseFragment;
import com.alnevia.R$id;

import app.core.track.AnalyticsConfig;
import app.core.track.ToastUtils;
import app.core.track.TrackEvent;
import app.core.video.upload.effects.imagecollage.list.CollageDataCallback;
import app.core.video.upload.effects.imagecollage.list.CollageHistoryEventHandler;
import app.core.video.upload.effects.imagecollage.list.CollageItemClickListener;
import app.core.video.upload.effects.imagecollage.list.ImpressionScrollListener;
import app.core.video.upload.effects.imagecollage.list.VideoImageCollageAdapter;

import framework.common.bus.BusEvent;
import framework.common.bus.RxBus;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * History list of image collages shown in a two-column grid. Its data is requested through the
 * parent VideoGarviRoTabFragment, and without that parent it never loads.
 */
public final class VideoGarviRoHistoryListFragment extends BaseFragment {

    /**
     * Shared factory; newInstance stores the bundle as arguments, which onCreate reads only when
     * there is no saved state.
     */
    public static final Factory factory = new Factory();

    /**
     * Maps view ids to views found by getCachedView; created lazily and emptied in onDestroyView.
     */
    public HashMap viewCache;
    public VideoImageCollageAdapter adapter;
    public Disposable disposable;
    public RecyclerView recyclerView;
    /**
     * Sent as the "source" field in both tracking events; may become null in onCreate if the key
     * is absent.
     */
    public String source = "";
    public String topicKey;
    /**
     * Defaults to -1 when no tag is supplied; the value -2 makes onResume request data on every
     * resume even when the list is filled.
     */
    public int tagId = -1;
    /**
     * Sent as the "channel" tracking field.
     */
    public String tagName = "";
    public HashSet<Integer> impressedIds = new HashSet<>();

    public static final class Factory {
        private Factory() {
        }

        public final VideoGarviRoHistoryListFragment newInstance(Bundle bundle) {
            VideoGarviRoHistoryListFragment videoGarviRoHistoryListFragment = new VideoGarviRoHistoryListFragment();
            videoGarviRoHistoryListFragment.setArguments(bundle);
            return videoGarviRoHistoryListFragment;
        }
    }

    // Gives the helper classes of this screen access to the activity held by BaseFragment.
    public static final Activity getHostActivity(VideoGarviRoHistoryListFragment fragment) {
        return fragment.activity;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        Disposable current = this.disposable;
        // Disposes only a live subscription, before the superclass tears down.
        if (!(current == null || current.isDisposed())) {
            current.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view hierarchy is destroyed so later lookups search the new view instead
        // of returning views from the old one.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parentFragment = getParentFragment();
        // Without a VideoGarviRoTabFragment parent the reference becomes null, so the cast below
        // cannot throw and no request is made.
        if (!(parentFragment instanceof VideoGarviRoTabFragment)) {
            parentFragment = null;
        }
        VideoGarviRoTabFragment videoGarviRoTabFragment = (VideoGarviRoTabFragment) parentFragment;
        // The adapter's current list, or null, is wrapped and handed to CollageDataCallback
        // together with this fragment.
        Ref.ObjectRef dataRef = new Ref.ObjectRef();
        VideoImageCollageAdapter videoGarviRoAdapter = this.adapter;
        dataRef.element = videoGarviRoAdapter != null ? videoGarviRoAdapter.data : null;
        // Example: adapter with 3 items and tagId 5 gives no request; no adapter or an empty list
        // gives a request; tagId -2 requests even with 3 items; all cases need the parent tab
        // fragment.
        if (((((List) dataRef.element) == null || ((List) dataRef.element).isEmpty()) || this.tagId == -2) && videoGarviRoTabFragment != null) {
            videoGarviRoTabFragment.requestTagData(this.tagId, new CollageDataCallback(this, dataRef));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keys match those read in onCreate, so a recreated fragment gets back the same tag,
        // source and topic.
        bundle.putInt("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putString("source", this.source);
        bundle.putString("topicKey", this.topicKey);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) getCachedView(R$id.go_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fragment parentFragment = VideoGarviRoHistoryListFragment.this.getParentFragment();
                if (!(parentFragment instanceof VideoGarviRoTabFragment)) {
                    parentFragment = null;
                }
                VideoGarviRoTabFragment videoGarviRoTabFragment = (VideoGarviRoTabFragment) parentFragment;
                if (videoGarviRoTabFragment != null) {
                    videoGarviRoTabFragment.selectTab(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The adapter is built only once per fragment instance, so its data outlives view
        // recreation and onResume can skip reloading.
        if (this.adapter == null) {
            this.adapter = new VideoImageCollageAdapter(getContext(), R.layout.item_layout_video_image_combination);
            VideoImageCollageAdapter videoGarviRoAdapter = this.adapter;
            if (videoGarviRoAdapter != null) {
                // The click listener receives both the adapter and this fragment.
                videoGarviRoAdapter.itemClickListener = new CollageItemClickListener(videoGarviRoAdapter, this);
            }
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            // Registered on each new RecyclerView, since the view and its listeners are rebuilt
            // after onDestroyView.
            recyclerView3.addOnScrollListener(new ImpressionScrollListener(this));
        }
    }

    /**
     * Returns the cached view for an id, otherwise looks it up in the current root view and caches
     * the result.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Before onCreateView or after the view is gone, returns null and caches nothing.
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_base_list, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state takes precedence over arguments; missing keys give tagId -1 and tagName "".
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
        // Releases any earlier subscription held in the field before subscribing again.
        disposeSubscription();
        // Listens for every BusEvent on the shared RxBus, handled by a CollageHistoryEventHandler
        // bound to this fragment.
        RxBus.getInstance().bus.b(BusEvent.class).a(new CollageHistoryEventHandler(this));
    }

    public final void disposeSubscription() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            current.dispose();
        }
    }

    /**
     * Sends "click_collage_list" at once, unbatched, with the bean's template, this screen's
     * source and tag name, and a status tag derived from the bean's status.
     */
    public final void trackClick(VideoGarviRoBean videoGarviRoBean) {
        Map params = new HashMap<>();
        params.put("content_template", videoGarviRoBean.getContentTemplate());
        params.put("source", this.source);
        params.put("channel", this.tagName);
        params.put("status_tag", ToastUtils.getStatusTag(videoGarviRoBean.getStatus()));
        TrackEvent event = new TrackEvent("click_collage_list", params, null, null, null, null, null, null, false, false,
                true, AnalyticsConfig.getInstance().enabled, false, false);
        event.batched = false;
        event.send();
    }

    /**
     * Same fields as trackClick under "imp_collage_list"; nothing here stops the same bean from
     * being reported twice.
     */
    public final void trackImpression(VideoGarviRoBean videoGarviRoBean) {
        Map params = new HashMap<>();
        params.put("content_template", videoGarviRoBean.getContentTemplate());
        params.put("source", this.source);
        params.put("channel", this.tagName);
        params.put("status_tag", ToastUtils.getStatusTag(videoGarviRoBean.getStatus()));
        TrackEvent event = new TrackEvent("imp_collage_list", params, null, null, null, null, null, null, false, false,
                true, AnalyticsConfig.getInstance().enabled, false, false);
        event.batched = false;
        event.send();
    }
}
