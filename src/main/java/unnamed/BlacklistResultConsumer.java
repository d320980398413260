/*
 * RxJava consumer that handles a BanResult from adding a user to the blacklist (action 0) or
 * removing one (action 1), with an AccountFragment as the host. Only a non-null result equal to 0
 * counts as success. On success it shows a toast and refreshes the user's info, and an add also
 * posts the user id on the "blacklist_success_action" bus channel. Any other outcome is ignored
 * without feedback, and any other action value throws.
 */
package unnamed;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.blacklist.BanResult;
import app.util.AppUtilsKt;
import common.bus.live.EventBus;
import io.reactivex.functions.Consumer;

public final class BlacklistResultConsumer<T> implements Consumer {
    /**
     * Cast to String and used both for the info refresh and as the bus payload.
     */
    public final Object userId;
    public final Object fragment;
    // selects which handler runs
    public final int action;

    public BlacklistResultConsumer(int i, Object obj, Object obj2) {
        this.action = i;
        this.userId = obj;
        this.fragment = obj2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.action;
        if (i == 0) {
            AppMethodBeat.i(45929);
            BanResult banResult = (BanResult) obj;
            AppMethodBeat.i(45933);
            Integer num = banResult.result;
            // A null result or any non-zero code produces no toast and no refresh.
            if (num != null && num.intValue() == 0) {
                AppUtilsKt.showCenterToastDefault(((AccountFragment) this.fragment).getString(R.string.blacklist_success_toast));
                AccountFragment.refreshUserInfo((AccountFragment) this.fragment, (String) this.userId, false, 2);
                // Only the add branch broadcasts; the remove branch stops after the refresh.
                EventBus.getInstance().with("blacklist_success_action").postValue((String) this.userId);
            }
            AppMethodBeat.o(45933);
            AppMethodBeat.o(45929);
        } else if (i == 1) {
            AppMethodBeat.i(45622);
            BanResult banResult = (BanResult) obj;
            AppMethodBeat.i(45629);
            Integer num = banResult.result;
            if (num != null && num.intValue() == 0) {
                AppUtilsKt.showCenterToastDefault(((AccountFragment) this.fragment).getString(R.string.blacklist_remove_toast));
                AccountFragment.refreshUserInfo((AccountFragment) this.fragment, (String) this.userId, false, 2);
            }
            AppMethodBeat.o(45629);
            AppMethodBeat.o(45622);
        } else {
            throw null;
        }
    }
}
