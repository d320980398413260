/*
 * Passes a click on a category item to the click listener held by the CategoryAdapter, then
 * records it with Sensors Data auto-tracking.
 */
package app.homepage.category;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter owner;

    public ItemClickListener(CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppMethodBeat.i(49484);
        // The adapter's listener is read on every click, so replacing it on the adapter takes
        // effect here without rebuilding this object.
        owner.clickListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(49484);
    }
}
