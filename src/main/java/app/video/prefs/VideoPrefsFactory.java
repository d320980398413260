/*
 * Function object, shared as one instance, whose invoke builds the "sp_video" preferences through
 * TraceHelper. VideoPrefsHolder wraps it in a Lazy, so the build runs only on first access.
 */
package app.video.prefs;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoPrefsFactory extends Lambda implements Function0 {
    public static final VideoPrefsFactory INSTANCE;

    static {
        AppMethodBeat.i(38234);
        INSTANCE = new VideoPrefsFactory();
        AppMethodBeat.o(38234);
    }

    public VideoPrefsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.newPrefsTraced(38226, 38229, "sp_video", 38229, 38226);
    }
}
