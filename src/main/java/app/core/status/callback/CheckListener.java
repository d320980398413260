package app.core.status.callback;

/**
 * Told when the check for a new app version has run.
 */
public interface CheckListener {
    void onChecked(boolean checkFinished);
}
