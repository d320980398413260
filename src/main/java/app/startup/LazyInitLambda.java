/*
 * Shared callback that asks the account manager singleton to refresh the user's info and returns
 * Unit; it holds no state, so one INSTANCE serves every caller.
 */
package app.startup;

import app.account.AccountManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyInitLambda extends Lambda implements Function0 {
    public static final LazyInitLambda INSTANCE = new LazyInitLambda();

    public LazyInitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        AccountManager2.getInstance().refreshUserInfo();
        return Unit.INSTANCE;
    }
}
