/*
 * Kotlin function object whose invoke throws on a null item and otherwise returns "," whatever the
 * item's text is. Its shared INSTANCE is the per-item transform that EventTracker.reportSaveVideo
 * passes to joinToString for the effect-key list.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps every joined item to a comma.
public final class CommaJoinFirst extends Lambda<String> implements Function1<String, String> {
    public static final CommaJoinFirst INSTANCE;

    static {
        AppMethodBeat.i(37450);
        INSTANCE = new CommaJoinFirst();
        AppMethodBeat.o(37450);
    }

    public CommaJoinFirst() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(String item) {
        AppMethodBeat.i(37440);
        AppMethodBeat.i(37446);
        Intrinsics.checkNotNullParameter(item, "it");
        AppMethodBeat.o(37446);
        AppMethodBeat.o(37440);
        return ",";
    }
}
