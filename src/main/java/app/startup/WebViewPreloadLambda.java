/*
 * Shared callback that starts the WebView engine. It gets the platform WebView provider by
 * reflection and calls its startYourEngines(true). It logs and reports the elapsed uptime in
 * milliseconds. Any Throwable, including a missing class or method, is logged as an error and does
 * not propagate.
 */
package app.startup;

import android.os.SystemClock;

import app.util.AppUtilsKt;
import app.webpage.H5Reporter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class WebViewPreloadLambda extends Lambda implements Function0 {
    public static final WebViewPreloadLambda INSTANCE = new WebViewPreloadLambda();

    public WebViewPreloadLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(27176);
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            AppUtilsKt.invokeWithReflection(AppUtilsKt.invokeStaticNoArgs(Class.forName("android.webkit.WebViewFactory"), "getProvider"), "startYourEngines", new Class[]{Boolean.TYPE}, new Object[]{Boolean.TRUE});
            LogRecorder.d(4, "WebViewPreload", "Start chromium engine complete: " + (SystemClock.uptimeMillis() - uptimeMillis) + " ms");
            // Elapsed time is measured again here, so the reported value can be slightly larger
            // than the logged one.
            H5Reporter.reportEngineLoadTime(SystemClock.uptimeMillis() - uptimeMillis);
        } catch (Throwable th) {
            LogRecorder.e(6, "WebViewPreload", "Start chromium engine error", th);
        }
        AppMethodBeat.o(27176);
        return Unit.INSTANCE;
    }
}
