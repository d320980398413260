/*
 * Answers, when invoked, whether PopularVideoManager allows submission for the item's current
 * channelId, and boxes the boolean for Function0<Boolean>. Despite the name, the value is whatever
 * isSubmitAllowed returns.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.god.PopularVideoManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelIdValidGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ChannelIdValidGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31815);
        AppMethodBeat.i(31821);
        // The channelId goes in unfiltered, so a null id reaches isSubmitAllowed directly.
        boolean isChannelIdValid = PopularVideoManager.isSubmitAllowed(this.item.channelId);
        AppMethodBeat.o(31821);
        Boolean bool = isChannelIdValid;
        AppMethodBeat.o(31815);
        return bool;
    }
}
