/*
 * Kotlin one-argument function bound to a CommonVideoFeedFragment that reports whether a given
 * feed item is already in that fragment's feedData.items, returning a boxed Boolean.
 */
package video.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.video.norteria.base.CommonVideoFeedFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoFeedItemPredicate extends Lambda implements Function1 {
    public final CommonVideoFeedFragment this$0;

    public VideoFeedItemPredicate(CommonVideoFeedFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        AppMethodBeat.i(33559);
        // A non-BaseFlowItem argument fails this cast, and a null item is rejected on the next
        // line.
        BaseFlowItem it = (BaseFlowItem)obj;
        AppMethodBeat.i(33563);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Membership uses the list's contains, so equality is decided by the elements' equals and
        // the fragment's current list contents at call time.
        boolean contains = this.this$0.feedData.items.contains(it);
        AppMethodBeat.o(33563);
        Boolean result = contains;
        AppMethodBeat.o(33559);
        return result;
    }
}
