/*
 * RxJava consumer that ignores the value it receives and just invokes the stored onFail callback.
 * This lets a Kotlin Function0 serve as the handler in a subscribe call.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class ErrorCallbackConsumer implements Consumer {
    public final Function0 $onFail;

    public ErrorCallbackConsumer(Function0 onFail) {
        this.$onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(54963);
        Function0 onFail = this.$onFail;
        AccountFragment.Companion companion = AccountFragment.Companion;
        onFail.invoke();
        AppMethodBeat.o(54963);
    }
}
