/*
 * Runs when the add-to-favorites animation ends. It hides the favored animation image, switches
 * the label to its favored text, then shows a popup anchored below the favorite view unless one is
 * already showing. The popup is created lazily and kept on the view's callback field, so later
 * runs reuse it. Each show also posts the popup's dismiss runnable to the main handler after the
 * popup's dismiss delay.
 */
package app.topic.favorite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.view.FavoriteView;

import app.common.util.DisplayUtils;

import app.util.MainHandler;

public final class FavoriteAddAnimListener extends AnimatorListenerAdapter {
    public final FavoriteView favoriteView;

    public FavoriteAddAnimListener(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(29915);
        super.onAnimationEnd(animator);
        FavoriteView view = this.favoriteView;
        AppMethodBeat.i(30014);
        AppMethodBeat.i(29978);
        ImageView favoredAnimView = view.favoredAnimationView;
        if (favoredAnimView != null) {
            // The hidden view takes no layout space.
            favoredAnimView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(29978);
        AppMethodBeat.o(30014);
        AppMethodBeat.i(30017);
        this.favoriteView.updateText(true);
        AppMethodBeat.o(30017);
        FavoriteView anchorView = this.favoriteView;
        AppMethodBeat.i(30020);
        AppMethodBeat.i(29976);
        if (anchorView.callback == null) {
            Context context = anchorView.getContext();
            anchorView.callback = new FavoredPopup(context, null);
        }
        PopupWindow shownPopup = anchorView.callback;
        // A popup that is already visible is left alone, and no second auto-dismiss is posted.
        if (shownPopup != null && shownPopup.isShowing()) {
            AppMethodBeat.o(29976);
        } else {
            FavoredPopup popup = anchorView.callback;
            if (popup != null) {
                AppMethodBeat.i(29904);
                // Place the popup below the anchor, shifted left, and schedule its auto-dismiss.
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                // x is the anchor's left screen edge minus 76dp; y is its bottom plus 5dp plus
                // 2px. For an anchor at (300, 1000) with height 60 and density 2, x=148 and
                // y=1072.
                int x = location[0] - DisplayUtils.dpToPx(popup.context, 76);
                int top = location[1];
                int bottom = anchorView.getHeight() + top;
                popup.showAtLocation(anchorView, 0, x, DisplayUtils.dpToPx(popup.context, 5) + bottom + 2);
                MainHandler.postDelayed(popup.dismissRunnable, popup.getDismissDelay());
                AppMethodBeat.o(29904);
            }
            AppMethodBeat.o(29976);
        }
        AppMethodBeat.o(30020);
        AppMethodBeat.o(29915);
    }
}
