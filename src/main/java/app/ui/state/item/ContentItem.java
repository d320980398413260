package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils.FollowResult;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItem extends ListItem {
    public FollowResult adTracker;
    public boolean checked;
    public boolean enabled;
    public final boolean hasAd;
    public final int position;
    public boolean selected;
    public final String source;
    public final String title;

    /**
     * checked, enabled and selected start false and adTracker starts null. Only these four fields
     * stay writable after construction.
     */
    public ContentItem(int position, String title, String source, boolean hasAd) {
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(31751);
        this.position = position;
        this.title = title;
        this.source = source;
        this.hasAd = hasAd;
        AppMethodBeat.o(31751);
    }
}
