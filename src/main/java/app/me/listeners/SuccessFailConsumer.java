/*
 * Handles the result of a follow request for userId. A code of exactly 1 runs onSuccess and then
 * launchIfUserId$default with a FollowActionLambda for that user. A null or any other code runs
 * onFail. Both callbacks come from the caller, so this consumer only decides which one fires.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.follow.FollowUtils.FollowResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class SuccessFailConsumer implements Consumer {
    public final Function0 $onSuccess;
    public final AccountFragment this$0;
    public final String $userId;
    public final Function0 $onFail;

    public SuccessFailConsumer(Function0 onSuccess, AccountFragment accountFragment, String str, Function0 onFail) {
        this.$onSuccess = onSuccess;
        this.this$0 = accountFragment;
        this.$userId = str;
        this.$onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54958);
        Function0 onSuccess = this.$onSuccess;
        AccountFragment accountFragment = this.this$0;
        String str = this.$userId;
        Function0 onFail = this.$onFail;
        FollowResult followResult = (FollowResult) obj;
        AccountFragment.Companion companion = AccountFragment.Companion;
        Integer num = followResult.code;
        // Success here is code 1, whereas the blacklist responses treat 0 as success.
        if (num != null && num.intValue() == 1) {
            onSuccess.invoke();
            // onSuccess has already run when this launch for the same userId starts.
            AccountFragment.launchIfUserId$default(accountFragment, str, new FollowActionLambda(str), null, 4);
        } else {
            onFail.invoke();
        }
        AppMethodBeat.o(54958);
    }
}
