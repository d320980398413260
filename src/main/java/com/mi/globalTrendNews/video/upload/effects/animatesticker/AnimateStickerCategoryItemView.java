/*
 * Shows one sticker category as a three-column grid. A tap posts a StickerClickArgs on the event
 * bus, and reportImpression sends one "imp_sticker" report per assetId for each visible item,
 * remembering what this view has already reported. saveScrollPosition persists the top row's
 * position and offset together with the category tag id, and updateItems restores them only for
 * the category with the same tag id. The global layout listener added at inflation is removed on
 * detach and added again on the next attach.
 */
package com.mi.globalTrendNews.video.upload.effects.animatesticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.A;

import com.funnypuri.client.R;

import d.o.a.B.LoginManager;
import d.o.a.B.ReportEvent;
import d.o.a.L.d.b.a.AnimateStickerAdapter;
import d.o.a.L.d.b.a.StickerLayoutListener;
import d.o.a.L.d.b.a.StickerScrollListener;
import d.o.a.L.d.b.b.AssetInfo;
import d.o.a.L.d.b.b.CategoryTagInfo;
import d.o.a.x.AppSwitch;
import i.a.h.EventBus;
import i.a.h.RxEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class AnimateStickerCategoryItemView extends LinearLayout implements AnimateStickerAdapter.OnStickerClickListener {
    public RecyclerView stickerRecyclerView;
    public CategoryTagInfo categoryTagInfo;
    public ArrayList<AssetInfo> stickerItems = new ArrayList<>();
    public Context context;
    public RecyclerView.LayoutManager layoutManager;
    public AnimateStickerAdapter stickerAdapter;
    /**
     * Asset ids already reported by this view; updateItems does not clear it, so a refreshed list
     * re-reports only new ids.
     */
    public HashSet<String> reportedStickerIds = new HashSet<>();
    public int lastPosition = 0;
    public int lastOffset = 0;
    /**
     * Kept so the same instance can be removed on detach and added again on attach.
     */
    private StickerLayoutListener layoutListener;
    private boolean layoutListenerDetached = false;

    public AnimateStickerCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static ArrayList getStickerItems(AnimateStickerCategoryItemView view) {
        return view.stickerItems;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stickerRecyclerView = findViewById(R.id.sticker_item_recyclerView);
        layoutManager = new GridLayoutManager(context, 3);
        stickerRecyclerView.setLayoutManager(layoutManager);
        stickerAdapter = new AnimateStickerAdapter(context);
        stickerRecyclerView.setAdapter(stickerAdapter);
        stickerAdapter.onStickerClickListener = this;
        stickerRecyclerView.setOnScrollListener(scrollListener);
        stickerRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new StickerLayoutListener(this));
    }

    public void setCategoryTagInfo(CategoryTagInfo categoryTagInfo) {
        this.categoryTagInfo = categoryTagInfo;
    }

    @Override
    public void onStickerClick(AnimateStickerAdapter.AnimateStickerViewHolder holder, int pos) {
        EventBus eventBus = EventBus.getDefault();
        // Needs categoryTagInfo set beforehand; the args hold the live item list rather than a
        // copy.
        RxEvent event = new RxEvent("rx_click_sticker_item", new StickerClickArgs(pos, this.stickerItems, categoryTagInfo.categoryName));
        eventBus.subject.post(event);
    }

    public void updateItems(final ArrayList<AssetInfo> items) {
        stickerItems = items;
        // Example: saved tag 7, position 12 and offset -40; category 7 with 20 items calls f(12,
        // -40) on the grid, while with 10 items the scroll is skipped because 12 is out of range.
        if (categoryTagInfo != null && categoryTagInfo.tagId == A.a("mark_sticker_last_tag_id", -1)) {
            lastOffset = A.a("mark_sticker_last_offset", 0);
            lastPosition = A.a("mark_sticker_last_position", 0);
            if (lastPosition < items.size()) {
                ((GridLayoutManager) layoutManager).f(lastPosition, lastOffset);
            }
        }
        // The adapter gets the items after the scroll target is set.
        this.stickerAdapter.setItems(items);
    }

    public static void reportImpression(AnimateStickerCategoryItemView view) {
        // The upper bound also stops at the list size, and the start is clamped to 0 because
        // findFirstVisibleItemPosition returns -1 when no item is visible.
        final int lastVisibleItemPosition = ((GridLayoutManager) view.layoutManager).i();
        // Walks from the first visible item up to the last visible one. With 20 items and rows 3 to
        // 7 visible, positions 3 to 7 are checked.
        for (int i = Math.max(0, ((GridLayoutManager) view.layoutManager).findFirstVisibleItemPosition()); i <= lastVisibleItemPosition && i < view.stickerItems.size(); i++) {
            AssetInfo stickerItem = view.stickerItems.get(i);
            if (!view.reportedStickerIds.contains(stickerItem.assetId)) {
                // Source value 5 is reported as "local", any other value as "cloud".
                String status = (stickerItem.source == 5 ? "local" : "cloud");
                Map<String, String> args = new HashMap<>();
                args.put("sticker_id", stickerItem.stickerId);
                args.put("status", status);
                args.put("sticker_category", view.categoryTagInfo.categoryName);

                // Counts as logged in only when the switch is on and user info exists.
                boolean isLogin = AppSwitch.isSwitchOn() && LoginManager.getUserInfo() != null;
                new ReportEvent("imp_sticker", args, null, null, null, null, null, null, false, false, true, isLogin,
                        false, false, null).report();
                // Deduplication is keyed on assetId even though the report carries stickerId.
                view.reportedStickerIds.add(stickerItem.assetId);
            }
        }
    }

    /**
     * categoryId receives the category name, not an id.
     */
    public static class StickerClickArgs {
        public ArrayList<AssetInfo> items;
        public int position;
        public String categoryId;

        public StickerClickArgs(int position, ArrayList<AssetInfo> items, String categoryId) {
            this.position = position;
            this.items = items;
            this.categoryId = categoryId;
        }
    }

    /**
     * Nothing is saved when f(0) returns null; position and offset are stored with the tag id so
     * that only the same category restores them.
     */
    public void saveScrollPosition() {
        View topView = layoutManager.f(0);
        if (topView == null) return;
        lastOffset = topView.getTop();
        lastPosition = layoutManager.m(topView);
        A.b("mark_sticker_last_offset", lastOffset);
        A.b("mark_sticker_last_position", lastPosition);
        A.b("mark_sticker_last_tag_id", categoryTagInfo.tagId);
    }

    /**
     * Initialised during construction, so it already exists when onFinishInflate attaches it.
     */
    public RecyclerView.OnScrollListener scrollListener = new StickerScrollListener(this);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag re-adds the listener only after detach removed it, so it is never registered
        // twice.
        if (layoutListenerDetached && layoutListener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            layoutListenerDetached = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removal happens before super.onDetachedFromWindow.
        if (layoutListener != null && !layoutListenerDetached) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListenerDetached = true;
        }
        super.onDetachedFromWindow();
    }
}
