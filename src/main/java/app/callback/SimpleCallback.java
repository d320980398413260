/*
 * A one-method callback interface whose method takes no arguments and returns nothing.
 */
package app.callback;

public interface SimpleCallback {
    void onFinished();
}
