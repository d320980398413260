/*
 * Reports whether an update check found a newer version.
 */
package app.update;

public interface UpgradeCallback
{
    void onCheckFinished(boolean hasNewerVersion);
}
