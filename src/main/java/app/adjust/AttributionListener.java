/*
 * Receives attribution changes from the Adjust SDK, logs each one and passes the new attribution
 * to AdjustWrapper.INSTANCE.updateAttribution. One shared, stateless instance is kept in the
 * static field, so the same object can be registered wherever a listener is needed.
 */
package app.adjust;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class AttributionListener implements OnAttributionChangedListener {
    public static final AttributionListener instance = new AttributionListener();

    @Override // com.adjust.sdk.OnAttributionChangedListener
    public final void onAttributionChanged(AdjustAttribution attribution) {
        AdjustWrapper adjustWrapper = AdjustWrapper.INSTANCE;
        AppMethodBeat.i(48611);
        LogRecorder.d(4, "AdjustWrapper", "attribution changed");
        AdjustWrapper.INSTANCE.updateAttribution(attribution);
        AppMethodBeat.o(48611);
    }
}
