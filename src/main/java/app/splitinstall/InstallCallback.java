/*
 * Base service callback whose every handler first releases the service's guard, then logs the
 * event at level 4, with the session id where one is given. The Bundle and state-list arguments
 * are ignored here, and the TaskCompletion is never completed by this class; subclasses override a
 * handler to turn the reply into a result.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import app.common.ServiceCallback;
import app.tasks.TaskCompletion;

import java.util.List;

public class InstallCallback<T> extends ServiceCallback {
    public final SplitInstallService service;
    public final TaskCompletion<T> callback;

    public InstallCallback(SplitInstallService service, TaskCompletion<T> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onStartInstall2(int sessionId, Bundle resolutionIntent) throws RemoteException {
        service.guard.release();
        SplitInstallService.logger.log(4, "onStartInstall(%d)", new Object[]{Integer.valueOf(sessionId)});
    }

    @Override
    public void onCancelInstall2(int sessionId, Bundle resolutionIntent) throws RemoteException {
        service.guard.release();
        SplitInstallService.logger.log(4, "onCancelInstall(%d)", new Object[]{Integer.valueOf(sessionId)});
    }

    @Override
    public void onSessionStates(List<Bundle> appInstallStates) throws RemoteException {
        service.guard.release();
        SplitInstallService.logger.log(4, "onGetSessionStates", new Object[0]);
    }
}
