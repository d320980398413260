/*
 * Initializer for FreeCountStore.storeLazy: returns what TraceHelper.createPrefs builds for the
 * name "ad_download", which FreeCountStore casts to Prefs and keeps for the life of the process.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdDownloadConfigProvider extends Lambda implements Function0 {
    public static final AdDownloadConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(32758);
        INSTANCE = new AdDownloadConfigProvider();
        AppMethodBeat.o(32758);
    }

    public AdDownloadConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.createPrefs(32744, 32749, "ad_download", 32749, 32744);
    }
}
