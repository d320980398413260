/*
 * No-argument function that returns the captured item's getTopicWidgeUrl() value, read on each
 * call, with null mapped to the empty string. An empty URL already stored on the item is returned
 * as it is.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class TopicWidgetUrlOrEmpty extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public TopicWidgetUrlOrEmpty(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31995);
        AppMethodBeat.i(31999);
        String topicWidgeUrl = this.$item.getTopicWidgeUrl();
        if (topicWidgeUrl == null) {
            topicWidgeUrl = "";
        }
        AppMethodBeat.o(31999);
        AppMethodBeat.o(31995);
        return topicWidgeUrl;
    }
}
