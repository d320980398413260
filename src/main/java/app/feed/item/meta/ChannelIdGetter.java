/*
 * Gives the item's channelId as a non-null String at invoke time. A null field yields an empty
 * string, so callers can compare or concatenate without a null check.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelIdGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public ChannelIdGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        String channelId;
        AppMethodBeat.i(31904);
        AppMethodBeat.i(31908);
        channelId = this.item.channelId;
        // Only null is replaced. An empty or any other channelId is returned exactly as read.
        if (channelId == null) {
            channelId = "";
        }
        AppMethodBeat.o(31908);
        AppMethodBeat.o(31904);
        return channelId;
    }
}
