/*
 * Receives the outcome of an upgrade check: true when a newer version is available.
 */
package app.upgrade;

public interface UpgradeCallback {
    void onResult(boolean hasNewVersion);
}
