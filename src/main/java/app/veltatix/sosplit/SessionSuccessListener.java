/*
 * Logs the session id delivered when the split install request is accepted. One shared, stateless
 * instance serves every request. The result is cast to Integer, matching the Task<Integer>
 * returned by startInstall.
 */
package app.veltatix.sosplit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class SessionSuccessListener<ResultT> implements com.google.android.play.core.tasks.OnSuccessListener {
    public static final SessionSuccessListener INSTANCE;

    static {
        AppMethodBeat.i(33665);
        INSTANCE = new SessionSuccessListener();
        AppMethodBeat.o(33665);
    }

    @Override // com.google.android.play.core.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        AppMethodBeat.i(33651);
        Integer num = (Integer) obj;
        AppMethodBeat.i(33657);
        LogRecorder.d(4, "VeltatixSoBackupTag", "session success:" + num);
        AppMethodBeat.o(33657);
        AppMethodBeat.o(33651);
    }
}
