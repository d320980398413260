/*
 * Shared callback that reports the account group through the reporter's static method and returns
 * Unit.
 */
package app.startup;

import app.account.AbGroupReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroArgInitLambda extends Lambda implements Function0 {
    public static final ZeroArgInitLambda INSTANCE = new ZeroArgInitLambda();

    public ZeroArgInitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        AbGroupReporter.reportAccountGroup();
        return Unit.INSTANCE;
    }
}
