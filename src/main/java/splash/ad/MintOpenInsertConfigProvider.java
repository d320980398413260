package splash.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for SplashAdStats.CONFIG_CACHE. invoke creates the prefs store named
 * "mint_open_insert".
 */
public final class MintOpenInsertConfigProvider extends Lambda implements Function0 {
    public static final MintOpenInsertConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(32545);
        INSTANCE = new MintOpenInsertConfigProvider();
        AppMethodBeat.o(32545);
    }

    public MintOpenInsertConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.createPrefsTraced(32532, 32537, "mint_open_insert", 32537, 32532);
    }
}
