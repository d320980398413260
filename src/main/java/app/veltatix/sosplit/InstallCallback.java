/*
 * Callback through which SoLoader and the install listeners deliver a boolean outcome to the
 * caller.
 */
package app.veltatix.sosplit;

public interface InstallCallback {
    void onResult(boolean success);
}
