/*
 * Singleton holder for LinkCallback. The dynamic-link listeners call it with the received link, or
 * call onLinkMissing when there is none or the lookup fails.
 */
package app.googlelink;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DynamicLinkHolder {
    public static final DynamicLinkHolder INSTANCE;

    static {
        AppMethodBeat.i(39516);
        INSTANCE = new DynamicLinkHolder();
        AppMethodBeat.o(39516);
    }

    public interface LinkCallback {
        void onLinkMissing();

        void onLinkReceived(Uri uri);
    }
}
