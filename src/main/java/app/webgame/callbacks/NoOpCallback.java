/*
 * Bridge callback that discards any reply; its shared instance is passed where the page's answer
 * is not needed.
 */
package app.webgame.callbacks;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public final class NoOpCallback implements CallBackFunction {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void onCallBack(String str) {
    }
}
