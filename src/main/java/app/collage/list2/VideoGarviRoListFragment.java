/*
 * Shows one tab of collages in a two-column grid. Beans come from the parent
 * VideoGarviRoTabFragment or, for the history tab (tagId -2), from VideoHistoryManager. onCreate
 * reads the tab settings from saved state or arguments. onViewCreated builds the adapter once and
 * wires the cell and apply-button listeners. onResume loads data through CollageHistoryCallback,
 * which fills the adapter and toggles the empty views. Every tap ends in onCollageSelected, which
 * opens the edit page by deep link, sends a click event and stores the tab's list and id in
 * CollageTabCache.
 */
package app.collage.list2;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache3.EventMessage;
import app.cache3.RxBus;
import app.collage.history.VideoHistoryManager;
import app.collage.list.CollageTracker;
import app.deeplink.DeepLinkHelper;
import app.main.PageTrackingFragment;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoTabFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class VideoGarviRoListFragment extends PageTrackingFragment {
    public static final Companion Companion;
    /**
     * Views found by id for getCachedView. onDestroyView clears it so lookups for a new view do
     * not return views from the old one.
     */
    public HashMap _$_findViewCache;
    /**
     * Created once in onViewCreated and kept when the view is recreated, so loaded rows survive
     * that. onResume reloads only when its list is empty, or for history.
     */
    public CollageListAdapter adapter;
    public io.reactivex.disposables.Disposable loadDisposable;
    public RecyclerView recyclerView;
    public String source;
    /**
     * -2 marks the history tab, and 0 a tab that takes every bean with a non-null tag set, as
     * onResume shows.
     */
    public int tagId;
    public HashSet<Integer> tagIds;
    public String tagName;
    public String topicKey;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(36855);
        Companion = new Companion(null);
        AppMethodBeat.o(36855);
    }

    public VideoGarviRoListFragment() {
        AppMethodBeat.i(36852);
        this.source = "";
        this.tagId = -1;
        this.tagName = "";
        this.tagIds = new HashSet<>();
        AppMethodBeat.o(36852);
    }

    /**
     * Returns a cached view or finds and caches it, and returns null before the fragment has a
     * view. A missing id is stored as null, which the next call treats as a miss and looks up
     * again.
     */
    public View getCachedView(int i) {
        AppMethodBeat.i(36889);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                AppMethodBeat.o(36889);
                return null;
            }
            cachedView = view.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), cachedView);
        }
        AppMethodBeat.o(36889);
        return cachedView;
    }

    public static final void onCollageSelected(VideoGarviRoListFragment videoGarviRoListFragment, VideoGarviRoBean videoGarviRoBean, List<VideoGarviRoBean> list, String position) {
        AppMethodBeat.i(36858);
        AppMethodBeat.i(36828);
        // Key and icon are each URI-encoded, so characters such as & or = in them cannot break the
        // query string.
        String url = "sampleapp://host.example/app/videos/collage/edit?key=" + Uri.encode(videoGarviRoBean.getKey()) + "&image_url=" + Uri.encode(videoGarviRoBean.getIcon());
        String source = videoGarviRoListFragment.source;
        // The link is opened from the hosting activity, with this fragment's source passed along.
        DeepLinkHelper.handleUrlStringDefault$default(videoGarviRoListFragment.getActivity(), url, source, 0, null, 24);
        HashMap newHashMapTwo = TraceHelper.newHashMapTwo(36837, 24832, 24832);
        String key = videoGarviRoBean.getKey();
        AppMethodBeat.i(24841);
        newHashMapTwo.put("content_template", key);
        AppMethodBeat.o(24841);
        String sourceType = CollageTracker.INSTANCE.getSourceType(videoGarviRoBean.getCollageType());
        AppMethodBeat.i(24841);
        newHashMapTwo.put("type", sourceType);
        AppMethodBeat.o(24841);
        TraceHelper.putEntry(24841, newHashMapTwo, "source", videoGarviRoListFragment.source, 24841);
        String tagName = videoGarviRoListFragment.tagName;
        AppMethodBeat.i(24841);
        newHashMapTwo.put("channel", tagName);
        AppMethodBeat.o(24841);
        String formatTabTypes = CommonUtils.formatTabTypes(videoGarviRoBean.getStatusList());
        AppMethodBeat.i(24841);
        newHashMapTwo.put("status_tag", formatTabTypes);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // position tells which control was tapped: "cover" for the whole cell, "apply" for its
        // buttons.
        newHashMapTwo.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Built with the same flags as the history fragment's impression event; only the event
        // name and the position entry differ.
        ReportEvent reportEvent = new ReportEvent("click_collage_list", newHashMapTwo, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 36837);
        CollageTabCache.Companion companion = CollageTabCache.Companion;
        // Stores the full list under this tagId with a CollageTabInfo whose first argument is 0.
        // It then makes the tab current and sets source to the tag id as text, for example "-2"
        // for history.
        CollageTabCache.updateTabWithDefaults(companion.getInstance(), videoGarviRoListFragment.tagId, new CollageTabCache.CollageTabInfo(0, list), false, 4);
        companion.getInstance().currentTab = videoGarviRoListFragment.tagId;
        companion.getInstance().setSource(String.valueOf(videoGarviRoListFragment.tagId));
        AppMethodBeat.o(36828);
        AppMethodBeat.o(36858);
    }

    /** Reports the collage's impression ("imp_collage_list") with the same details as its click. */
    public final void trackType(VideoGarviRoBean videoGarviRoBean) {
        // Builds the impression parameters directly, without the tracing helpers onCollageSelected
        // uses, and sends the event with dispatch.
        HashMap params = new HashMap();
        params.put("content_template", videoGarviRoBean.getKey());
        params.put("type", CollageTracker.INSTANCE.getSourceType(videoGarviRoBean.getCollageType()));
        params.put("source", this.source);
        params.put("channel", this.tagName);
        params.put("status_tag", CommonUtils.formatTabTypes(videoGarviRoBean.getStatusList()));
        ReportEvent reportEvent = new ReportEvent("imp_collage_list", params, null, null, null, null, null, null, false, false, true,
                SensorsDataWrapper.getInstance().reportEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.dispatch();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(36801);
        super.onCreate(bundle);
        // Saved state wins over arguments. Absent string keys leave source and topicKey null,
        // while tagName falls back to "" and tagId to -1.
        if (bundle != null) {
            this.source = bundle.getString("source");
            this.tagId = bundle.getInt("tagId", -1);
            this.tagName = bundle.getString("tagName", "");
            this.topicKey = bundle.getString("topicKey");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.source = arguments.getString("source");
                this.tagId = arguments.getInt("tagId", -1);
                this.tagName = arguments.getString("tagName", "");
                this.topicKey = arguments.getString("topicKey");
            }
        }
        AppMethodBeat.i(36845);
        // Drop any previous subscription before observing bus events again
        AppMethodBeat.i(36850);
        // A previous load, if any, is disposed before CollageScrollObserver is subscribed to bus
        // events for this fragment.
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(36850);
        RxBus.getInstance().observe(EventMessage.class).subscribe(new CollageScrollObserver(this));
        AppMethodBeat.o(36845);
        AppMethodBeat.o(36801);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(36797);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_base_list, viewGroup, false);
        AppMethodBeat.o(36797);
        return view;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(36805);
        AppMethodBeat.i(36850);
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(36850);
        super.onDestroy();
        AppMethodBeat.o(36805);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(36895);
        super.onDestroyView();
        AppMethodBeat.i(36893);
        // The cached views belong to the destroyed view hierarchy.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(36893);
        AppMethodBeat.o(36895);
    }

    @Override
    public void onResume() {
        // Loads data only when the adapter's list is null or empty, or when this is the history
        // tab. Nothing loads unless the parent is a VideoGarviRoTabFragment.
        AppMethodBeat.i(36817);
        super.onResume();
        AppMethodBeat.i(36832);
        Fragment parentFragment = getParentFragment();
        VideoGarviRoTabFragment tabFragment = parentFragment instanceof VideoGarviRoTabFragment ? (VideoGarviRoTabFragment) parentFragment : null;
        // The ref is shared with CollageHistoryCallback, which refills the list it holds and hands
        // it to the adapter.
        Ref.ObjectRef dataRef = new Ref.ObjectRef<>();
        Collection collection = null;
        CollageListAdapter collageListAdapter = this.adapter;
        if (collageListAdapter != null) {
            // The adapter is null only if onViewCreated has not run. The callback then receives a
            // null ref and only shows the empty view.
            collection = collageListAdapter.getData();
        }
        dataRef.element = collection;
        // The history tab (tagId -2) is reloaded on every resume
        if ((collection == null || collection.isEmpty() || this.tagId == -2) && tabFragment != null) {
            int i = this.tagId;
            CollageHistoryCallback callback = new CollageHistoryCallback(this, dataRef);
            AppMethodBeat.i(37068);
            ArrayList<VideoGarviRoBean> arrayList = new ArrayList<>();
            // History arrives through the callback from VideoHistoryManager. Other tabs are
            // filtered from the parent's beans right here.
            if (i == -2) {
                VideoHistoryManager.InstanceHolder.INSTANCE.getHistory(callback);
            } else {
                for (VideoGarviRoBean videoGarviRoBean : tabFragment.collageBeans) {
                    HashSet<Integer> tag = videoGarviRoBean.getTag();
                    // A bean passes when its tag set contains the tab id, or when the tab id is 0.
                    // Beans with a null tag set are skipped even for tab 0. For example, tab 3
                    // keeps a bean tagged {1,3} and drops one tagged {2}.
                    if (tag != null && (tag.contains(i) || i == 0)) {
                        arrayList.add(videoGarviRoBean);
                    }
                }
                // Called directly, so the adapter and empty view are updated before onResume
                // returns.
                callback.onResult(arrayList);
            }
            AppMethodBeat.o(37068);
        }
        AppMethodBeat.o(36832);
        AppMethodBeat.o(36817);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(36809);
        super.onSaveInstanceState(bundle);
        bundle.putInt("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putString("source", this.source);
        bundle.putString("topicKey", this.topicKey);
        AppMethodBeat.o(36809);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(36814);
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(36821);
        ((Button) getCachedView(com.alnevia.R.id.go_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Fragment parentFragment = VideoGarviRoListFragment.this.getParentFragment();
                // Switches the parent to its tab at index 1 ("All"); nothing when the parent is
                // not the tab fragment.
                if (parentFragment instanceof VideoGarviRoTabFragment) {
                    ((VideoGarviRoTabFragment) parentFragment).selectTab(1);
                }
            }
        });
        // Listeners are attached only when the adapter is first created. They stay bound to this
        // adapter and fragment across view recreation.
        if (this.adapter == null) {
            CollageListAdapter collageListAdapter = new CollageListAdapter(getContext(), R.layout.item_layout_video_image_combination);
            this.adapter = collageListAdapter;
            collageListAdapter.onItemClickListener = new CollageItemClickListener(collageListAdapter, this);
            collageListAdapter.onItemChildClickListener = new CollageChildClickListener(collageListAdapter, this);
        }
        // Looked up again on each call because each new view brings a new RecyclerView.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Two columns, the same as in the history list fragment.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Reattaching the kept adapter shows its existing rows in the new grid at once,
            // without a reload.
            recyclerView.setAdapter(this.adapter);
        }
        recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Each new RecyclerView gets its own CollageExposureListener bound to this fragment.
            recyclerView.addOnScrollListener(new CollageExposureListener(this));
        }
        AppMethodBeat.o(36821);
        AppMethodBeat.o(36814);
    }
}
