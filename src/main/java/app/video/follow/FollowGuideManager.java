/*
 * Decides when a follow guide should appear on feed videos, and reports guide clicks and
 * impressions. onScrollToPosition runs as the feed reaches an item. On a forward move it arms
 * showGuide for a tagged, unfollowed item once enough unguided videos have passed; on a backward
 * move it re-arms only for items that already got the guide. shouldShowGuide then uses that flag
 * once the item's percent reaches the remote threshold, records the docId and restarts the count.
 * Both gates read the remote follow_guide2 config together with the constructor flag.
 */
package app.video.follow;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.FollowButton;

import app.abtest2.RemoteConfig;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class FollowGuideManager {

    public boolean enabled;
    /**
     * -1 means no guide has been shown yet, which lets the first eligible item show one at once.
     * From 0 upward it counts forward items passed without a guide.
     */
    public int noGuideVideoCount;
    /**
     * Highest position seen so far; starting at -1 makes position 0 count as new.
     */
    public int lastPosition;
    public boolean showGuide;
    /**
     * docIds that already showed the guide, consulted when the user scrolls back to an earlier
     * item.
     */
    public final HashSet<String> guideDocIds;
    public static final Companion Companion;

    static {
        AppMethodBeat.i(34297);
        Companion = new Companion(null);
        AppMethodBeat.o(34297);
    }

    public FollowGuideManager(boolean enabled) {
        AppMethodBeat.i(34288);
        this.enabled = enabled;
        this.noGuideVideoCount = -1;
        this.lastPosition = -1;
        this.guideDocIds = new HashSet<>();
        AppMethodBeat.o(34288);
    }

    public final boolean shouldShowGuide(float percent, BaseFlowItem item) {
        AppMethodBeat.i(34277);
        if (!isGuideEnabled()) {
            AppMethodBeat.o(34277);
            return false;
        }
        if (!(item instanceof ZalsaViaItem)) {
            AppMethodBeat.o(34277);
            return false;
        }
        if (!this.showGuide) {
            AppMethodBeat.o(34277);
            return false;
        }
        // percent is scaled by 100 before the comparison: against a show percent of 50, 0.5 passes
        // and 0.49 returns false with the flag still armed.
        if (percent * 100 < getGuideConfig().getShowPercent()) {
            AppMethodBeat.o(34277);
            return false;
        }
        ZalsaViaItem newsItem = (ZalsaViaItem) item;
        if (newsItem.followStatus == 1) {
            AppMethodBeat.o(34277);
            return false;
        }
        // Clearing the flag makes this return true at most once per arming. An empty or null docId
        // still uses the flag, is recorded and resets the count, but returns false.
        this.showGuide = false;
        this.guideDocIds.add(newsItem.docId);
        this.noGuideVideoCount = 0;
        String docId = newsItem.docId;
        boolean hasDocId = !(docId == null || docId.length() == 0);
        AppMethodBeat.o(34277);
        return hasDocId;
    }

    public final RemoteConfig.FollowGuideConfig getGuideConfig() {
        AppMethodBeat.i(34253);
        ArrayList<String> keys = RemoteConfig.keyList;
        AppMethodBeat.i(33213);
        // The manager keeps no copy of the config, so every gate asks RemoteConfig again on each
        // call.
        RemoteConfig.FollowGuideConfig guide = RemoteConfig.instance.getConfig("follow_guide2", RemoteConfig.FollowGuideConfig.class);
        AppMethodBeat.o(33213);
        AppMethodBeat.o(34253);
        return guide;
    }

    public final boolean isGuideEnabled() {
        AppMethodBeat.i(34256);
        // Both the constructor flag and the remote switch must be on.
        boolean enabled = this.enabled && getGuideConfig().isEnabled();
        AppMethodBeat.o(34256);
        return enabled;
    }

    /**
     * noGuideVideoCount is left alone, so the spacing between guides carries across a reset.
     */
    public final void reset() {
        AppMethodBeat.i(34261);
        this.lastPosition = -1;
        this.showGuide = false;
        this.guideDocIds.clear();
        AppMethodBeat.o(34261);
    }

    public final void onScrollToPosition(int position, BaseFlowItem item) {
        AppMethodBeat.i(34266);
        if (!isGuideEnabled()) {
            AppMethodBeat.o(34266);
            return;
        }
        if (!(item instanceof ZalsaViaItem)) {
            AppMethodBeat.o(34266);
            return;
        }
        // Only items from the "ssss_popular" report channel are tracked; any other item leaves all
        // state unchanged.
        if (!Intrinsics.areEqual(item.reportChannel, "ssss_popular")) {
            AppMethodBeat.o(34266);
            return;
        }
        // A position equal to or below the last one is treated as a revisit.
        boolean isNewPosition = position > this.lastPosition;
        if (isNewPosition) {
            boolean show = false;
            ZalsaViaItem newsItem = (ZalsaViaItem) item;
            AppMethodBeat.i(34272);
            if (FollowGuideManager.Companion.isFollowGuideItem(newsItem) && newsItem.followStatus != 1) {
                int cnt = this.noGuideVideoCount;
                // With a no-guide count of 3: after a guide the count is 0, forward items without
                // a guide raise it to 1, 2, 3, and the next tagged, unfollowed item then arms the
                // guide. A negative count arms it immediately.
                if (cnt < 0 || cnt >= getGuideConfig().getNoGuideCount()) {
                    show = true;
                }
            }
            AppMethodBeat.o(34272);
            this.showGuide = show;
            // Counting starts only after the first guide (count >= 0), and an armed item is not
            // counted; shouldShowGuide sets it back to 0.
            if (!this.showGuide && this.noGuideVideoCount >= 0) {
                this.noGuideVideoCount++;
            }
            this.lastPosition = position;
        } else {
            // On a revisit, count and lastPosition stay unchanged, and the guide returns only for
            // items already in guideDocIds.
            this.showGuide = this.guideDocIds.contains(((ZalsaViaItem) item).docId);
        }
        LogRecorder.d(3, "VideoFollowGuideManager",
                "scrollToNewPosition, pos: " + position + ", isNewPos: " + isNewPosition + ", showGuide: "
                        + this.showGuide + ", noGuideVideoCount: " + this.noGuideVideoCount);
        AppMethodBeat.o(34266);
    }

    /** Kotlin callers reach the companion's check through this (the nested class shadows the field). */
    public static boolean isFollowGuideItem(BaseFlowItem item) {
        return Companion.isFollowGuideItem(item);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final boolean isFollowGuideItem(BaseFlowItem item) {
            boolean contains;
            AppMethodBeat.i(34228);
            Intrinsics.checkNotNullParameter(item, "item");
            // A non-ZalsaViaItem becomes null, so the tag lookup yields false instead of failing
            // the cast.
            if (!(item instanceof ZalsaViaItem)) {
                item = null;
            }
            ZalsaViaItem newsItem = (ZalsaViaItem) item;
            List<String> tagKeys = newsItem != null ? newsItem.tagKeys : null;
            if (tagKeys == null || !tagKeys.contains("ssss_followguide")) {
                contains = false;
            } else {
                contains = true;
            }
            AppMethodBeat.o(34228);
            return contains;
        }

        public final void reportGuideClick() {
            // Click and impression reports build the same parameter map and differ only in event
            // name and trace id. Each sends with instant false, passing the wrapper's
            // reportEnabled flag.
            HashMap param = TraceHelper.newHashMapFour(34239, 24832, 24832, 24848);
            boolean online = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("click_credits_follow_guide", param, null, null, null, null, null, null,
                    false, false, true, online, false, false);
            event.instant = false;
            TraceHelper.sendEvent(25261, event, 34239);
        }

        public final void reportGuideImpression() {
            HashMap param = TraceHelper.newHashMapFour(34236, 24832, 24832, 24848);
            boolean online = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("imp_credits_follow_guide", param, null, null, null, null, null, null,
                    false, false, true, online, false, false);
            event.instant = false;
            TraceHelper.sendEvent(25261, event, 34236);
        }

        /**
         * Puts the button in the followed look: "following" text with the success icon at the
         * start. Bounds come from the drawable's minimum size, because setCompoundDrawables draws
         * nothing for a drawable without bounds.
         */
        public final void showFollowingState(FollowButton followBtn) {
            AppMethodBeat.i(34232);
            Intrinsics.checkNotNullParameter(followBtn, "followBtn");
            followBtn.setProgressState(1);
            NewsApplication.ApplicationContextHolder holder = NewsApplication.contextHolder;
            followBtn.setText(NewsApplication.ApplicationContextHolder.getContext().getString(R.string.following));
            Drawable icon = ContextCompat.getDrawable(NewsApplication.ApplicationContextHolder.getContext(), R.drawable.follow_guide_button_success);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            }
            followBtn.setCompoundDrawables(icon, null, null, null);
            AppMethodBeat.o(34232);
        }

        /**
         * Restores the plain "follow" text and removes any icon, undoing showFollowingState.
         */
        public final void showFollowState(FollowButton followBtn) {
            AppMethodBeat.i(34230);
            Intrinsics.checkNotNullParameter(followBtn, "followBtn");
            followBtn.setProgressState(1);
            NewsApplication.ApplicationContextHolder holder = NewsApplication.contextHolder;
            followBtn.setText(NewsApplication.ApplicationContextHolder.getContext().getString(R.string.follow));
            followBtn.setCompoundDrawables(null, null, null, null);
            AppMethodBeat.o(34230);
        }
    }

    /** Shared pop-in animation of the follow-guide button: attach the button, then start. */
    public static final ButtonAnimator BUTTON_ANIMATOR = new ButtonAnimator();

    /**
     * The view is held weakly, so this shared static instance does not keep a detached button in
     * memory. start does nothing if no view is attached or it has been collected.
     */
    public static final class ButtonAnimator {
        private java.lang.ref.WeakReference<android.view.View> target;

        public final void attach(android.view.View view) {
            this.target = new java.lang.ref.WeakReference<>(view);
        }

        /** Scales the attached button up from 80 % with a slight overshoot. */
        public final void start() {
            android.view.View view = this.target != null ? this.target.get() : null;
            if (view == null) {
                return;
            }
            // Cancelling first makes a restart begin again from 0.8 instead of joining a running
            // animation.
            view.animate().cancel();
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L)
                    .setInterpolator(new android.view.animation.OvershootInterpolator()).start();
        }
    }
}
