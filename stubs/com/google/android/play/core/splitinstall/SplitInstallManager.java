/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): without Google Play no module can be downloaded, so
 * only the modules built into the app count as installed and every install request fails with
 * API_NOT_AVAILABLE. */
package com.google.android.play.core.splitinstall;

import com.google.android.play.core.tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitInstallManager {
    private final Set<String> installedModules;
    private final List<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    SplitInstallManager(Set<String> installedModules) {
        this.installedModules = Collections.unmodifiableSet(installedModules);
    }

    public Set<String> getInstalledModules() {
        return installedModules;
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        if (installedModules.containsAll(request.getModuleNames())) {
            return Task.forResult(0);
        }
        return Task.forException(new SplitInstallException(SplitInstallException.API_NOT_AVAILABLE));
    }

    public Task<Void> cancelInstall(int sessionId) {
        return Task.forException(new SplitInstallException(SplitInstallException.API_NOT_AVAILABLE));
    }

    public Task<List<SplitInstallSessionState>> getSessionStates() {
        return Task.forResult(Collections.emptyList());
    }
}
