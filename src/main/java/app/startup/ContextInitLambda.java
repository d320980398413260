/*
 * Startup callback that takes no arguments: it initializes the ad cache manager singleton with the
 * context captured when it was built, then returns Unit. The context must be set before invoke
 * runs, because it is passed straight to init.
 */
package app.startup;

import android.content.Context;

import ad.media.AdCacheManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextInitLambda extends Lambda implements Function0 {
    public final Context appContext;

    public ContextInitLambda(Context context) {
        super(0);
        this.appContext = context;
    }

    @Override
    public Object invoke() {
        AdCacheManager adCacheManager = AdCacheManager.getInstance();
        Context context = this.appContext;
        Objects.requireNonNull(adCacheManager);
        AppMethodBeat.i(59409);
        adCacheManager.init(context);
        AppMethodBeat.o(59409);
        return Unit.INSTANCE;
    }
}
