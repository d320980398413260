/*
 * Accepts a list of Intents plus a listener for install status.
 */
package app.splitinstall;

import android.content.Intent;

import java.util.List;

public interface DeferredInstaller {
    void requestInstall(List<Intent> list, InstallStatusListener installStatusListener);
}
