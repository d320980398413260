/*
 * Final success step of the tag request: takes the Pair built by TagsResponseMapper and hands its
 * VideoTag list and changed flag to CollageListCallback.onTagsLoaded.
 */
package app.garviro.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TagsSuccessConsumer implements Consumer {
    public final CollageListContainer.CollageListCallback callback;

    public TagsSuccessConsumer(CollageListContainer.CollageListCallback collageListCallback) {
        this.callback = collageListCallback;
    }

    @Override
    public final void accept(Object obj) {
        CollageListContainer.CollageListCallback collageListCallback = this.callback;
        Pair pair = (Pair) obj;
        AppMethodBeat.i(45840);
        Intrinsics.checkNotNullParameter(collageListCallback, "$callback");
        // The flag stays a boxed Boolean, so the callback receives the object form rather than a
        // primitive.
        collageListCallback.onTagsLoaded((List) pair.c(), (Boolean) pair.d());
        AppMethodBeat.o(45840);
    }
}
