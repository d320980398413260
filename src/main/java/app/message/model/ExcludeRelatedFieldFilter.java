/*
 * Gson exclusion rule that drops any field named exactly relatedVideos or negativeRelatedVideos,
 * in whatever class it appears, while letting every class through; the name comparison is
 * case-sensitive and null-safe through Intrinsics.areEqual.
 */
package app.message.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ExcludeRelatedFieldFilter implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        boolean z;
        AppMethodBeat.i(38715);
        AppMethodBeat.i(10774);
        String name = fieldAttributes.getName();
        AppMethodBeat.o(10774);
        if (Intrinsics.areEqual(name, "relatedVideos")) {
            z = true;
        } else {
            AppMethodBeat.i(10774);
            String name2 = fieldAttributes.getName();
            AppMethodBeat.o(10774);
            z = Intrinsics.areEqual(name2, "negativeRelatedVideos");
        }
        AppMethodBeat.o(38715);
        return z;
    }

    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        // Returning false keeps every type eligible, so exclusion happens only by field name.
        return false;
    }
}
