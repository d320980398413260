/*
 * Callback for a push operation's outcome: an error or a string result with a success flag.
 */
package push.local;

public interface PushCallback {
    void onError(Throwable error);

    void onResult(String result, boolean success);
}
