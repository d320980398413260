/*
 * Kotlin function object whose invoke throws on a null item and otherwise returns "," whatever the
 * item's text is. Its shared INSTANCE is the per-item transform that EventTracker.reportSaveVideo
 * passes to joinToString for the filter-key list.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps every joined item to a comma.
public final class CommaJoinSecond extends Lambda<String> implements Function1<String, String> {
    public static final CommaJoinSecond INSTANCE;

    static {
        AppMethodBeat.i(37464);
        INSTANCE = new CommaJoinSecond();
        AppMethodBeat.o(37464);
    }

    public CommaJoinSecond() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(String item) {
        AppMethodBeat.i(37453);
        AppMethodBeat.i(37457);
        Intrinsics.checkNotNullParameter(item, "it");
        AppMethodBeat.o(37457);
        AppMethodBeat.o(37453);
        return ",";
    }
}
