package app.safe;

import android.os.Handler;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SafeHandlerCallback implements Handler.Callback {

    public final Handler handler;

    public SafeHandlerCallback(Handler handler) {
        this.handler = handler;
    }

    // Runtime exceptions from the wrapped handler are swallowed and the message is always reported as handled.
    @Override public boolean handleMessage(Message msg) {
        // Runtime exceptions are swallowed, but an Error still propagates, and then the matching
        // AppMethodBeat.o call below is skipped.
        AppMethodBeat.i(50370);
        try {
            handler.handleMessage(msg);
        } catch (RuntimeException ignore) {
        }
        AppMethodBeat.o(50370);
        // Returning true tells the Handler that owns this callback not to run its own
        // handleMessage as well.
        return true;
    }
}
