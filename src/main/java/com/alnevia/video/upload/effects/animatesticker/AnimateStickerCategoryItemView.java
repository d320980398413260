/*
 * Shows one sticker category as a three-column grid and reports which stickers have appeared on
 * screen. After inflation, a StickerAdapter is attached with this view as its item callback. A
 * scroll listener saves the top visible row on every scroll-state change. Both scroll-idle and
 * each global layout pass call reportImpressions, and impressedStickerIds makes each template
 * count once per view. The impression event reads categoryTagInfo.key, so setCategoryTagInfo must
 * be called before the grid lays out stickers. The global layout listener is removed on detach and
 * added again on reattach.
 */
package com.alnevia.video.upload.effects.animatesticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.AssetRef;
import app.effect.asset.TemplateItem;
import app.report.ReportRequest;
import app.status.PrefsHelper;
import app.trace.util.TracedHelpers;
import app.sticker.list.StickerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class AnimateStickerCategoryItemView extends LinearLayout implements StickerAdapter.Listener {
    public Context context;
    /**
     * Read by reportImpressions by grid position; positions at or beyond its size are skipped.
     */
    public ArrayList<TemplateItem> stickers = TracedHelpers.newTracedArrayList(33813);

    public StickerAdapter adapter;
    public AssetRef categoryTagInfo;

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView stickerRecyclerView;

    /**
     * Written by saveScrollPosition with the adapter position of the first attached child and its
     * top in pixels relative to the list, negative when that row is partly scrolled off.
     */
    public int lastPosition = 0;
    public int lastOffset = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * True while the global layout listener is unregistered, so repeated attach or detach calls
     * change the registration only once each.
     */
    private boolean layoutListenerDetached = false;

    /**
     * Template ids already sent as impressions; nothing in this class clears it, so a sticker is
     * reported at most once per view instance.
     */
    public HashSet<String> impressedStickerIds = new HashSet<>();

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            AppMethodBeat.i(33801);
            // Saves on every state change (dragging, settling or idle), but only when there are
            // stickers to position against.
            if (stickers != null && !stickers.isEmpty()) {
                saveScrollPosition();
            }
            // Impressions wait for the idle state, so rows that flash past during a fling are not
            // counted.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportImpressions(AnimateStickerCategoryItemView.this);
            }
            AppMethodBeat.o(33801);
        }
    };

    public AnimateStickerCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        AppMethodBeat.o(33813);
    }

    @Override
    public void onFinishInflate() {
        AppMethodBeat.i(33827);
        super.onFinishInflate();

        stickerRecyclerView = findViewById(R.id.sticker_item_recyclerView);
        // Three per row: positions 0–2 form the first row, 3–5 the second.
        layoutManager = new GridLayoutManager(context,3);
        stickerRecyclerView.setLayoutManager(layoutManager);
        adapter = new StickerAdapter(context);
        stickerRecyclerView.setAdapter(adapter);
        StickerAdapter stickerAdapter = adapter;
        Objects.requireNonNull(stickerAdapter);
        AppMethodBeat.i(45000);
        Intrinsics.checkNotNullParameter(this, "itemClickCallBack");
        // Item clicks from the adapter are delivered back to this view.
        stickerAdapter.listener = this;
        AppMethodBeat.o(45000);
        stickerRecyclerView.setOnScrollListener(scrollListener);
        // Runs after every layout pass, so stickers visible as soon as data arrives are reported
        // without any scrolling; the listener is kept in a field so detach can remove it.
        stickerRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(33802);
                reportImpressions(AnimateStickerCategoryItemView.this);
                AppMethodBeat.o(33802);
            }
        });
        AppMethodBeat.o(33827);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListenerDetached && layoutListener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            layoutListenerDetached = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(33849);
        if (layoutListener != null && !layoutListenerDetached) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListenerDetached = true;
        }
        super.onDetachedFromWindow();
        AppMethodBeat.o(33849);
    }

    // Stores the offset and position of the first child and the selected tag id in preferences.
    public void saveScrollPosition() {
        AppMethodBeat.i(33835);
        // Child 0 is the topmost attached row; with no children the method returns having saved
        // nothing.
        View view = layoutManager.getChildAt(0);
        if (view == null) {
            AppMethodBeat.o(33835);
            return;
        }

        lastOffset = view.getTop();
        lastPosition = layoutManager.getPosition(view);
        TracedHelpers.forwardToGateway(33824, "mark_sticker_last_offset", lastOffset, 33824);
        TracedHelpers.forwardToGateway(33814, "mark_sticker_last_position", lastPosition, 33814);
        // selectedTagId is static on StickerAdapter, so it is shared by every category view and
        // saved with this view's position.
        int tagId = StickerAdapter.selectedTagId;
        AppMethodBeat.i(33833);
        PrefsHelper.putInt("mark_sticker_last_tag_id", tagId);
        AppMethodBeat.o(33833);
        AppMethodBeat.o(33835);
    }

    public void setCategoryTagInfo(AssetRef categoryTagInfo) {
        this.categoryTagInfo = categoryTagInfo;
    }

    /**
     * Plain holder bundling a category id, its sticker list and a title.
     */
    public static class StickerGroup {
        public int categoryId;
        public ArrayList<TemplateItem> stickers;
        public String title;

        public StickerGroup(int categoryId, ArrayList<TemplateItem> stickers, String title) {
            this.categoryId = categoryId;
            this.stickers = stickers;
            this.title = title;
        }
    }

    // Sends one impression event for each shown sticker that has not been reported yet.
    public static void reportImpressions(AnimateStickerCategoryItemView animateStickerCategoryItemView) {
        AppMethodBeat.i(33853);
        Objects.requireNonNull(animateStickerCategoryItemView);
        AppMethodBeat.i(33845);
        int lastVisibleItem = ((GridLayoutManager) animateStickerCategoryItemView.layoutManager).findLastVisibleItemPosition();
        // An empty grid yields -1 (NO_POSITION) for both ends; clamping the first to 0 with the
        // last still -1 makes the loop run zero times. Example: visible positions 3 through 8
        // check six stickers.
        int firstVisibleItem = Math.max(0, ((GridLayoutManager) animateStickerCategoryItemView.layoutManager).findFirstVisibleItemPosition());
        // Walks indices from the first through the last visible position. Rows reported earlier are skipped
        // through impressedStickerIds.
        for (; firstVisibleItem <= lastVisibleItem; firstVisibleItem++) {
            // Guards against the grid showing more positions than the stickers list holds.
            if (firstVisibleItem < animateStickerCategoryItemView.stickers.size()) {
                TemplateItem templateInfo = animateStickerCategoryItemView.stickers.get(firstVisibleItem);
                // Deduplication uses templateId, while the event itself reports the sticker's
                // name.
                if (!animateStickerCategoryItemView.impressedStickerIds.contains(templateInfo.templateId)) {
                    AppMethodBeat.i(33841);

                    // Status code 5 is reported as "local"; every other value as "cloud".
                    String status = templateInfo.status == 5 ? "local" : "cloud";

                    HashMap<String, Object> stickerBodyParams = TracedHelpers.newHashMapTraced(35036, 35036);
                    AppMethodBeat.i(35042); stickerBodyParams.put("sticker_id", templateInfo.name); stickerBodyParams.put("status", status);
                    AppMethodBeat.o(35042);
                    // The reporting switch is read from the SensorsDataWrapper singleton for each
                    // sticker and passed into the request below.
                    stickerBodyParams.put("sticker_category", animateStickerCategoryItemView.categoryTagInfo.key); AppMethodBeat.i(35051); boolean reportEnabled = app.report.SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(35051);
                    AppMethodBeat.i(35087);

                    ReportRequest stickerEmojiBody = new ReportRequest("imp_sticker", stickerBodyParams, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                    stickerEmojiBody.silent = false;
                    TracedHelpers.flushTarget(35087, stickerEmojiBody, 33841);

                    // The id is recorded only after flushTarget returns, so if sending throws, the
                    // sticker is tried again on the next pass.
                    animateStickerCategoryItemView.impressedStickerIds.add(templateInfo.templateId);
                }
            }
        }
        AppMethodBeat.o(33845);
        AppMethodBeat.o(33853);
    }

    /** Payload of the "rx_click_sticker_item" event: the clicked position in this category's list and the category name. */
    public static class RxClickItemObject {
        public final int position;
        public final ArrayList<TemplateItem> assetList;
        public final String tagName;

        public RxClickItemObject(int position, ArrayList<TemplateItem> assetList, String tagName) {
            this.position = position;
            this.assetList = assetList;
            this.tagName = tagName;
        }
    }
}
