/*
 * A shared RxJava error Consumer that logs each Throwable it receives under the "MsgCenterHelper"
 * tag with the message "set read error", passing the throwable along so its stack trace goes with
 * the entry.
 */
package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class ReadErrorLogger<T> implements Consumer<Throwable> {
    public static final ReadErrorLogger INSTANCE;

    static {
        AppMethodBeat.i(44815);
        INSTANCE = new ReadErrorLogger<>();
        AppMethodBeat.o(44815);
    }

    @Override
    public void accept(Throwable th) {
        AppMethodBeat.i(44806);
        AppMethodBeat.i(44810);
        LogRecorder.e(6, "MsgCenterHelper", "set read error", th);
        AppMethodBeat.o(44810);
        AppMethodBeat.o(44806);
    }
}
