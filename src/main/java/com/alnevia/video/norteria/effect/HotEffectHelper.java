/*
 * Drives the on/off state of the hot-effect control inside one video pager item. The constructor
 * keeps the item, its pager view and the view holder, and builds a click listener. Each click
 * flips the shared checked flag, repaints the holder's views through setHotEffectChecked, shows a
 * feedback toast when the flag turns on, and reports the click to analytics. hideHotEffect takes
 * the whole hot-effect layout off screen.
 */
package com.alnevia.video.norteria.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.util.AppUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HotEffectHelper {
    public int position;
    /**
     * Starts false and is changed only by the click listener, never by setHotEffectChecked.
     */
    public boolean checked;
    public final VideoPagerItemView.PagerItemViews holder;
    public final ZalsaViaItem zalsaViaItem;
    public final VideoPagerItemView videoPagerItemView;
    public final View.OnClickListener clickListener;

    static {
        AppMethodBeat.i(33023);
        AppMethodBeat.o(33023);
    }

    public HotEffectHelper(ZalsaViaItem zalsaViaItem, VideoPagerItemView videoPagerItemView, VideoPagerItemView.PagerItemViews viewHolder) {
        Intrinsics.e(zalsaViaItem, "zalsaViaItem");
        Intrinsics.e(videoPagerItemView, "videoPagerItemView");
        Intrinsics.e(viewHolder, "holder");
        AppMethodBeat.i(33020);
        this.zalsaViaItem = zalsaViaItem;
        this.videoPagerItemView = videoPagerItemView;
        this.holder = viewHolder;
        // One listener per helper, so every click reads and writes this helper's flag and holder;
        // nothing here attaches it to a view.
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(32984);
                HotEffectHelper helper = HotEffectHelper.this;
                AppMethodBeat.i(33027);
                Objects.requireNonNull(helper);
                AppMethodBeat.i(33006);
                // Toggle the checked state and refresh the views
                helper.setHotEffectChecked(helper.checked ^= true);
                // The tip toast appears only when switching on, not when switching off.
                if (helper.checked) {
                    AppUtilsKt.showShortToast(helper.videoPagerItemView.getResources().getString(R.string.hot_effect_feedback_tips));
                }
                AppMethodBeat.o(33006);
                AppMethodBeat.o(33027);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(32984);
            }
        };
        AppMethodBeat.o(33020);
    }

    public final void hideHotEffect() {
        AppMethodBeat.i(33003);
        View view = this.holder.mHotEffectLayout;
        // The holder may lack this layout; then there is nothing to hide. 8 is View.GONE, so the
        // layout also gives up its space.
        if (view != null) {
            view.setVisibility(8);
        }
        AppMethodBeat.o(33003);
    }

    /**
     * Sets the description text and button background, and shows exactly one of the checked icon
     * or the unchecked label to match z, since the branches are exact opposites. The checked field
     * is left untouched, so a direct call that disagrees with it leaves the next click flipping
     * from the old flag.
     */
    public final void setHotEffectChecked(boolean z) {
        AppMethodBeat.i(33009);
        if (z) {
            VideoPagerItemView.PagerItemViews viewHolder = this.holder;
            viewHolder.mHotEffectDescTv.setText(R.string.hot_effect_desc_selected);
            viewHolder.mHotEffectBtn.setBackgroundResource(R.drawable.video_hot_effect_checked_btn_bg);
            ImageView imageView = viewHolder.mHotEffectCheckedIv;
            Intrinsics.d(imageView, "holder.mHotEffectCheckedIv");
            imageView.setVisibility(0);
            TextView textView = viewHolder.mHotEffectUncheckedTv;
            Intrinsics.d(textView, "holder.mHotEffectUncheckedTv");
            textView.setVisibility(8);
        } else {
            VideoPagerItemView.PagerItemViews viewHolder2 = this.holder;
            viewHolder2.mHotEffectDescTv.setText(R.string.hot_effect_desc_unselected);
            viewHolder2.mHotEffectBtn.setBackgroundResource(R.drawable.video_hot_effect_unchecked_btn_bg);
            ImageView imageView2 = viewHolder2.mHotEffectCheckedIv;
            Intrinsics.d(imageView2, "holder.mHotEffectCheckedIv");
            imageView2.setVisibility(8);
            TextView textView2 = viewHolder2.mHotEffectUncheckedTv;
            Intrinsics.d(textView2, "holder.mHotEffectUncheckedTv");
            textView2.setVisibility(0);
        }
        AppMethodBeat.o(33009);
    }
}
