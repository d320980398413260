/*
 * Handles the response to removing the user held in id from the blacklist. A code of exactly 0
 * shows the removal toast and reloads that user's info through loadUserInfo$default. Unlike the
 * add path, nothing is posted on the LiveDataBus.
 */
package app.me.listeners;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.me.account.blacklist.api.Response;
import app.util.CoroutineUtils;
import io.reactivex.functions.Consumer;

public final class BlacklistRemoveConsumer implements Consumer {
    public final AccountFragment this$0;
    public final String id;

    public BlacklistRemoveConsumer(AccountFragment accountFragment, String str) {
        this.this$0 = accountFragment;
        this.id = str;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54991);
        AccountFragment accountFragment = this.this$0;
        String str = this.id;
        Response response = (Response) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        Integer num = response.code;
        // A null or non-zero code leaves the page unchanged and shows nothing.
        if (num != null && num.intValue() == 0) {
            CoroutineUtils.showToast(accountFragment.getString(R.string.blacklist_remove_toast));
            AccountFragment.loadUserInfo$default(accountFragment, str, false, 2);
        }
        AppMethodBeat.o(54991);
    }
}
