/*
 * Answers, as a boxed Boolean, whether a feed item counts as low quality. The result is true only
 * when NorteRiaUtils.isProfileList accepts the item and its low quality message is non-empty.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

public final class LowQualityCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public LowQualityCheck(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        boolean hasMessage;
        AppMethodBeat.i(31868);
        AppMethodBeat.i(31874);
        boolean result = false;
        // Items outside profile lists return false without the message being read at all.
        if (NorteRiaUtils.isProfileList(this.$item)) {
            ZalsaViaItem item = this.$item;
            String lowQualityMessage = item.getLowQualityMessage();
            // A null message throws NullPointerException here rather than counting as empty.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowQualityMessage, "item.lowQualityMessage");
            if (lowQualityMessage.length() > 0) {
                hasMessage = true;
            } else {
                hasMessage = false;
            }
            if (hasMessage) {
                result = true;
            }
        }
        AppMethodBeat.o(31874);
        Boolean valueOf = Boolean.valueOf(result);
        AppMethodBeat.o(31868);
        return valueOf;
    }
}
