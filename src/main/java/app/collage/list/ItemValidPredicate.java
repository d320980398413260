/*
 * Tests a parser item for a non-empty placeHolder and a non-empty imageUrl and returns a boxed
 * Boolean. The check matches ItemPresencePredicate case for case. INSTANCE is the shared object,
 * created once when the class loads.
 */
package app.collage.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemValidPredicate extends Lambda implements Function1 {

    public static final ItemValidPredicate INSTANCE;

    static {
        AppMethodBeat.i(36556);
        INSTANCE = new ItemValidPredicate();
        AppMethodBeat.o(36556);
    }

    public ItemValidPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(36543);
        VideoGarviRoParser.Item item2 = (VideoGarviRoParser.Item) obj;
        AppMethodBeat.i(36547);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item2, "it");
        // A null item fails the Kotlin check above with an exception rather than returning false.
        // A null or zero-length field yields false.
        boolean z = !TextUtils.isEmpty(item2.placeHolder) && !TextUtils.isEmpty(item2.imageUrl);
        AppMethodBeat.o(36547);
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(36543);
        return valueOf;
    }
}
