/*
 * Shows a five-column grid of filter templates and applies the one the user taps to the video
 * editor, optionally together with music tied to that filter. When attached, it takes the shared
 * EffectAssetManager, registers a FilterLayoutHandler for assetType, asks for templates and shows
 * a spinner. Messages sent to mHandler reach handleMessage, which refreshes the list, the lookup
 * maps and the adapter, or applies or reports a finished download. Taps from the grid
 * (onItemClick) and from StickerDataManager (onItemSelected) both end in handleAssetClick, which
 * downloads the asset, applies it through applyFilter (after looking up music when effectParams is
 * set) or clears it. selectedFilterName is the shared state that decides apply versus clear, and
 * filter and music changes go out on EventBus channels.
 */
package com.alnevia.video.upload.effects.filter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.util.AppUtilsKt;
import app.image.loader.StreamingContextHolder;
import app.collage.edit.KeyValuePair;
import app.collage.edit.ResourceFeedback;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.TemplateItem;
import app.effects.filter.ui.FilterLayoutHandler;
import app.effects.filter.ui.FilterScrollListener;
import app.effects.filter.ui.SubscribeHandler;
import app.music.edit.AudioPlayer;
import app.music.edit.ResourceDetailLoader;
import app.bratatro.ui.StickerDataManager;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;

import unnamed.FilterClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Most methods need the view to be attached first: mAssetManager is only assigned in
 * onAttachedToWindow, and every read of it here throws an uninitialized-property error while it is
 * unset.
 */
