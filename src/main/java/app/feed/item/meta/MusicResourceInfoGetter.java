/*
 * Reads the item's musicResourceInfo field each time the function is invoked and returns the
 * reference directly, null included. A caller therefore sees whatever is assigned to the item at
 * that moment.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.music.history.MusicResourceInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MusicResourceInfoGetter extends Lambda<MusicResourceInfo> implements Function0<MusicResourceInfo> {
    public final ZalsaViaItem item;

    public MusicResourceInfoGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final MusicResourceInfo invoke() {
        AppMethodBeat.i(31976);
        // This is a direct field read, with no getter call and no fallback.
        MusicResourceInfo musicResourceInfo = this.item.musicResourceInfo;
        AppMethodBeat.o(31976);
        return musicResourceInfo;
    }
}
