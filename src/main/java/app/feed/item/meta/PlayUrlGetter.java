/*
 * Yields the item's playUrl at invoke time, mapping a null field to an empty string so callers
 * always receive a non-null String.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayUrlGetter extends Lambda<String> implements Function0<String> {
    public final ZalsaViaItem item;

    public PlayUrlGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final String invoke() {
        // There is one trace pair here, because no nested helper call is made.
        AppMethodBeat.i(31850);
        String playUrl = this.item.playUrl;
        if (playUrl == null) {
            playUrl = "";
        }
        AppMethodBeat.o(31850);
        return playUrl;
    }
}
