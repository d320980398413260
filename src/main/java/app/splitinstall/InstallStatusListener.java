/*
 * Callback with three hooks: success, failure, and an integer status update.
 */
package app.splitinstall;

public interface InstallStatusListener {
    void onSuccess();

    void onStatus(int status);

    void onFailure();
}
