/*
 * Callback handed to fadeOutAdButton by SetupButtonAction. When invoked, it restyles the action
 * button, starts its fade-in and stores that animator on the comment item's view data.
 */
package app.feed.follow;

import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.ad.view.anim.AdViewsKt;

public final class ButtonBindAction extends k1.w.c.l implements k1.w.b.a {

    public final Button button;
    public final SetupButtonAction setupAction;

    public ButtonBindAction(Button button, SetupButtonAction setupAction) {
        super(0);
        this.button = button;
        this.setupAction = setupAction;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31080);
        AppMethodBeat.i(31083);
        AdViewsKt.styleAdButton(this.button);
        // This overwrites the fade-out animator that SetupButtonAction stored, so the view data
        // holds the most recent button animator.
        CommentItemModel.getViewData(this.setupAction.model).adButtonAnimator = AdViewsKt.fadeInAdButton(this.button);
        AppMethodBeat.o(31083);
        k1.q unit = k1.q.a;
        AppMethodBeat.o(31080);
        return unit;
    }
}
