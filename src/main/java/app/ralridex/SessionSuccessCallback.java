/*
 * Logs the session id delivered when a split-install request succeeds. It holds no state, so a
 * single shared INSTANCE serves every caller.
 */
package app.ralridex;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.play.core.tasks.OnSuccessListener;

import miui.common.log.LogRecorder;

public final class SessionSuccessCallback implements OnSuccessListener<Integer> {

    public static final SessionSuccessCallback INSTANCE = new SessionSuccessCallback();

    @Override
    public final void onSuccess(Integer sessionId) {
        AppMethodBeat.i(42697);
        LogRecorder.d(4, "VeltatixSoBackupTag", "session success:" + sessionId);
        AppMethodBeat.o(42697);
    }
}
