/*
 * Shows collages in a two-column grid that CollageListPresenter loads through BaseRefreshFragment,
 * and records impressions as the user scrolls. Tab settings are read in onCreate from saved state
 * or arguments and copied onto the presenter. After content is shown, or after a load-more
 * failure, a one-shot layout listener runs an exposure pass. Further passes run whenever scrolling
 * stops. Each pass marks every bean from position 0 to the last visible one in the presenter's
 * seen cache and sends "imp_collage_list" for ids not yet in exposedIds. onStop flushes that
 * cache.
 */
package app.collage.list2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache3.EventMessage;
import app.cache3.RxBus;
import app.collage.list.CollageTracker;
import app.content.DensityUtils;
import app.glide.ImpressionCache;
import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import app.trend.list.BaseRefreshFragment;
import app.ui.holder.ItemHolder;
import app.util2.CommonUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Refreshable collage list backed by CollageListPresenter that reports item exposure. It uses the
 * same four state keys as VideoGarviRoListFragment.
 */
public final class VideoGarviRoHistoryListFragment extends BaseRefreshFragment {
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion;
    /**
     * Ids already reported by this instance. Nothing in this class clears it, so an id is reported
     * at most once even across refreshes.
     */
    public HashSet<Integer> exposedIds;
    /**
     * Only read and disposed in this class, in onCreate and onDestroy.
     */
    public io.reactivex.disposables.Disposable loadDisposable;
    public String source;
    /**
     * -1 when no tagId was supplied; copied to the presenter in onCreate.
     */
    public int tagId;
    public String tagName;
    public String topicKey;

    static {
        AppMethodBeat.i(37074);
        Companion = new Companion(null);
        AppMethodBeat.o(37074);
    }

    public VideoGarviRoHistoryListFragment() {
        AppMethodBeat.i(37069);
        // Defaults for when neither saved state nor arguments give values. onCreate's getString
        // calls can later replace source and topicKey with null.
        this.source = "";
        this.tagId = -1;
        this.tagName = "";
        this.exposedIds = new HashSet<>();
        AppMethodBeat.o(37069);
    }

    // Reports each visible collage once per fragment instance
    public static final void access$reportExposure(VideoGarviRoHistoryListFragment videoGarviRoHistoryListFragment) {
        AppMethodBeat.i(37078);
        AppMethodBeat.i(37063);
        // No pass runs while getUserVisibleHint is false, so a page the user does not see reports
        // nothing.
        if (videoGarviRoHistoryListFragment.getUserVisibleHint()) {
            RecyclerView.LayoutManager layoutManager = videoGarviRoHistoryListFragment.requireRecyclerView().getLayoutManager();
            // Only a GridLayoutManager is recognised. Any other manager gives lastVisible -1, and
            // so does an empty grid, and the loop below then does not run.
            LinearLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            int lastVisible = gridLayoutManager != null ? gridLayoutManager.findLastVisibleItemPosition() : -1;
            int position = 0;
            // Walks from position 0, not the first visible item, so rows scrolled above the
            // viewport are included. With lastVisible 5 and 3 items, positions 0 to 2 are visited;
            // the size bound stops it.
            while (position <= lastVisible && position < videoGarviRoHistoryListFragment.requireAdapter().getData().size()) {
                VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) videoGarviRoHistoryListFragment.requireAdapter().getData().get(position);
                CollageListPresenter collageListPresenter = (CollageListPresenter) videoGarviRoHistoryListFragment.presenter;
                // The seen cache is marked on every pass, even for ids already reported. Only the
                // event below is deduplicated.
                collageListPresenter.getSeenCache().markImpression(String.valueOf(videoGarviRoBean.getId()));
                if (!videoGarviRoHistoryListFragment.exposedIds.contains(videoGarviRoBean.getId())) {
                    AppMethodBeat.i(37066);
                    AppMethodBeat.i(24832);
                    // content_template, type, channel and status_tag are filled the same way as in
                    // the click event of VideoGarviRoListFragment; no position is added here.
                    HashMap params = new HashMap<>();
                    AppMethodBeat.o(24832);
                    String key = videoGarviRoBean.getKey();
                    AppMethodBeat.i(24841);
                    params.put("content_template", key);
                    AppMethodBeat.o(24841);
                    String sourceType = CollageTracker.INSTANCE.getSourceType(videoGarviRoBean.getCollageType());
                    AppMethodBeat.i(24841);
                    params.put("type", sourceType);
                    AppMethodBeat.o(24841);
                    TraceHelper.putEntry(24841, params, "source", videoGarviRoHistoryListFragment.source, 24841);
                    String tagName = videoGarviRoHistoryListFragment.tagName;
                    AppMethodBeat.i(24841);
                    params.put("channel", tagName);
                    AppMethodBeat.o(24841);
                    String formatTabTypes = CommonUtils.formatTabTypes(videoGarviRoBean.getStatusList());
                    AppMethodBeat.i(24841);
                    params.put("status_tag", formatTabTypes);
                    // The event carries the report-enabled flag as read at this moment, so a
                    // change takes effect from the next event.
                    boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent reportEvent = new ReportEvent("imp_collage_list", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                    reportEvent.instant = false;
                    TraceHelper.invokeCAndEnd(25261, reportEvent, 37066);
                    // The id is recorded only after the event has been passed on. If anything
                    // above throws, the id stays unrecorded and the next pass tries it again.
                    videoGarviRoHistoryListFragment.exposedIds.add(videoGarviRoBean.getId());
                }
                position++;
            }
        }
        AppMethodBeat.o(37063);
        AppMethodBeat.o(37078);
    }

