/*
 * A no-argument Kotlin function object that finishes the given AccountBannedActivity when invoked
 * and returns Unit, so closing that activity can be handed to any API expecting a Function0
 * callback.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.AccountBannedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannedFinishAction extends Lambda implements Function0 {
    public final AccountBannedActivity activity;

    public BannedFinishAction(AccountBannedActivity accountBannedActivity) {
        super(0);
        this.activity = accountBannedActivity;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(42305);
        AppMethodBeat.i(42311);
        this.activity.finish();
        AppMethodBeat.o(42311);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42305);
        return unit;
    }
}
