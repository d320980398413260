/*
 * Change listener that reloads the push switch activity's switch state on each account change, but
 * only while a user is logged in.
 */
package app.push;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

import app.account.AccountInfo;
import app.account.AccountManager2;
import common.core.event.EventBus.ChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class PushSwitchObserver<T> implements ChangeListener {
    public final PushSwitchActivity activity;

    public PushSwitchObserver(PushSwitchActivity pushSwitchActivity) {
        this.activity = pushSwitchActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(30478);
        // The payload must be an AccountInfo or null; any other type makes the cast throw.
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(30480);
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
        // The login check reads the account manager, not the account passed in, and changes while
        // logged out trigger no reload.
        if (accountManager.isLoggedIn()) {
            AppMethodBeat.i(30546);
            this.activity.loadSwitchState();
            AppMethodBeat.o(30546);
        }
        AppMethodBeat.o(30480);
        AppMethodBeat.o(30478);
    }
}
