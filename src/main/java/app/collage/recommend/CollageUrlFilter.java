/*
 * A one-argument Kotlin predicate, shared through INSTANCE, that accepts a RecommendItem only when
 * its type is 2 (named "collage" by typeName) and its url is neither null nor empty, and returns
 * the answer as a boxed Boolean.
 */
package app.collage.recommend;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollageUrlFilter extends Lambda implements Function1 {
    public static final CollageUrlFilter INSTANCE;

    static {
        AppMethodBeat.i(40454);
        INSTANCE = new CollageUrlFilter();
        AppMethodBeat.o(40454);
    }

    public CollageUrlFilter() {
        // The arity passed to Lambda is 1, which matches the single argument invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(40441);
        // The cast throws ClassCastException for anything that is not a RecommendItem.
        RecommendItem recommendItem = (RecommendItem) obj;
        AppMethodBeat.i(40446);
        Intrinsics.e(recommendItem, "it");
        boolean matches = recommendItem.type == 2 && !TextUtils.isEmpty(recommendItem.url);
        AppMethodBeat.o(40446);
        Boolean result = matches;
        AppMethodBeat.o(40441);
        return result;
    }
}
