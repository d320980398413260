/*
 * Hands out the shared video streaming context, creating it on first use from the app context and
 * a license path, and turning default caption fading off on a newly made context. Any failure is
 * logged and reported, and the caller gets null instead of an exception, so callers must check the
 * result.
 */
package app.advideo;

import android.content.Context;
import android.os.Build;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.glide.CrashReporter;
import app.veltatix.VeltatixLicenseUtil;

import miui.common.log.LogRecorder;

public final class StreamingContextHolder {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(32297);
        AppMethodBeat.o(32297);
    }

    public static final NvsStreamingContext getStreamingContext() {
        AppMethodBeat.i(32283);
        try {
            NvsStreamingContext instance = NvsStreamingContext.getInstance();
            // Initialization runs only when no instance exists yet, so later calls reuse the first
            // context.
            if (instance == null) {
                Context context = NewsApplication.Companion.getContext();
                // Devices below API 23 get one extra init flag
                instance = NvsStreamingContext.init(context, VeltatixLicenseUtil.getLicensePath(), Build.VERSION.SDK_INT < 23 ? 35 : 33);
                // init can yield null; the caption setting is applied only to a real, freshly
                // created context.
                if (instance != null) {
                    instance.setDefaultCaptionFade(false);
                }
            }
            AppMethodBeat.o(32283);
            return instance;
        } catch (Exception e) {
            LogRecorder.e(6, "VideoStreamingContextHolder", "getStreamingContext", e);
            CrashReporter.report(e);
            AppMethodBeat.o(32283);
            return null;
        }
    }
}
