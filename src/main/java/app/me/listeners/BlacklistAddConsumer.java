/*
 * Handles the response to adding the user held in id to the blacklist. Only a code of exactly 0
 * counts as success. Success shows a toast, reloads that user's info and posts the id on the
 * blacklist_success_action LiveDataBus channel so other observers can react.
 */
package app.me.listeners;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.me.account.blacklist.api.Response;
import app.util.CoroutineUtils;
import event.live.bus.LiveDataBus;
import io.reactivex.functions.Consumer;

public final class BlacklistAddConsumer implements Consumer {
    public final AccountFragment this$0;
    public final String id;

    public BlacklistAddConsumer(AccountFragment accountFragment, String str) {
        this.this$0 = accountFragment;
        this.id = str;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54980);
        AccountFragment accountFragment = this.this$0;
        String str = this.id;
        Response response = (Response) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        Integer num = response.code;
        // A null code or any non-zero code is ignored here, with no toast, reload or post.
        if (num != null && num.intValue() == 0) {
            CoroutineUtils.showToast(accountFragment.getString(R.string.blacklist_success_toast));
            AccountFragment.loadUserInfo$default(accountFragment, str, false, 2);
            LiveDataBus.get().with("blacklist_success_action").postValue(str);
        }
        AppMethodBeat.o(54980);
    }
}
