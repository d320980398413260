/*
 * Login callback that makes the slide list controller follow a user once a login succeeds, passing
 * on the auto-play flag fixed at construction; a failed login is ignored.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.account.AccountInfo;
import app.account.login.LoginListener;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoListener implements LoginListener {
    public final SlideListController listController;
    public final boolean shouldAutoPlay;

    public AccountInfoListener(SlideListController slideListController, boolean autoPlay) {
        this.listController = slideListController;
        this.shouldAutoPlay = autoPlay;
    }

    @Override
    public void onFailure(int i) {
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(32935);
        // A null accountInfo throws here, before the follow call; the account data is not
        // otherwise used.
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        AppMethodBeat.i(33103);
        // This listener always passes true as the second argument.
        this.listController.followUser(this.shouldAutoPlay, true);
        AppMethodBeat.o(33103);
        AppMethodBeat.o(32935);
    }
}
