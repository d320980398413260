/*
 * Stores the share text in the "sp_share" preferences under the key "share_text". The Prefs object
 * is created on the first getPrefs call through ShareTextStore$PrefsProvider and reused
 * afterwards. saveShareText rejects a null argument before writing anything.
 */
package app.share;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Share text value store
 */
public final class ShareTextStore {

    public static final ShareTextStore instance;
    public static final Lazy prefs;

    static {
        AppMethodBeat.i(29765);
        instance = new ShareTextStore();
        prefs = kotlin.LazyKt.lazy(ShareTextStore$PrefsProvider.instance);
        AppMethodBeat.o(29765);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(29749);
        Prefs prefs = (Prefs) ShareTextStore.prefs.getValue();
        AppMethodBeat.o(29749);
        return prefs;
    }

    public static final void saveShareText(String shareText) {
        AppMethodBeat.i(29756);
        // A null text throws here, before the preferences are opened.
        Intrinsics.checkNotNullParameter(shareText, "shareText");
        instance.getPrefs().putString("share_text", shareText);
        AppMethodBeat.o(29756);
    }
}
