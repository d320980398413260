/*
 * RxJava consumer that discards its input and runs the stored onFail callback. It behaves like
 * ErrorCallbackConsumer and differs only in its trace id.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class OnFailConsumer implements Consumer {
    public final Function0 $onFail;

    public OnFailConsumer(Function0 onFail) {
        this.$onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54973);
        Function0 onFail = this.$onFail;
        AccountFragment.Companion companion = AccountFragment.Companion;
        onFail.invoke();
        AppMethodBeat.o(54973);
    }
}
