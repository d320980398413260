/*
 * RxJava error consumer that always shows the generic network toast, whatever the Throwable, and
 * logs its message under the AccountFragment tag. Unlike the blacklist-aware consumer, it has no
 * special case for a limit error.
 */
package app.me.listeners;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.util.CoroutineUtils;
import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class AccountNetErrorConsumer implements Consumer {
    public final AccountFragment this$0;

    public AccountNetErrorConsumer(AccountFragment accountFragment) {
        this.this$0 = accountFragment;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54995);
        AccountFragment accountFragment = this.this$0;
        Throwable throwable = (Throwable) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        String string = accountFragment.getString(R.string.net_gardanex);
        CoroutineUtils.showToast(string);
        // 6 is the error log level
        LogRecorder.d(6, "AccountFragment", throwable.getMessage());
        AppMethodBeat.o(54995);
    }
}
