/*
 * A drop-down panel under the following feed's indicator that switches between tab 0 (the all
 * label) and tab 1 (friends only, as isFriendOnlyTab defines it). The host supplies a
 * FollowingFragmentListener, which provides the indicator text view and the current filter bar and
 * receives the chosen tab. The selected tab lives in tabState and is saved through RecommendPrefs,
 * so initTabFromConfig can restore it. Each visibility change ends with updateArrowIcon, so the
 * indicator arrow points up while the panel is open and down while it is closed.
 * setChildTabVisibility and updateTabVisibility do nothing while the friend feature is off.
 */
package com.alnevia.follow2.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.friend.FriendHelper;
import app.friend.RecommendPrefs;
import app.follow.recommend.FollowTabFragment;
import app.follow.recommend.TabFragment;
import app.content.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FollowingChildTabView extends FrameLayout implements View.OnClickListener {
    public View childTabView;
    public TextView allTextView;
    public TextView onlyFriendTextView;
    /**
     * Set by the host. While it is null, no arrow is drawn and label clicks notify no one.
     */
    public FollowingFragmentListener listener;
    /**
     * Starts at 0. selectTab compares against it to skip a repeated selection.
     */
    public int tabState;

    public FollowingChildTabView(Context context) {
        // Mask 6 gives null attributes and a style of -1 through the four-argument constructor.
        this(context, null, 0, 6);
    }

    public FollowingChildTabView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attributes and defaults only the style, to -1.
        this(context, attributeSet, 0, 4);
    }

    public FollowingChildTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43107);
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_child_tab, this);
        this.childTabView = inflate != null ? inflate.findViewById(R.id.child_tab) : null;
        this.allTextView = inflate != null ? (TextView) inflate.findViewById(R.id.tv_all) : null;
        this.onlyFriendTextView = (TextView) findViewById(R.id.tv_only_friend);
        AppMethodBeat.i(43068);
        // Both labels send their clicks to onClick on this view.
        TextView textView = this.allTextView;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.onlyFriendTextView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        AppMethodBeat.o(43068);
        AppMethodBeat.o(43107);
    }

    /**
     * Gives the panel the clear style and replaces any earlier touch listener with one that closes
     * the panel on touch.
     */
    private final void setChildTabTransparent(Context context) {
        AppMethodBeat.i(43095);
        View view = this.childTabView;
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        View view2 = this.childTabView;
        if (view2 != null) {
            // A touch on the transparent tab hides it without consuming the event
            view2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View touchedView, MotionEvent event) {
                    AppMethodBeat.i(43060);
                    View tabView = FollowingChildTabView.this.childTabView;
                    if (tabView != null) {
                        tabView.setVisibility(View.GONE);
                    }
                    AppMethodBeat.i(43125);
                    FollowingChildTabView.this.updateArrowIcon();
                    AppMethodBeat.o(43125);
                    AppMethodBeat.o(43060);
                    // Returning false leaves the touch unconsumed, so views beneath the clear
                    // panel still receive it.
                    return false;
                }
            });
        }
        AppMethodBeat.o(43095);
    }

    public final void setFollowingFragmentListener(FollowingFragmentListener followingFragmentListener) {
        this.listener = followingFragmentListener;
    }

    /**
     * Toggles the panel when the given view is the listener's indicator and closes it for any
     * other view, then picks a style from the current filter bar. Example: with the panel gone,
     * passing the indicator makes it visible; passing the indicator again hides it.
     */
    public final void setChildTabVisibility(View view) {
        AppMethodBeat.i(43091);
        if (!FriendHelper.INSTANCE.isFriendFeatureOn()) {
            AppMethodBeat.o(43091);
            return;
        }
        FollowingFragmentListener followingFragmentListener = this.listener;
        TabFragment tabFragment = null;
        if (Intrinsics.areEqual(view, followingFragmentListener != null ? followingFragmentListener.getIndicatorView() : null)) {
            View view2 = this.childTabView;
            if (view2 != null) {
                // A gone panel becomes visible, and a visible or invisible one becomes gone.
                view2.setVisibility((view2 == null || view2.getVisibility() != View.GONE) ? View.GONE : View.VISIBLE);
            }
        } else {
            View view3 = this.childTabView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
        }
        Context context = getContext();
        if (context != null) {
            FollowingFragmentListener followingFragmentListener2 = this.listener;
            if (followingFragmentListener2 != null) {
                tabFragment = followingFragmentListener2.getFilterBar();
            }
            // A FollowTabFragment filter bar gets the dimmed black background. Any other bar,
            // including a null one, gets the clear style.
            if (tabFragment instanceof FollowTabFragment) {
                View view4 = this.childTabView;
                if (view4 != null) {
                    view4.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_black_50alpha));
                }
                View view5 = this.childTabView;
                if (view5 != null) {
                    // A touch on the dimmed tab hides it and consumes the event
                    view5.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View touchedView, MotionEvent event) {
                            AppMethodBeat.i(43064);
                            View tabView = FollowingChildTabView.this.childTabView;
                            if (tabView != null) {
                                tabView.setVisibility(View.GONE);
                            }
                            AppMethodBeat.i(43125);
                            FollowingChildTabView.this.updateArrowIcon();
                            AppMethodBeat.o(43125);
                            AppMethodBeat.o(43064);
                            // Returning true consumes the touch, so nothing under the dimmed panel
                            // reacts to it.
                            return true;
                        }
                    });
                }
            } else {
                setChildTabTransparent(context);
            }
        }
        // Runs even when the context is null, so the arrow always matches the visibility just set.
        updateArrowIcon();
        AppMethodBeat.o(43091);
    }

    /**
     * Restores the saved tab and returns it to the caller. While the friend feature is off, it
     * strips the drawables from both labels, hides the panel and returns 0 without reading prefs.
     * With the feature on, only the first label loses its drawables, and the restore passes
     * keepVisible true, so the panel's visibility is left as it is.
     */
    public final int initTabFromConfig(TextView textView, TextView textView2) {
        AppMethodBeat.i(43074);
        if (!FriendHelper.INSTANCE.isFriendFeatureOn()) {
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
            if (textView2 != null) {
                textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
            View view = this.childTabView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            AppMethodBeat.o(43074);
            return 0;
        }
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
        int followChildTab = RecommendPrefs.INSTANCE.getFollowChildTab();
        // If the saved value equals tabState, which is 0 on a fresh view, only the arrow is
        // refreshed; otherwise the same value is saved again.
        selectTab(followChildTab, true);
        AppMethodBeat.o(43074);
        return followChildTab;
    }

    /**
     * Highlights the chosen label with the brighter white colour and dims the other, then stores
     * and saves the tab and closes the panel unless keepVisible is true. Repeating the current tab
     * only refreshes the arrow: nothing is recoloured, saved or hidden.
     */
    public final void selectTab(int tab, boolean keepVisible) {
        AppMethodBeat.i(43078);
        if (this.tabState == tab) {
            updateArrowIcon();
            AppMethodBeat.o(43078);
            return;
        }
        if (tab != 0) {
            if (tab != 1) {
                // Any value other than 0 or 1 is coloured the same way as tab 0.
                this.tabState = 0;
                TextView textView = this.allTextView;
                if (textView != null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_white_90alpha, null));
                }
                TextView textView2 = this.onlyFriendTextView;
                if (textView2 != null) {
                    Context context2 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    textView2.setTextColor(ResourcesCompat.getColor(context2.getResources(), R.color.text_color_white_40alpha, null));
                }
            } else {
                TextView textView3 = this.allTextView;
                if (textView3 != null) {
                    Context context3 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    textView3.setTextColor(ResourcesCompat.getColor(context3.getResources(), R.color.text_color_white_40alpha, null));
                }
                TextView textView4 = this.onlyFriendTextView;
                if (textView4 != null) {
                    Context context4 = getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "context");
                    textView4.setTextColor(ResourcesCompat.getColor(context4.getResources(), R.color.text_color_white_90alpha, null));
                }
            }
        } else {
            TextView textView5 = this.allTextView;
            if (textView5 != null) {
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                textView5.setTextColor(ResourcesCompat.getColor(context5.getResources(), R.color.text_color_white_90alpha, null));
            }
            TextView textView6 = this.onlyFriendTextView;
            if (textView6 != null) {
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "context");
                textView6.setTextColor(ResourcesCompat.getColor(context6.getResources(), R.color.text_color_white_40alpha, null));
            }
        }
        this.tabState = tab;
        // Label clicks pass false, so picking a label closes the panel. The restore path passes
        // true.
        if (!keepVisible) {
            View view = this.childTabView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        updateArrowIcon();
        // Persists each real change, so that initTabFromConfig restores it next time.
        RecommendPrefs.INSTANCE.saveFollowChildTab(tab);
        AppMethodBeat.o(43078);
    }

    public final boolean isFriendOnlyTab(int tab) {
        return tab == 1;
    }

    /**
     * Shows the panel for the friends-only tab and hides it for any other tab, applying the clear
     * style whenever it is shown.
     */
    public final void updateTabVisibility(int tab) {
        AppMethodBeat.i(43085);
        if (!FriendHelper.INSTANCE.isFriendFeatureOn()) {
            AppMethodBeat.o(43085);
        } else if (this.childTabView != null && this.childTabView.getVisibility() == View.VISIBLE && isFriendOnlyTab(tab)) {
            // When the panel is already open on the friends-only tab, returning here keeps its
            // current background and touch listener instead of resetting them to the clear style.
            AppMethodBeat.o(43085);
        } else {
            View view = this.childTabView;
            if (view != null) {
                view.setVisibility(isFriendOnlyTab(tab) ? View.VISIBLE : View.GONE);
            }
            Context context = getContext();
            if (context != null && isFriendOnlyTab(tab)) {
                setChildTabTransparent(context);
            }
            updateArrowIcon();
            AppMethodBeat.o(43085);
        }
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(43071);
        // A null view yields no id, so no tab is selected, but the listener is still told the
        // current tab.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.tv_all) {
            AppMethodBeat.i(43081);
            selectTab(0, false);
            AppMethodBeat.o(43081);
        } else if (valueOf != null && valueOf.intValue() == R.id.tv_only_friend) {
            AppMethodBeat.i(43081);
            selectTab(1, false);
            AppMethodBeat.o(43081);
        }
        FollowingFragmentListener followingFragmentListener = this.listener;
        if (followingFragmentListener != null) {
            // Reports tabState after selection. The listener gets the new tab, or the unchanged
            // one when the click matched neither label.
            followingFragmentListener.onTabSelected(this.tabState);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43071);
    }

    /**
     * Draws an up arrow on the listener's indicator while the panel is visible and a down arrow
     * otherwise.
     */
    public final void updateArrowIcon() {
        TextView indicatorView;
        AppMethodBeat.i(43100);
        Context context = getContext();
        if (context != null) {
            View tabView = this.childTabView;
            Drawable drawable = ContextCompat.getDrawable(context, (tabView == null || tabView.getVisibility() != View.VISIBLE) ? R.drawable.icon_arrow_down_white : R.drawable.icon_arrow_up_white);
            if (drawable != null) {
                int dpToPxWithDefaults = DensityUtils.dpToPxDefault(3.0f);
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // The bounds keep the drawable's own size but move it down by 3dp. For example, at
                // 3 px per dp a 24 px tall icon gets top 9 and bottom 33. setCompoundDrawables
                // uses these bounds exactly as set.
                drawable.setBounds(0, dpToPxWithDefaults, intrinsicWidth, intrinsicHeight + DensityUtils.dpToPxDefault(3.0f));
            }
            FollowingFragmentListener followingFragmentListener = this.listener;
            if (!(followingFragmentListener == null || (indicatorView = followingFragmentListener.getIndicatorView()) == null)) {
                // If the drawable lookup failed, null is passed here and clears the indicator's
                // right-hand drawable.
                indicatorView.setCompoundDrawables(null, null, drawable, null);
            }
        }
        AppMethodBeat.o(43100);
    }

    // Default-argument constructor: set bits in mask select the default values
    public FollowingChildTabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? -1 : defStyleAttr);
        AppMethodBeat.i(43112);
        AppMethodBeat.o(43112);
    }

    /**
     * Provided by the host. getIndicatorView gives the text view that carries the arrow and that
     * setChildTabVisibility compares against. getFilterBar decides the panel style, and
     * onTabSelected receives the tab after each label click.
     */
    public interface FollowingFragmentListener {
        TabFragment getFilterBar();

        TextView getIndicatorView();

        void onTabSelected(int tab);
    }
}
