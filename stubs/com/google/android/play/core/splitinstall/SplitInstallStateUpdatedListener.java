/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): install session state updates. */
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
