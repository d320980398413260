/*
 * Deferred success action built by LoginGatedObserver for a logged-out user. After login it loads
 * the follow list, through the observer's fragment, for the Integer the observer received.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

public final class RefreshCountAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LoginGatedObserver observer;
    public final Integer value;

    public RefreshCountAction(LoginGatedObserver loginGatedObserver, Integer num) {
        super(0);
        this.observer = loginGatedObserver;
        this.value = num;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45530);
        AppMethodBeat.i(45533);
        AccountFragment accountFragment = this.observer.fragment;
        Integer num = this.value;
        // The value was not checked when it arrived, so a null is caught only here, after login,
        // and throws.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
        AccountFragment.loadFollowList(accountFragment, num);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45533);
        AppMethodBeat.o(45530);
        return qVar;
    }
}
