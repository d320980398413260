/*
 * No-argument Kotlin function that runs the item view's handleAction and returns Unit, so Kotlin
 * code can call it as a () -> Unit value.
 */
package app.norteria;

import com.alnevia.video.norteria.VideoPagerItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemViewActionFunction implements Function0 {
    public final VideoPagerItemView itemView;

    public ItemViewActionFunction(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // t.w.b.Function0
    public final Object invoke() {
        this.itemView.handleAction();
        return Unit.INSTANCE;
    }
}
