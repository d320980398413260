/*
 * Handles the result of a follow request started from an account page. It casts the emitted value
 * to a FollowUtils.FollowResult and, if the fragment still has a context, runs one of two
 * caller-supplied callbacks. On success it also records the follow for the follow guide under
 * "personal_page_list" and asks the fragment to refresh its follow state for the same userId.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.follow.FollowGuideManager;
import app.follow.FollowUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class AccountActionConsumer implements Consumer {
    public final AccountFragment accountFragment;
    public final Function0 onFail;
    /**
     * Invoked only when the result status is exactly 1; onFail covers every other outcome.
     */
    public final Function0 onSuccess;
    public final String userId;

    public AccountActionConsumer(AccountFragment fragment, Function0 onSuccess, String userId, Function0 onFail) {
        this.accountFragment = fragment;
        this.onSuccess = onSuccess;
        this.userId = userId;
        this.onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
        AccountFragment.Companion companion = AccountFragment.COMPANION;
        AppMethodBeat.i(54969);
        // A null context means the fragment has no host, so neither callback runs and the result
        // is dropped.
        if (this.accountFragment.getContext() == null) {
            AppMethodBeat.o(54969);
        } else {
            Integer status = followResult.status;
            // a status of 1 means the follow request succeeded
            if (status == null || status.intValue() != 1) {
                this.onFail.invoke();
            } else {
                this.onSuccess.invoke();
                // The follow is recorded before the state refresh, and both use the userId given
                // at construction.
                FollowGuideManager.recordFollow(this.userId, "personal_page_list");
                AccountFragment.updateFollowState(this.accountFragment, this.userId, new FollowRefreshCallback(this.userId), null, 4);
            }
            AppMethodBeat.o(54969);
        }
    }
}
