package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils.FollowResult;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItem extends ListItem {
    public FollowResult followResult;
    public boolean isSelf;
    public boolean requested;
    public final boolean isAdItem;
    public final int position;
    public boolean needLogin;
    public final String from;
    public final String docId;

    /**
     * isSelf, requested and needLogin start false and followResult starts null. Only these four
     * fields stay writable after construction.
     */
    public ContentItem(int position, String docId, String from, boolean isAdItem) {
        Intrinsics.checkNotNullParameter(from, "from");
        AppMethodBeat.i(31751);
        this.position = position;
        this.docId = docId;
        this.from = from;
        this.isAdItem = isAdItem;
        AppMethodBeat.o(31751);
    }
}
