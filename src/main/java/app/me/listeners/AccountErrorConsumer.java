/*
 * RxJava error consumer for the account page that turns a failed request's Throwable into a toast
 * and then logs the message under the AccountFragment tag. A LimitException gets the
 * blacklist-limit text, and any other error gets the generic network text.
 */
package app.me.listeners;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.me.account.blacklist.api.LimitException;
import app.util.CoroutineUtils;
import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class AccountErrorConsumer implements Consumer {
    public final AccountFragment this$0;

    public AccountErrorConsumer(AccountFragment accountFragment) {
        this.this$0 = accountFragment;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54987);
        AccountFragment accountFragment = this.this$0;
        // The cast assumes that only Throwables reach this consumer, as with an RxJava error
        // handler.
        Throwable throwable = (Throwable) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        String string;
        // Only a LimitException gets its own toast; every other Throwable, network failures
        // included, falls to the generic text.
        if (throwable instanceof LimitException) {
            string = accountFragment.getString(R.string.blacklist_limit_toast);
            CoroutineUtils.showToast(string);
        } else {
            string = accountFragment.getString(R.string.net_gardanex);
            CoroutineUtils.showToast(string);
        }
        // 6 is the error log level
        LogRecorder.d(6, "AccountFragment", throwable.getMessage());
        AppMethodBeat.o(54987);
    }
}
