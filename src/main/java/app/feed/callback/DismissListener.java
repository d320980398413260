/*
 * Callback with a single method, called when something is dismissed.
 */
package app.feed.callback;

public interface DismissListener {
    public void onDismiss();
}
