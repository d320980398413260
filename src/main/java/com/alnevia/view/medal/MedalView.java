/*
 * Shows a medal badge, an image and a tinted point count chosen by medal level, or hides itself
 * when the level or points are not positive. The constructors inflate the badge layout into this
 * frame. The text and image children are looked up lazily on first use, so setMedal reaches them
 * only after inflation has added them. setMedal is the one entry point for content, and it also
 * stores the flag that getIsMy returns.
 */
package com.alnevia.view.medal;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MedalView extends FrameLayout {
    /**
     * Ordered from the lowest medal to the highest. setMedal indexes this array and
     * medalColorResIds with the same index, so the two must keep the same length and order.
     */
    public final Integer[] medalImageResIds = new Integer[]{
            Integer.valueOf(R.drawable.medal_c), Integer.valueOf(R.drawable.medal_b),
            Integer.valueOf(R.drawable.medal_a), Integer.valueOf(R.drawable.medal_s)
    };
    public final Integer[] medalColorResIds = new Integer[]{
            Integer.valueOf(R.color.medal_view_c), Integer.valueOf(R.color.medal_view_b),
            Integer.valueOf(R.color.medal_view_a), Integer.valueOf(R.color.medal_view_s)
    };
    /**
     * Written by setMedal and only read back through getIsMy; it does not change what is drawn.
     */
    public boolean isMy;
    /**
     * Each delegate runs findViewById once, on its first getValue, and then keeps that result for
     * later calls.
     */
    public final Lazy mMedalTv$delegate;
    public final Lazy mMedalIv$delegate;

    private final ImageView getMMedalIv() {
        return (ImageView) this.mMedalIv$delegate.getValue();
    }

    private final TextView getMMedalTv() {
        return (TextView) this.mMedalTv$delegate.getValue();
    }

    public final boolean getIsMy() {
        return this.isMy;
    }

    public final void setMedal(boolean my, int myMedalLevel, int myMedalPoint) {
        // Used as a boolean: 1 for shown, 0 for hidden.
        int visible = 1;
        this.isMy = my;
        // A level or point count of zero or less hides the view.
        if (myMedalPoint <= 0 || myMedalLevel <= 0) {
            visible = 0;
        }
        if (visible != 0) {
            setVisibility(View.VISIBLE);
            Context context = getContext();
            if (context != null) {
                Resources resoures = context.getResources();
                if (resoures != null) {
                    // Levels above the number of medals clamp to the highest one. Level 1 gives
                    // index 0 (medal_c), and level 9 gives min(9, 4) - 1 = 3 (medal_s). The level
                    // is at least 1 here, so the index is never negative.
                    int idx = Math.min(myMedalLevel, this.medalImageResIds.length) - 1;
                    TextView mMedalTv = getMMedalTv();
                    if (mMedalTv != null) {
                        mMedalTv.setTextColor(resoures.getColor(this.medalColorResIds[idx].intValue()));
                    }
                    TextView mMedalTv2 = getMMedalTv();
                    if (mMedalTv2 != null) {
                        mMedalTv2.setText(String.valueOf(myMedalPoint));
                    }
                    ImageView mMedalIv = getMMedalIv();
                    if (mMedalIv != null) {
                        mMedalIv.setImageResource(this.medalImageResIds[idx].intValue());
                    }
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the badge takes no room in its parent's layout.
            setVisibility(View.GONE);
        }
    }

    public MedalView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        final class MedalTvInitializer extends Lambda<TextView> implements Function0<TextView> {
            public MedalTvInitializer() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) MedalView.this.findViewById(R.id.tv_medal);
            }
        }
        // Only the lookup is set up here. findViewById runs on the first getMMedalTv call, after
        // the inflation below has added tv_medal.
        this.mMedalTv$delegate = kotlin.LazyKt.lazy(new MedalTvInitializer());
        final class MedalIvInitializer extends Lambda<ImageView> implements Function0<ImageView> {
            public MedalIvInitializer() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return (ImageView) MedalView.this.findViewById(R.id.iv_medal);
            }
        }
        this.mMedalIv$delegate = kotlin.LazyKt.lazy(new MedalIvInitializer());
        // Attaches the layout's views directly under this frame, which is where the lazy lookups
        // search.
        LayoutInflater.from(context).inflate(R.layout.layout_medal_view, this, true);
    }

    public /* synthetic */ MedalView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // shorter constructors pass 6 and 4, so both end with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
