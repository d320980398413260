/*
 * Runs once after the effect strip's first layout pass. It removes itself from the
 * ViewTreeObserver, refreshes the activity's selection, and may scroll to a requested template.
 * The target is located by a linear search of the view model's local template list by templateId.
 * hasScrolledToTarget keeps that scroll to a single time per activity.
 */
package app.teltalio;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView;

import app.effect.asset.TemplateItem;
import f.a.m1.u.n1.d2.observer.TeltaLioViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

public final class FxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TeltaLioActivity activity;

    public FxLayoutListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        AppMethodBeat.i(35070);
        TeltaLioActivity zoomActivity = this.activity;
        AppMethodBeat.i(35558);
        ViewGroup fxView = zoomActivity.mTeltaLioFxView;
        if (fxView == null) {
            // Reading the unset field throws the Kotlin uninitialized-property exception instead
            // of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
            throw null;
        }
        AppMethodBeat.o(35558);
        ViewTreeObserver viewTreeObserver = fxView.getViewTreeObserver();
        // Unregistering first makes this a one-shot callback; later layout passes do not re-select
        // or re-scroll.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        TeltaLioActivity.updateSelection(this.activity);
        TeltaLioActivity teltaLioActivity = this.activity;
        AppMethodBeat.i(35566);
        Objects.requireNonNull(teltaLioActivity);
        AppMethodBeat.i(35289);
        String targetId = teltaLioActivity.targetTemplateId;
        int indexOfTarget = 0;
        // A null or empty id, or a scroll already done, skips the search and keeps indexOfTarget
        // at 0.
        if (targetId != null && targetId.length() != 0 && !teltaLioActivity.hasScrolledToTarget) {
            TeltaLioViewModel viewModel = teltaLioActivity.getMTeltaLioViewModel();
            String templateId = teltaLioActivity.targetTemplateId;
            Objects.requireNonNull(viewModel);
            AppMethodBeat.i(35236);
            Iterator<TemplateItem> iterator = viewModel.mLocalTemplateInfoList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // Running out of items means no match, reported as -1.
                    indexOfTarget = -1;
                    break;
                }
                if (Intrinsics.areEqual(templateId, iterator.next().templateId)) {
                    break;
                }
                indexOfTarget++;
            }
            AppMethodBeat.o(35236);
            // Only an index above 0 scrolls and sets the flag. A match at 0 or no match at all
            // leaves the strip where it is, with the flag unset.
            if (indexOfTarget > 0) {
                teltaLioActivity.hasScrolledToTarget = true;
                CenterHorizontalView targetView = teltaLioActivity.mTeltaLioFxView;
                if (targetView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
                    throw null;
                }
                targetView.scrollToIndex(indexOfTarget);
            }
        }
        AppMethodBeat.o(35289);
        AppMethodBeat.o(35566);
        AppMethodBeat.o(35070);
    }
}
