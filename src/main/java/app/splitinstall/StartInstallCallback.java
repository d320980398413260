/*
 * Completes its task with the session id from a start-install reply.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import app.tasks.TaskCompletion;

public final class StartInstallCallback extends InstallCallback<Integer> {
    public StartInstallCallback(SplitInstallService service, TaskCompletion<Integer> callback) {
        super(service, callback);
    }

    @Override
    public final void onStartInstall2(int sessionId, Bundle resolutionIntent) throws RemoteException {
        // Super releases the guard and logs before the result is set.
        super.onStartInstall2(sessionId, resolutionIntent);
        callback.setResult(sessionId);
    }
}
