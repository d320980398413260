/*
 * Reacts to the buttons of the download prompt dialog. onRetry marks the shared result flag true
 * and replaces the dialog content with an endlessly looping loading animation. It then hands the
 * flag and dialog to the dialog action, which starts the download when the flag is true. onEmpty
 * only sets the flag false, which DialogDismissListener later reads to report that no download was
 * chosen. onError does nothing beyond trace markers.
 */
package app.veltatix.sosplit;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.sosplit.RalriDexDialog;

import com.airbnb.lottie.RenderMode;

import app.feed.callback.FeedActions;
import com.airbnb.lottie.LottieDrawable;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class DownloadDialogCallback implements FeedActions {
    public final Function2 $dialogAction;
    public final RalriDexDialog $dialog;
    public final Ref.BooleanRef $resultFlag;

    public DownloadDialogCallback(RalriDexDialog ralriDexDialog, SoInstallHelper soInstallHelper, Ref.BooleanRef resultFlag, Function2 dialogAction, FragmentActivity fragmentActivity) {
        this.$dialog = ralriDexDialog;
        this.$resultFlag = resultFlag;
        this.$dialogAction = dialogAction;
    }

    @Override // app.feed.callback.FeedActions
    public void onError() {
        AppMethodBeat.i(33706);
        AppMethodBeat.o(33706);
    }

    @Override // app.feed.callback.FeedActions
    public void onRetry() {
        AppMethodBeat.i(33700);
        // Set before the action runs, so the action receives true and the later dismiss listener
        // does not report a refusal.
        this.$resultFlag.element = true;
        RalriDexDialog dialog = this.$dialog;
        Objects.requireNonNull(dialog);
        AppMethodBeat.i(33712);
        // Replace the dialog content with a looping loading animation
        Activity activity = dialog.getActivity();
        // Without an attached activity no view can be built, so the animation is skipped but the
        // action below still runs.
        if (activity != null) {
            LottieAnimationView view = new LottieAnimationView(activity);
            view.setAnimation("loading_animation.json");
            // Repeats with no end, so it keeps playing until the dialog is closed by the install
            // listeners.
            view.setRepeatCount(LottieDrawable.INFINITE);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setRenderMode(RenderMode.SOFTWARE);
            FrameLayout oldContainer = dialog.rootLayout;
            // Existing content is removed so only the animation shows. A null container skips both
            // the removal and the insertion.
            if (oldContainer != null) {
                oldContainer.removeAllViews();
            }
            int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.loading_image_view_width);
            FrameLayout container = dialog.rootLayout;
            if (container != null) {
                // The view is a square whose sides are loading_image_view_width. Gravity 17 is
                // Gravity.CENTER, since CENTER_VERTICAL 16 combined with CENTER_HORIZONTAL 1 gives
                // 17.
                container.addView(view, new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize, 17));
            }
            view.playAnimation();
            AppMethodBeat.o(33712);
        } else {
            AppMethodBeat.o(33712);
        }
        // Always passes true because of the assignment above. The dialog stays open so the success
        // or failure path can dismiss it later.
        this.$dialogAction.invoke(Boolean.valueOf(this.$resultFlag.element), this.$dialog);
        AppMethodBeat.o(33700);
    }

    @Override // app.feed.callback.FeedActions
    public void onEmpty() {
        // Only records the refusal. The dialog action is not invoked until DialogDismissListener
        // sees this false flag.
        this.$resultFlag.element = false;
    }
}
