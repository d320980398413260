/*
 * Carries the user's answer from an SslErrorFragment dialog to the WebView's SslErrorHandler:
 * continuing calls proceed, and cancelling calls cancel.
 */
package app.webgame.callback;

import android.webkit.SslErrorHandler;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.news.SslErrorFragment.SslErrorCallback;

public final class SslErrorDialogCallback implements SslErrorCallback {
    /**
     * The handler for one SSL error, wired to a single dialog.
     */
    public final SslErrorHandler handler;

    public SslErrorDialogCallback(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override
    public void onContinue() {
        AppMethodBeat.i(41166);
        this.handler.proceed();
        AppMethodBeat.o(41166);
    }

    @Override
    public void cancel() {
        AppMethodBeat.i(41165);
        this.handler.cancel();
        AppMethodBeat.o(41165);
    }
}
