/*
 * No-argument callback that opens the held item view's title detail and returns Unit.
 */
package app.norteria;

import com.alnevia.video.norteria.VideoPagerItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemResetCallback implements Function0 {
    public final VideoPagerItemView itemView;

    public ItemResetCallback(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final Object invoke() {
        VideoPagerItemView itemView = this.itemView;
        int defaultValue = VideoPagerItemView.DEFAULT_VALUE;
        // Any exception from openTitleDetail propagates to the caller, since nothing here catches
        // it.
        itemView.openTitleDetail();
        return Unit.INSTANCE;
    }
}