    @Override
    public com.alnevia.view.adapter.BaseQuickAdapter<VideoGarviRoBean, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(37005);
        // Same adapter class and item layout as VideoGarviRoListFragment uses.
        CollageListAdapter collageListAdapter = new CollageListAdapter(getContext(), R.layout.item_layout_video_image_combination);
        AppMethodBeat.o(37005);
        return collageListAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        AppMethodBeat.i(37015);
        // Two columns. The exposure pass only finds visible rows because this is a
        // GridLayoutManager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        AppMethodBeat.o(37015);
        return gridLayoutManager;
    }

    @Override
    public ItemHolder createPresenter() {
        AppMethodBeat.i(37011);
        AppMethodBeat.i(37009);
        // onCreate later copies tagId, source, topicKey and tagName onto this presenter, but only
        // if this.presenter is non-null at that point.
        CollageListPresenter collageListPresenter = new CollageListPresenter();
        AppMethodBeat.o(37009);
        AppMethodBeat.o(37011);
        return collageListPresenter;
    }

    public final void registerLayoutListener() {
        AppMethodBeat.i(37051);
        // Each call adds a new listener. Each one removes itself on its first global layout, so
        // each call yields exactly one exposure pass, made after the new rows are laid out.
        requireRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(36825);
                // Removed before reporting because global layout fires repeatedly; without this
                // every later layout would start another pass.
                VideoGarviRoHistoryListFragment.this.requireRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                VideoGarviRoHistoryListFragment.access$reportExposure(VideoGarviRoHistoryListFragment.this);
                AppMethodBeat.o(36825);
            }
        });
        AppMethodBeat.o(37051);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(37019);
        super.onCreate(bundle);
        // Saved state takes precedence over arguments. In both, tagName falls back to "" and tagId
        // to -1, but source and topicKey become null when their key is absent.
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
        // Each copy re-reads and null-checks presenter, so a missing presenter silently skips all
        // of them.
        CollageListPresenter collageListPresenter = (CollageListPresenter) this.presenter;
        if (collageListPresenter != null) {
            collageListPresenter.tagId = this.tagId;
        }
        collageListPresenter = (CollageListPresenter) this.presenter;
        if (collageListPresenter != null) {
            collageListPresenter.source = this.source;
        }
        collageListPresenter = (CollageListPresenter) this.presenter;
        if (collageListPresenter != null) {
            collageListPresenter.contentTab = this.topicKey;
        }
        collageListPresenter = (CollageListPresenter) this.presenter;
        if (collageListPresenter != null) {
            collageListPresenter.channel = this.tagName;
        }
        collageListPresenter = (CollageListPresenter) this.presenter;
        if (collageListPresenter != null) {
            // hasMore is true only on a fresh creation; after a restore from saved state it starts
            // as false.
            collageListPresenter.hasMore = bundle == null;
        }
        AppMethodBeat.i(37056);
        AppMethodBeat.i(37060);
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        // Any earlier load is disposed before the bus subscription below is made.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(37060);
        // Subscribes a ListScrollObserver bound to this fragment to EventMessage events from the
        // bus.
        RxBus.getInstance().observe(EventMessage.class).subscribe(new ListScrollObserver(this));
        AppMethodBeat.o(37056);
        AppMethodBeat.o(37019);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(37031);
        AppMethodBeat.i(37060);
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(37060);
        super.onDestroy();
        AppMethodBeat.o(37031);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(37027);
        // Runs before super.onDestroyView and drops the exposure listener added in onViewCreated,
        // so it cannot fire for a view being torn down.
        requireRecyclerView().clearOnScrollListeners();
        super.onDestroyView();
        releaseResources();
        AppMethodBeat.o(37027);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(37039);
        super.onSaveInstanceState(bundle);
        // These four keys must match the ones onCreate reads back.
        bundle.putInt("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putString("source", this.source);
        bundle.putString("topicKey", this.topicKey);
        AppMethodBeat.o(37039);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(37023);
        super.onStop();
        CollageListPresenter collageListPresenter = (CollageListPresenter) this.presenter;
        ImpressionCache seenCache = collageListPresenter.getSeenCache();
        AppMethodBeat.i(41769);
        // Every stop asks the seen cache to flush, passing true, the impressions that exposure
        // passes marked.
        seenCache.flushIfNeeded(true);
        AppMethodBeat.o(41769);
        AppMethodBeat.o(37023);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(37034);
        super.onViewCreated(view, bundle);
        RecyclerView requireRecyclerView = requireRecyclerView();
        requireRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(37107);
                // Exposure is reported only once scrolling
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideoGarviRoHistoryListFragment.access$reportExposure(VideoGarviRoHistoryListFragment.this);
                }
                AppMethodBeat.o(37107);
            }
        });
        // 8 dp of padding on the left and right; the top and bottom padding stay as they were.
        int dpToPxWithDefaults = DensityUtils.dpToPx(8.0f);
        requireRecyclerView.setPadding(dpToPxWithDefaults, requireRecyclerView.getPaddingTop(), dpToPxWithDefaults, requireRecyclerView.getPaddingBottom());
        AppMethodBeat.o(37034);
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(37097);
        AppMethodBeat.o(37097);
    }

    @Override
    public void showContent() {
        AppMethodBeat.i(37043);
        // Queues an exposure pass for the first layout of the new content, then finishes the
        // refresh.
        registerLayoutListener();
        onRefreshDone();
        AppMethodBeat.o(37043);
    }

    @Override
    public void loadMoreFail() {
        AppMethodBeat.i(37047);
        // Rows loaded before the failure still get an exposure pass on the next layout.
        registerLayoutListener();
        super.loadMoreFail();
        AppMethodBeat.o(37047);
    }
}
