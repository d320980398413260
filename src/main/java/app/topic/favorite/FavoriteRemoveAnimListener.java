/*
 * Runs when the remove-from-favorites animation ends. It hides the unfavored animation image,
 * switches the label to its unfavored text, and shows an "unfavored" toast. The toast is built
 * once per view with a duration argument of 2000 and cached on the view's toast field.
 */
package app.topic.favorite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.view.FavoriteView;

import app.util.AppUtilsKt;

public final class FavoriteRemoveAnimListener extends AnimatorListenerAdapter {
    public final FavoriteView favoriteView;

    public FavoriteRemoveAnimListener(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(29939);
        super.onAnimationEnd(animator);
        FavoriteView view = this.favoriteView;
        AppMethodBeat.i(30024);
        AppMethodBeat.i(29981);
        ImageView unfavoredAnimView = view.unfavoredAnimationView;
        if (unfavoredAnimView != null) {
            unfavoredAnimView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(29981);
        AppMethodBeat.o(30024);
        AppMethodBeat.i(30017);
        this.favoriteView.updateText(false);
        AppMethodBeat.o(30017);
        FavoriteView owner = this.favoriteView;
        AppMethodBeat.i(30029);
        AppMethodBeat.i(29971);
        // The toast is built only on the first removal. Later removals show the cached toast,
        // whose text stays as it was first loaded.
        if (owner.toast == null) {
            owner.toast = AppUtilsKt.createToast(owner.getContext().getString(R.string.unfavored), 2000);
        }
        Toast toast = owner.toast;
        if (toast != null) {
            toast.show();
        }
        AppMethodBeat.o(29971);
        AppMethodBeat.o(30029);
        AppMethodBeat.o(29939);
    }
}
