/*
 * Builds a game popup over the given view and records that the tab guide was shown. If the view
 * has no context, nothing happens. Otherwise a GamePopupWindow is created with the click listener.
 * When the popup's context is an AppCompatActivity, its dismiss job is launched in that activity's
 * lifecycle scope. Three stores are then updated in order: a shown flag, a "first time,count"
 * record, and a separate total counter.
 */
package app.game.guide;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.popupwindow.BaseTipPopupWindow;
import com.alnevia.homepage.webgame.ui.popupwindow.GamePopupWindow;

import app.guide.GuideCounter;
import app.webgame.popup.GamePopupShowJob;
import app.norteria.listener.SlideGuidePrefs;
import app.util.CoroutineUtils;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GuidePopupTask implements Runnable {
    public final BaseTipPopupWindow.TipClickListener config;
    public final View view;

    public GuidePopupTask(View view, BaseTipPopupWindow.TipClickListener tipClickListener) {
        this.view = view;
        this.config = tipClickListener;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(50494);
        View view = this.view;
        BaseTipPopupWindow.TipClickListener tipClickListener = this.config;
        Intrinsics.checkNotNullParameter(view, "$view");
        Context context = view.getContext();
        if (context != null) {
            GamePopupWindow gamePopupWindow = new GamePopupWindow(context, tipClickListener);
            AppMethodBeat.i(50123);
            Context popupContext = gamePopupWindow.getContext();
            AppCompatActivity appCompatActivity = null;
            if (popupContext instanceof AppCompatActivity) {
                appCompatActivity = (AppCompatActivity) popupContext;
            }
            LifecycleCoroutineScope lifecycleScope;
            // A dismiss job is attached only when the popup's context is an AppCompatActivity with
            // a lifecycle scope. In every other case setDismissJob receives null, so the popup has
            // no lifecycle-bound job.
            gamePopupWindow.setDismissJob(appCompatActivity != null && (lifecycleScope = LifecycleOwnerKt.getLifecycleScope(appCompatActivity)) != null ? new GamePopupShowJob(view, gamePopupWindow).launchIn(lifecycleScope) : null);
            AppMethodBeat.o(50123);
            SlideGuidePrefs slideGuidePrefs = SlideGuidePrefs.INSTANCE;
            AppMethodBeat.i(41865);
            // The flag is written as soon as the popup is built, before either counter changes.
            SlideGuidePrefs.prefs.putBoolean("pref_is_shown_tab_guide", true);
            AppMethodBeat.o(41865);
            GuideCounter guideCounter = GuideCounter.INSTANCE;
            Objects.requireNonNull(guideCounter);
            AppMethodBeat.i(60125);
            // The record is stored as "<first shown time>,<show count>"
            Long firstShownTime = null;
            Integer shownCount = null;
            // Any parse failure is swallowed, and whatever was parsed before it is kept. For
            // example, "1000,x" keeps time 1000 and leaves the count null, giving "1000,1".
            // "abc,3" fails on the time, so both values stay null and the record restarts at now
            // with count 1.
            try {
                List parts = kotlin.text.StringsKt.split(guideCounter.getGuideRecord(), new String[]{","}, false, 0);
                String timePart = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 0);
                firstShownTime = timePart != null ? Long.valueOf(Long.parseLong(timePart)) : null;
                String countPart = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 1);
                shownCount = countPart != null ? Integer.valueOf(Integer.parseInt(countPart)) : null;
            } catch (Exception unused) {
            }
            // A missing or unreadable count starts at 1, and otherwise goes up by one. For
            // example, "1000,4" becomes "1000,5".
            Integer count = shownCount != null ? Integer.valueOf(shownCount.intValue() + 1) : 1;
            // Once a first shown time is stored, it is never replaced. Only a record with no
            // readable time gets the current time.
            if (firstShownTime == null) {
                firstShownTime = Long.valueOf(System.currentTimeMillis());
            }
            guideCounter.setGuideRecord(firstShownTime + "," + count);
            AppMethodBeat.i(60184);
            // The total count lives under its own key and defaults to 0, so the first show stores
            // 1. A reset of the record above does not affect it.
            int totalCount = guideCounter.getPreferences().getInt("guide_total_count", 0);
            AppMethodBeat.o(60184);
            AppMethodBeat.i(60190);
            guideCounter.getPreferences().putInt("guide_total_count", totalCount + 1);
            AppMethodBeat.o(60190);
            AppMethodBeat.o(60125);
        }
        AppMethodBeat.o(50494);
    }
}
