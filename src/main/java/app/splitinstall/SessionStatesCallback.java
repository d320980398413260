/*
 * Completes a task with the session states the service reports, converting each returned Bundle
 * into a SessionState.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.tasks.TaskCompletion;

public final class SessionStatesCallback extends InstallCallback<List<SessionState>> {
    public SessionStatesCallback(SplitInstallService service, TaskCompletion<List<SessionState>> callback) {
        super(service, callback);
    }

    @Override
    public final void onSessionStates(List<Bundle> appInstallStates) throws RemoteException {
        // This does not call super, so the guard release and the logging are repeated here before
        // the conversion.
        service.guard.release();
        SplitInstallService.logger.log(4, "onGetSessionStates", new Object[0]);
        // List order is preserved, and an empty reply yields an empty result list.
        ArrayList<SessionState> sessionStates = new ArrayList<>(appInstallStates.size());
        for (int i = 0; i < appInstallStates.size(); i++) {
            sessionStates.add(SessionState.fromBundle(appInstallStates.get(i)));
        }
        callback.setResult(sessionStates);
    }
}
