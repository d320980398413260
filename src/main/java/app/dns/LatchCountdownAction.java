/*
 * This failure action needs two calls to release the latch. The first call only sets the shared
 * flag, and the second call sees the flag set and counts the latch down.
 */
package app.dns;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * 首次失败只做标记, 再次失败时释放 latch
 */
public final class LatchCountdownAction extends Lambda implements kotlin.jvm.functions.Function0 {

    public final BooleanRef $dnsFirstStrategyFail;

    public final CountDownLatch $latch;

    public LatchCountdownAction(BooleanRef dnsFirstStrategyFail, CountDownLatch latch) {
        super(0);
        this.$dnsFirstStrategyFail = dnsFirstStrategyFail;
        this.$latch = latch;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48278);
        AppMethodBeat.i(48283);
        BooleanRef firstFail = this.$dnsFirstStrategyFail;
        // Example: two callers share one BooleanRef that starts false. The first failure flips it
        // to true and the second counts the latch down, so waiters wake only after both fail.
        if (firstFail.element) {
            this.$latch.countDown();
        } else {
            firstFail.element = true;
        }
        AppMethodBeat.o(48283);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(48278);
        return unit;
    }
}