public final class FilterLayout extends FrameLayout implements FilterAdapter.OnItemClickListener,
        StickerDataManager.ItemSelectListener {
    public static final int DEFAULT_STATE;
    /**
     * Created on first use by _$_findCachedViewById; maps view ids to the views found for them.
     */
    public HashMap _$_findViewCache;
    /**
     * False until the first what-0 message has been handled; that first load passes true as
     * skipAllLanguage to getUsableAssets and later loads pass false.
     */
    public boolean hasLoadedAssets;
    public EffectAssetManager mAssetManager;
    public FilterAdapter mFilterAdapter;
    /**
     * Rebuilt on what-0 and what-1 messages and passed to the adapter's setData, so a position
     * given to onItemClick indexes into this list.
     */
    public final ArrayList<TemplateItem> mLocalTemplateInfoList;
    /**
     * Template id to the item held in mLocalTemplateInfoList (the same objects), so download
     * results for what 3 and 4 that copy status or extra1 here also change what the grid shows and
     * what later taps read.
     */
    public HashMap<String, TemplateItem> mNvAssetMap;
    /**
     * Holds only top-level items (parentId 0), keyed by searchKey parsed as an int; a searchKey
     * that is not a decimal number makes Integer.parseInt throw during the rebuild.
     */
    public SparseArray<TemplateItem> mNvAssetSparseArray;
    public final HashSet<String> mSubscribeStauesIds;
    /**
     * Music posted by the last applyFilter; stopMusic pauses AudioPlayer only while the player
     * still holds music with the same local path.
     */
    public MusicInfo nowMusic;
    /**
     * Template id to music found or downloaded for it, filled by MusicLoadCallback and
     * MusicDownloadListener, so a repeat tap in handleAssetClick applies at once without another
     * lookup.
     */
    public final HashMap<String, MusicInfo> musicCache;
    /**
     * Messages sent here are handed to handleMessage while this layout is still reachable.
     */
    public Handler mHandler = new LayoutHandler(this);
    /**
     * resourceVersion of the applied filter, or empty when none is applied; tapping the item with
     * this resourceVersion clears instead of applying.
     */
    public String selectedFilterName = "";
    /**
     * Passed to every EffectAssetManager call and stamped onto items in applyFilter; the value 21
     * also turns on the ResourceFeedback entry in onItemClick.
     */
    public int assetType = 21;
    /**
     * When false, applyFilter neither stops the current music nor posts the item's music.
     */
    public boolean canUseMusic = true;
    /**
     * Used here only to measure how far a clicked item is from its snap position; it is not
     * attached to the RecyclerView in this class.
     */
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();

    /**
     * Holds the layout through a WeakReference so a queued message does not keep the view alive; a
     * message arriving after the layout has been collected is dropped.
     */
    public static final class LayoutHandler extends Handler {
        public WeakReference<FilterLayout> layoutRef;

        public LayoutHandler(FilterLayout filterLayout) {
            Intrinsics.checkNotNullParameter(filterLayout, "layout");
            AppMethodBeat.i(37198);
            this.layoutRef = new WeakReference<>(filterLayout);
            AppMethodBeat.o(37198);
        }

        @Override
        public void handleMessage(Message message) {
            AppMethodBeat.i(37194);
            Intrinsics.checkNotNullParameter(message, "msg");
            super.handleMessage(message);
            FilterLayout filterLayout = this.layoutRef.get();
            if (filterLayout != null) {
                filterLayout.handleMessage(message);
            }
            AppMethodBeat.o(37194);
        }
    }

    static {
        DEFAULT_STATE = 0;
        AppMethodBeat.i(37310);
        AppMethodBeat.o(37310);
    }

    /**
     * Uses mask 6, so attributeSet becomes null and defStyleAttr becomes 0.
     */
    public FilterLayout(Context context) {
        this(context, (AttributeSet) null, 0, 6);
    }

    /**
     * Uses mask 4, which keeps attributeSet and sets defStyleAttr to 0.
     */
    public FilterLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; for
     * example mask 6 with any inputs ends as (context, null, 0).
     */
    public FilterLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(37309);
        AppMethodBeat.o(37309);
    }

    public FilterLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.hasLoadedAssets = false;
        this.mLocalTemplateInfoList = TraceHelper.newArrayListTraced(37306);
        this.mNvAssetMap = new HashMap<>();
        this.mNvAssetSparseArray = new SparseArray<>();
        this.mSubscribeStauesIds = new HashSet<>();
        this.musicCache = new HashMap<>();
        // Inflation has to come before the view lookups below, or they find nothing.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_filter_layout, this);
        AppMethodBeat.i(37207);
        StickerDataManager.COMPANION.getInstance().notifyMicChanged(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        Context context2 = getContext();
        // Five columns; orientation 1 is vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(context2, 5, 1, false));
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        Context applicationContext = context3.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // The adapter gets the application context and the current selection, which is still the
        // empty initial name at this point.
        this.mFilterAdapter = new FilterAdapter(applicationContext, getCurrentFilterName());
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.mFilterAdapter);
        ((ImageView) _$_findCachedViewById(com.alnevia.R.id.ivClear)).setOnClickListener(new FilterClickListener(0, this));
        // Sets the adapter's music icon flag now that the adapter exists, and tells
        // StickerDataManager again.
        setCanUseMusic(true);
        ((TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry)).setOnClickListener(new FilterClickListener(1, this));
        ((RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView)).addOnScrollListener(new FilterScrollListener(this));
        AppMethodBeat.o(37207);
        AppMethodBeat.o(37306);
    }

    /**
     * Used by MusicLoadCallback and MusicDownloadListener to apply the item once the music lookup
     * ends, whether it found music or failed.
     */
    public static final void access$applyFilterDirect(FilterLayout filterLayout, TemplateItem templateItem) {
        AppMethodBeat.i(37340);
        filterLayout.applyFilter(templateItem);
        AppMethodBeat.o(37340);
    }

    /**
     * Applies without comparing against the current selection, so callers decide between apply and
     * clear. Returns without effect when canShowFilters is false or the item has no templateId or
     * resourceVersion. Otherwise it records resourceVersion as the selection, stamps assetType on
     * the item, posts the item on add_normal_filter and moves the adapter highlight.
     */
    public final void applyFilter(TemplateItem templateItem) {
        AppMethodBeat.i(37243);
        if (!canShowFilters()) {
            AppMethodBeat.o(37243);
            return;
        }
        String templateId = templateItem.templateId;
        if (templateId == null) {
            AppMethodBeat.o(37243);
            return;
        }
        String resourceVersion = templateItem.resourceVersion;
        if (resourceVersion == null) {
            AppMethodBeat.o(37243);
            return;
        }
        this.selectedFilterName = resourceVersion;
        templateItem.assetType = this.assetType;
        EventBus.getInstance().channel("add_normal_filter").postValue(templateItem);
        setSelectedStickerName(templateItem.resourceVersion);
        AppMethodBeat.i(37253);
        // With music allowed, earlier filter music is stopped first even when this item has none,
        // so switching to a filter without music still sends remove_cut_music for the old one.
        if (this.canUseMusic) {
            stopMusic();
            MusicInfo musicInfo = templateItem.music;
            if (musicInfo != null) {
                EventBus.getInstance().channel("add_cut_music").postValue(musicInfo);
                // Remembered so the next stopMusic can pause it.
                this.nowMusic = templateItem.music;
            }
        }
        AppMethodBeat.o(37253);
        AppMethodBeat.o(37243);
    }

    /**
     * Does nothing when no filter is selected. Otherwise it posts an add_normal_filter event with
     * no item, empties selectedFilterName and the adapter highlight, and stops this layout's
     * music.
     */
    public final void clearFilter() {
        AppMethodBeat.i(37281);
        if (!TextUtils.isEmpty(this.selectedFilterName)) {
            EventBus.getInstance().event("add_normal_filter").post();
            this.selectedFilterName = "";
            setSelectedStickerName("");
            stopMusic();
        }
        AppMethodBeat.o(37281);
    }

    /**
     * Decides download, apply or clear for one item; returns early when canShowFilters is false.
     * An item counts as ready when extra1 is set, checkAssetPackage accepts it and status is 5:
     * then a tap on the selected item clears, and any other ready item is applied, taking music
     * from musicCache or looking it up first when effectParams is set. Items that are not ready go
     * to downloadAsset.
     */
    public final void handleAssetClick(TemplateItem templateItem) {
        AppMethodBeat.i(37263);
        if (!canShowFilters()) {
            AppMethodBeat.o(37263);
            return;
        }
        AppMethodBeat.i(37240);
        // An item with maxVersion 1 and category 0 is switched to category 1 once, the grid
        // redrawn and SubscribeHandler run on the io scheduler; a later tap sees category 1 and
        // skips this step.
        if (templateItem.maxVersion == 1 && templateItem.category == 0) {
            templateItem.category = 1;
            RecyclerView.Adapter eVar = this.mFilterAdapter;
            if (eVar != null) {
                eVar.notifyDataSetChanged();
            }
            io.reactivex.Observable.create(new SubscribeHandler<>(templateItem)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }
        AppMethodBeat.o(37240);
        if (!TextUtils.isEmpty(templateItem.extra1)) {
            EffectAssetManager effectAssetManager = this.mAssetManager;
            if (effectAssetManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
                throw null;
            } else if (effectAssetManager.checkAssetPackage(templateItem.extra1, this.assetType, templateItem.tIndex) && templateItem.status == 5) {
                if (!TextUtils.equals(this.selectedFilterName, templateItem.resourceVersion)) {
                    if (!TextUtils.isEmpty(templateItem.effectParams)) {
                        if (this.musicCache.containsKey(templateItem.templateId)) {
                            templateItem.music = this.musicCache.get(templateItem.templateId);
                            applyFilter(templateItem);
                        } else {
                            downloadMusicAndApply(templateItem);
                        }
                    } else {
                        applyFilter(templateItem);
                    }
                    // Reported as success at once, even when music is still being looked up and
                    // the filter is applied later by the callback.
                    reportFilterResult(templateItem, "success");
                } else {
                    clearFilter();
                }
                AppMethodBeat.o(37263);
                return;
            }
        }
        // Reached when extra1 is empty or the package is not ready; this layout only starts the
        // download here.
        EffectAssetManager effectAssetManager2 = this.mAssetManager;
        if (effectAssetManager2 != null) {
            effectAssetManager2.downloadAsset(this.assetType, templateItem.templateId);
            AppMethodBeat.o(37263);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
        throw null;
    }

    /**
     * Dispatches on message.what: 0 loads the list and may start a fetch, 1 reloads it and shows
     * retry when empty, 2 only redraws, 3 applies a finished asset and 4 reports a failed one;
     * other values do nothing.
     */
    private final void handleMessage(Message message) {
        String pendingId;
        String templateId;
        TemplateItem failedItem;
        TemplateItem templateItem3;
        AppMethodBeat.i(37288);
        Intrinsics.checkNotNullParameter(message, "msg");
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        Object obj2 = message.obj;
                        // what 3 must carry the template id as a String; any other payload is
                        // ignored.
                        if (obj2 != null && (obj2 instanceof String) && (templateId = (String) obj2) != null) {
                            Object match = null;
                            // Looks the id up in a fresh list from the manager instead of
                            // mLocalTemplateInfoList, so it reads the manager's current extra1 and
                            // status; the first match is used.
                            Iterator<TemplateItem> it2 = getUsableAssets(this.assetType, false).iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                Object next = it2.next();
                                if (TextUtils.equals(templateId, ((TemplateItem) next).templateId)) {
                                    match = next;
                                    break;
                                }
                            }
                            TemplateItem matchedItem = (TemplateItem) match;
                            if (matchedItem != null) {
                                // Copies extra1 and status onto the item the grid holds, so later
                                // taps on it take the ready path in handleAssetClick.
                                TemplateItem templateItem5 = this.mNvAssetMap.get(templateId);
                                if (!(templateItem5 == null || templateItem5 == null)) {
                                    templateItem5.extra1 = matchedItem.extra1;
                                }
                                TemplateItem templateItem6 = this.mNvAssetMap.get(templateId);
                                if (!(templateItem6 == null || templateItem6 == null)) {
                                    templateItem6.status = matchedItem.status;
                                }
                                // Status 5 applies right away, with music looked up first when
                                // effectParams is set; unlike handleAssetClick, musicCache is not
                                // checked here, so the music lookup always runs in this case.
                                if (matchedItem.status == 5) {
                                    if (!TextUtils.isEmpty(matchedItem.effectParams)) {
                                        downloadMusicAndApply(matchedItem);
                                    } else {
                                        applyFilter(matchedItem);
                                    }
                                    // Passes cloud as the source, so the report says cloud even
                                    // though the item's status is 5.
                                    reportFilterEvent("cloud", matchedItem, "success");
                                } else {
                                    // Any other status counts as failure: reported, shown as a
                                    // toast and redrawn.
                                    reportFilterResult(matchedItem, "failed");
                                    AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                                    RecyclerView.Adapter eVar = this.mFilterAdapter;
                                    if (eVar != null) {
                                        eVar.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else if (what == 4) {
                        Object obj4 = message.obj;
                        // what 4 likewise expects a String template id.
                        if (obj4 == null || !(obj4 instanceof String)) {
                            pendingId = null;
                        } else {
                            pendingId = (String) obj4;
                        }
                        if (pendingId != null) {
                            String failedId = pendingId;
                            // The toast shows for any String id, even one missing from the asset
                            // list; only a match gets its status copied and a failure report.
                            AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                            Iterator<TemplateItem> it3 = getUsableAssets(this.assetType, false).iterator();
                            Object match = null;
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                Object next2 = it3.next();
                                if (TextUtils.equals(failedId, ((TemplateItem) next2).templateId)) {
                                    match = next2;
                                    break;
                                }
                            }
                            failedItem = (TemplateItem) match;
                            if (failedItem != null) {
                                // Only status is copied here, not extra1.
                                if ((templateItem3 = this.mNvAssetMap.get(failedId)) != null) {
                                    templateItem3.status = failedItem.status;
                                }
                                RecyclerView.Adapter eVar2 = this.mFilterAdapter;
                                if (eVar2 != null) {
                                    eVar2.notifyDataSetChanged();
                                }
                                reportFilterResult(failedItem, "failed");
                            }
                        }
                    }
                } else {
                    RecyclerView.Adapter eVar3 = this.mFilterAdapter;
                    if (eVar3 != null) {
                        eVar3.notifyDataSetChanged();
                    }
                }
            } else {
                // what 1 rebuilds from the manager with skipAllLanguage false and without the
                // fetch check that what 0 does.
                this.mLocalTemplateInfoList.clear();
                this.mLocalTemplateInfoList.addAll(getUsableAssets(this.assetType, false));
                // A non-empty list rebuilds both maps; an empty one leaves the maps with their old
                // entries and swaps the grid for the retry text.
                if (!this.mLocalTemplateInfoList.isEmpty()) {
                    showContent();
                    this.mNvAssetMap.clear();
                    this.mNvAssetSparseArray.clear();
                    Iterator<TemplateItem> it4 = this.mLocalTemplateInfoList.iterator();
                    while (it4.hasNext()) {
                        TemplateItem next3 = it4.next();
                        this.mNvAssetMap.put(next3.templateId, next3);
                        if (next3.parentId == 0) {
                            this.mNvAssetSparseArray.put(Integer.parseInt(next3.searchKey), next3);
                        }
                    }
                } else {
                    // Hides the spinner and grid and shows the retry text, which the constructor
                    // wired to FilterClickListener(1, this).
                    AppMethodBeat.i(37212);
                    ImageView imageView = (LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress);
                    Intrinsics.checkNotNullExpressionValue(imageView, "loading_progress");
                    imageView.setVisibility(View.GONE);
                    ((LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress)).cancelAnimation();
                    TextView textView = (TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry);
                    Intrinsics.checkNotNullExpressionValue(textView, "tv_load_retry");
                    textView.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    recyclerView.setVisibility(View.GONE);
                    AppMethodBeat.o(37212);
                }
                // The adapter gets the list in both cases, so an empty result also empties the
                // grid.
                FilterAdapter filterAdapter = this.mFilterAdapter;
                if (filterAdapter != null) {
                    filterAdapter.setData(this.mLocalTemplateInfoList);
                }
            }
        } else {
            // Unlike what 1, an empty list here leaves whatever view is showing, such as the
            // spinner from onAttachedToWindow, and a fetch is requested below.
            this.mLocalTemplateInfoList.clear();
            this.mLocalTemplateInfoList.addAll(getUsableAssets(this.assetType, !this.hasLoadedAssets));
            // Fetch again when the last load is more than five minutes old or nothing is available.
            if (System.currentTimeMillis() - StickerDataManager.COMPANION.getInstance().lastLoadTime > 300000L || this.mLocalTemplateInfoList.isEmpty()) {
                // For example, a last load 301000 ms ago is over the 300000 ms limit and fetches
                // even though the list is full; the list shown below is still the one read above.
                EffectAssetManager effectAssetManager = this.mAssetManager;
                if (effectAssetManager != null) {
                    effectAssetManager.fetchAssets(this.assetType);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
                    throw null;
                }
            }
            // Set after the first pass, so only the first what-0 load passes true as
            // skipAllLanguage.
            this.hasLoadedAssets = true;
            if (!this.mLocalTemplateInfoList.isEmpty()) {
                showContent();
                this.mNvAssetMap.clear();
                this.mNvAssetSparseArray.clear();
                Iterator<TemplateItem> it5 = this.mLocalTemplateInfoList.iterator();
                while (it5.hasNext()) {
                    TemplateItem next4 = it5.next();
                    this.mNvAssetMap.put(next4.templateId, next4);
                    if (next4.parentId == 0) {
                        this.mNvAssetSparseArray.put(Integer.parseInt(next4.searchKey), next4);
                    }
                }
            }
            FilterAdapter filterAdapter2 = this.mFilterAdapter;
            if (filterAdapter2 != null) {
                filterAdapter2.setData(this.mLocalTemplateInfoList);
            }
        }
        AppMethodBeat.o(37288);
    }

    /**
     * Passes an empty source, so reportFilterEvent derives status from the item itself.
     */
    public final void reportFilterResult(TemplateItem templateItem, String result) {
        AppMethodBeat.i(37270);
        reportFilterEvent("", templateItem, result);
        AppMethodBeat.o(37270);
    }

    /**
     * Builds a click_normal_filter event with effect_key, status and result, reading reportEnabled
     * from SensorsDataWrapper at call time. A non-empty source is sent as the status unchanged;
     * otherwise status comes from the item. The two branches differ only in how status is chosen.
     */
    public final void reportFilterEvent(String source, TemplateItem templateItem, String result) {
        String status;
        AppMethodBeat.i(37274);
        if (!TextUtils.isEmpty(source)) {
            status = source;
            HashMap newHashMapTraced = TraceHelper.newHashMapTraced(24832, 24832);
            TraceHelper.putTwoEntries(24841, newHashMapTraced, "effect_key", templateItem.templateId, 24841, 24841, "status", status);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24841);
            newHashMapTraced.put("result", result);
            AppMethodBeat.o(24841);
            SensorsDataWrapper instance = SensorsDataWrapper.getInstance();
            AppMethodBeat.i(24848);
            boolean reportEnabled = instance.reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent("click_normal_filter", newHashMapTraced, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, false, false, true, reportEnabled, false, false);
            reportEvent.instant = false;
            TraceHelper.invokeCAndEnd(25261, reportEvent, 37274);
        } else {
            // For example status 5 reports local, and status 2 or any other value reports cloud.
            status = templateItem.status == 5 ? "local" : "cloud";
            HashMap newHashMapTraced2 = TraceHelper.newHashMapTraced(24832, 24832);
            TraceHelper.putTwoEntries(24841, newHashMapTraced2, "effect_key", templateItem.templateId, 24841, 24841, "status", status);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24841);
            newHashMapTraced2.put("result", result);
            AppMethodBeat.o(24841);
            SensorsDataWrapper instance2 = SensorsDataWrapper.getInstance();
            AppMethodBeat.i(24848);
            boolean reportEnabled = instance2.reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent2 = new ReportEvent("click_normal_filter", newHashMapTraced2, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, (java.util.Map) null, false, false, true, reportEnabled, false, false);
            reportEvent2.instant = false;
            TraceHelper.invokeCAndEnd(25261, reportEvent2, 37274);
        }
    }

    /**
     * False while the streaming engine state is 2. In VideoEffectTeltaLioActivity, the filter
     * popup must also be showing. In VideoEffectTeltaLioPreviewActivity, the effect must also be
     * ready. Other contexts need only the engine check, and a null streaming context passes it.
     */
    public final boolean canShowFilters() {
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity;
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity;
        AppMethodBeat.i(37236);
        NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
        boolean canShow = false;
        // For example, in VideoEffectTeltaLioActivity with engine state 0 but the popup hidden,
        // the second condition fails and the result is false.
        if ((streamingContext == null || streamingContext.getStreamingEngineState() != 2) && ((!(getContext() instanceof VideoEffectTeltaLioActivity) || ((videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(getContext() instanceof VideoEffectTeltaLioActivity) ? null : getContext())) != null && videoEffectTeltaLioActivity.isFilterPopupShowing())) && ((!(getContext() instanceof VideoEffectTeltaLioPreviewActivity) || ((videoEffectTeltaLioPreviewActivity = (VideoEffectTeltaLioPreviewActivity) (!(getContext() instanceof VideoEffectTeltaLioPreviewActivity) ? null : getContext())) != null && videoEffectTeltaLioPreviewActivity.isFilterPopupShowing()))))) {
            canShow = true;
        }
        AppMethodBeat.o(37236);
        return canShow;
    }

    public final String getCurrentFilterName() {
        return this.selectedFilterName;
    }

    /**
     * Passes straight to the manager and throws when called before onAttachedToWindow has set
     * mAssetManager; in this class only the first what-0 load passes true for skipAllLanguage.
     */
    public final ArrayList<TemplateItem> getUsableAssets(int assetType, boolean skipAllLanguage) {
        AppMethodBeat.i(37291);
        EffectAssetManager effectAssetManager = this.mAssetManager;
        if (effectAssetManager != null) {
            ArrayList<TemplateItem> assets = effectAssetManager.getAssets(assetType, skipAllLanguage);
            Intrinsics.checkNotNullExpressionValue(assets, "mAssetManager.getUsableT\u2026foList(assetType, isInit)");
            AppMethodBeat.o(37291);
            return assets;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
        throw null;
    }

    /**
     * Grid shown, spinner hidden with its animation cancelled, retry text hidden; the opposite of
     * showLoading.
     */
    public final void showContent() {
        AppMethodBeat.i(37296);
        ImageView imageView = (LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress);
        Intrinsics.checkNotNullExpressionValue(imageView, "loading_progress");
        imageView.setVisibility(View.GONE);
        ((LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress)).cancelAnimation();
        TextView textView = (TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_load_retry");
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(37296);
    }

    /**
     * Spinner shown and playing, retry text and grid hidden; onAttachedToWindow calls it, and a
     * later list message replaces it with the grid or the retry text.
     */
    public final void showLoading() {
        AppMethodBeat.i(37210);
        ImageView imageView = (LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress);
        Intrinsics.checkNotNullExpressionValue(imageView, "loading_progress");
        imageView.setVisibility(View.VISIBLE);
        ((LottieAnimationView) _$_findCachedViewById(com.alnevia.R.id.loading_progress)).playAnimation();
        TextView textView = (TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_load_retry");
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setVisibility(View.GONE);
        AppMethodBeat.o(37210);
    }

    /**
     * Uses effectParams as the music resource key and requests its details; the filter is not
     * applied here but by MusicLoadCallback, which applies it on every outcome, with music when
     * some was found.
     */
    public final void downloadMusicAndApply(TemplateItem templateItem) {
        AppMethodBeat.i(37267);
        String musicKey = templateItem.effectParams;
        Intrinsics.checkNotNullExpressionValue(musicKey, "musicKey");
        ResourceDetailLoader resourceDetailLoader = new ResourceDetailLoader(musicKey, false, 2);
        resourceDetailLoader.requestDetail(new MusicLoadCallback(this, templateItem));
        AppMethodBeat.o(37267);
    }

    /**
     * Acts only when this layout started music. It pauses AudioPlayer and forgets nowMusic only if
     * the player's music has the same local path, so music started elsewhere keeps playing;
     * remove_cut_music is posted in both cases.
     */
    public final void stopMusic() {
        AppMethodBeat.i(37257);
        MusicInfo musicInfo = this.nowMusic;
        if (musicInfo != null) {
            String localPath = musicInfo != null ? musicInfo.getLocalPath() : null;
            AudioPlayer instance = AudioPlayer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "AudioPlayer.getInstance()");
            MusicInfo music = instance.music;
            // Two null local paths also count as equal here.
            if (Intrinsics.areEqual(localPath, music != null ? music.getLocalPath() : null)) {
                AudioPlayer.getInstance().pause();
                this.nowMusic = null;
            }
            EventBus.getInstance().event("remove_cut_music").post();
        }
        AppMethodBeat.o(37257);
    }

    /**
     * Looks up a view by id through a map created on first use; a null result is stored but,
     * because get returns null for it, findViewById runs again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        AppMethodBeat.i(37348);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(37348);
        return view;
    }

    public final Handler getMHandler() {
        return this.mHandler;
    }

    @Override
    public void onAttachedToWindow() {
        AppMethodBeat.i(37297);
        super.onAttachedToWindow();
        AppMethodBeat.i(37216);
        FilterAdapter filterAdapter = this.mFilterAdapter;
        if (filterAdapter != null) {
            AppMethodBeat.i(37195);
            Intrinsics.checkNotNullParameter(this, "itemClickCallBack");
            filterAdapter.itemClickListener = this;
            AppMethodBeat.o(37195);
        }
        EffectAssetManager effectAssetManager = EffectAssetManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(effectAssetManager, "NvAssetManager.getInstance()");
        this.mAssetManager = effectAssetManager;
        if (effectAssetManager != null) {
            effectAssetManager.setListener(this.assetType, new FilterLayoutHandler(this));
            EffectAssetManager effectAssetManager2 = this.mAssetManager;
            if (effectAssetManager2 != null) {
                effectAssetManager2.loadTemplates(this.assetType);
                showLoading();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
            throw null;
        }
        AppMethodBeat.o(37216);
        StickerDataManager.COMPANION.getInstance().addItemListener(this);
        AppMethodBeat.o(37297);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(37301);
        super.onDetachedFromWindow();
        StickerDataManager.COMPANION.getInstance().removeItemListener(this);
        EffectAssetManager effectAssetManager = this.mAssetManager;
        if (effectAssetManager != null) {
            effectAssetManager.removeListener(this.assetType);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAssetManager");
            throw null;
        }
        AppMethodBeat.o(37301);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(37229);
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        AppMethodBeat.i(37233);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Scroll halfway toward the snap position when the clicked item is far from it.
            int[] snapDistance = this.snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            // Example: a 1080 px screen and a 200 px item give a limit of 540 - 200 = 340, so a
            // snap distance of -500 scrolls by -250 horizontally plus the full vertical distance.
            if (Math.abs(snapDistance[0]) > (AppUtilsKt.getScreenWidth(getContext()) / 2) - view.getWidth()) {
                ((RecyclerView) _$_findCachedViewById(com.alnevia.R.id.recyclerView)).smoothScrollBy(snapDistance[0] / 2, snapDistance[1]);
            }
        }
        AppMethodBeat.o(37233);
        boolean childSelected = false;
        if (this.mLocalTemplateInfoList.size() > position) {
            TemplateItem templateItem = this.mLocalTemplateInfoList.get(position);
            Intrinsics.checkNotNullExpressionValue(templateItem, "mLocalTemplateInfoList[position]");
            TemplateItem item = templateItem;
            if (this.assetType == 21) {
                // Recorded before the apply-or-clear decision, so clearing taps are recorded too.
                ResourceFeedback.addResourceInfo("filter", new KeyValuePair(item.templateId, item.searchKey));
            }
            // A group whose child filter is already selected clears the filter instead.
            if (item.children.size() > 0) {
                Iterable iterable = item.children;
                Intrinsics.checkNotNullExpressionValue(iterable, "data.mChildrenAssetInfos");
                Iterator it2 = iterable.iterator();
                // The loop does not stop at a match; any child whose resourceVersion equals the
                // selection sets the flag.
                while (it2.hasNext()) {
                    if (TextUtils.equals(this.selectedFilterName, ((TemplateItem) it2.next()).resourceVersion)) {
                        childSelected = true;
                    }
                }
            }
            if (childSelected) {
                clearFilter();
                AppMethodBeat.o(37229);
                return;
            }
            handleAssetClick(item);
        }
        AppMethodBeat.o(37229);
    }

    @Override
    public void onItemSelected(int i, TemplateItem templateItem) {
        AppMethodBeat.i(37225);
        Intrinsics.checkNotNullParameter(templateItem, "assetInfo");
        handleAssetClick(templateItem);
        AppMethodBeat.o(37225);
    }

    /**
     * Also refreshes the adapter's music icon and tells StickerDataManager; turning music off does
     * not stop music already playing.
     */
    public final void setCanUseMusic(boolean canUseMusic) {
        AppMethodBeat.i(37222);
        this.canUseMusic = canUseMusic;
        setMusicIconVisibility(canUseMusic);
        AppMethodBeat.o(37222);
    }

    public final void setMHandler(Handler handler) {
        AppMethodBeat.i(37202);
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.mHandler = handler;
        AppMethodBeat.o(37202);
    }

    /**
     * Redraws the whole grid on every call.
     */
    public final void setMusicIconVisibility(boolean z) {
        AppMethodBeat.i(37284);
        FilterAdapter filterAdapter = this.mFilterAdapter;
        if (filterAdapter != null) {
            AppMethodBeat.i(37185);
            filterAdapter.showMusicIcon = z;
            filterAdapter.notifyDataSetChanged();
            AppMethodBeat.o(37185);
        }
        StickerDataManager.COMPANION.getInstance().notifyMicChanged(z);
        AppMethodBeat.o(37284);
    }

    /**
     * Sets the adapter highlight key and selectedFilterName together so they stay in step; an
     * empty string clears both.
     */
    public final void setSelectedStickerName(String str) {
        AppMethodBeat.i(37248);
        FilterAdapter filterAdapter = this.mFilterAdapter;
        if (filterAdapter != null) {
            AppMethodBeat.i(37182);
            filterAdapter.selectedKey = str;
            filterAdapter.notifyDataSetChanged();
            AppMethodBeat.o(37182);
        }
        this.selectedFilterName = str;
        AppMethodBeat.o(37248);
    }

    // Template ids whose imp_normal_filter was already sent; FilterScrollListener reports each once.
    public final HashSet<String> loadedIds = new HashSet<>();

    /**
     * Sends imp_normal_filter for one shown filter, with the status taken from the item as in
     * reportFilterEvent: "local" for status 5, "cloud" otherwise.
     */
    public final void AnalysisImp_normal_filter(TemplateItem templateItem) {
        HashMap<String, String> params = new HashMap<>();
        params.put("effect_key", templateItem.templateId);
        params.put("status", templateItem.status == 5 ? "local" : "cloud");
        boolean enabled = SensorsDataWrapper.getInstance().reportEnabled;
        // Unlike reportFilterEvent, the event is reported directly here and instant is not set.
        new ReportEvent("imp_normal_filter", params, null, null, null, null, null, null, false, false, true, enabled, false, false).report();
    }
}
