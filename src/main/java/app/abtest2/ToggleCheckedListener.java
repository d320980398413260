/*
 * Forwards a change of a row's compound button to the adapter's listener as onItemCheckedChanged
 * with the stored position and the new state, then reports it as a view click.
 */
package app.abtest2;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AbTestAdapter adapter;
    public final int position;

    public ToggleCheckedListener(AbTestAdapter abTestAdapter, int position) {
        this.adapter = abTestAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppMethodBeat.i(54208);
        // CompoundButton calls this for setChecked from code as well as for user taps, so
        // programmatic changes are forwarded too.
        this.adapter.getListener().onItemCheckedChanged(this.position, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(54208);
    }
}
