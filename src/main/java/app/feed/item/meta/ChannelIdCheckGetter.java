/*
 * Defers the local-channel check to invoke time, so a channelId changed after construction is
 * honoured. The primitive result is boxed to satisfy Function0<Boolean>, so the returned value is
 * never null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Answers whether the item's channelId is a local channel, per NorteRiaUtils.isLocalChannel.
 */
public final class ChannelIdCheckGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ChannelIdCheckGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31927);
        AppMethodBeat.i(31932);
        // The raw channelId is passed through as is, null included, and any null handling is left
        // to isLocalChannel.
        boolean isLocalChannel = NorteRiaUtils.isLocalChannel(this.item.channelId);
        AppMethodBeat.o(31932);
        Boolean bool = isLocalChannel;
        AppMethodBeat.o(31927);
        return bool;
    }
}
