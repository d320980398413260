/*
 * A one-argument Kotlin predicate that accepts a parser item only when both its placeHolder and
 * imageUrl are non-empty, and returns the answer as a boxed Boolean. The single shared INSTANCE is
 * built in the static initializer, so callers reuse it rather than allocating.
 */
package app.collage.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemPresencePredicate extends Lambda implements Function1 {

    public static final ItemPresencePredicate INSTANCE;

    static {
        AppMethodBeat.i(36529);
        INSTANCE = new ItemPresencePredicate();
        AppMethodBeat.o(36529);
    }

    public ItemPresencePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(36517);
        VideoGarviRoParser.Item item2 = (VideoGarviRoParser.Item) obj;
        AppMethodBeat.i(36522);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item2, "it");
        // TextUtils.isEmpty treats null and "" alike, so a null or zero-length value in either
        // field rejects the item.
        boolean z = !TextUtils.isEmpty(item2.placeHolder) && !TextUtils.isEmpty(item2.imageUrl);
        AppMethodBeat.o(36522);
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(36517);
        return valueOf;
    }
}
