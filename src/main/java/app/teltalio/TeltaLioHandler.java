/*
 * A Handler whose looper is the second constructor argument. handleMessage only checks that the
 * message is non-null, which throws otherwise, and then takes no action.
 */
package app.teltalio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TeltaLioHandler extends Handler {
    public TeltaLioHandler(Looper looper, Looper looper2) {
        super(looper2);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        AppMethodBeat.i(35240);
        Intrinsics.checkNotNullParameter(message, "msg");
        AppMethodBeat.o(35240);
    }
}
