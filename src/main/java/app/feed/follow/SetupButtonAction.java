/*
 * Starts swapping a comment item's action button. It fades the current button out and passes a
 * ButtonBindAction that restyles the button and fades it back in.
 */
package app.feed.follow;

import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.ad.view.anim.AdViewsKt;

public final class SetupButtonAction extends k1.w.c.l implements k1.w.b.a {

    public final CommentItemModel model;

    public SetupButtonAction(CommentItemModel model) {
        super(0);
        this.model = model;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31147);
        AppMethodBeat.i(31151);
        // Items without an action button return at once and leave any stored animator as it is.
        if (!this.model.getItem().getContent().hasActionButton()) {
            AppMethodBeat.o(31151);
        } else {
            Button button = CommentItemModel.getHolder(this.model).actionButton;
            if (button != null) {
                // A null actionButton skips the swap. Otherwise the fade-out animator is stored,
                // and ButtonBindAction later overwrites it with the fade-in.
                CommentItemModel.getViewData(this.model).adButtonAnimator = AdViewsKt.fadeOutAdButton(button, new ButtonBindAction(button, this));
            }
            AppMethodBeat.o(31151);
        }
        k1.q unit = k1.q.a;
        AppMethodBeat.o(31147);
        return unit;
    }
}
