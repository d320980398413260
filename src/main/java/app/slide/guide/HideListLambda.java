/*
 * Kotlin no-argument function that hides the follow button of the consumer's list controller
 * unless the controller's current flow item is missing or is a series item, and always returns
 * Unit.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.video.norteria.slideleft.SlideListController.FollowSuccessConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideListLambda extends Lambda implements Function0 {
    public final FollowSuccessConsumer consumer;

    public HideListLambda(FollowSuccessConsumer followSuccessConsumer) {
        super(0);
        this.consumer = followSuccessConsumer;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32836);
        AppMethodBeat.i(32839);
        ZalsaViaItem zalsaViaItem = this.consumer.listController.currentFlowItem;
        // With no current flow item, or with a series item, the button keeps whatever visibility
        // it had.
        if (zalsaViaItem != null && !zalsaViaItem.isSeriesType()) {
            // 8 is View.GONE, so the button also stops taking layout space.
            SlideListController.getFollowButtonOf(this.consumer.listController).setVisibility(8);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(32839);
        AppMethodBeat.o(32836);
        return unit;
    }
}
