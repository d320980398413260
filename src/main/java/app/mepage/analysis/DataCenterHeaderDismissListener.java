/*
 * Keeps a reference to the DataCenterView and, on dismissal, sets the header binding's
 * dropDownIcon to the profile_ic_drop_down drawable, whatever icon was shown while the popup was
 * open.
 */
package app.mepage.analysis;

import android.widget.PopupWindow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;

import app.databinding.DataCenterHeaderBinding;

/**
 * Resets the header's drop-down icon once the popup is dismissed.
 */
public final class DataCenterHeaderDismissListener implements PopupWindow.OnDismissListener {

    public final DataCenterView dataCenterView;

    public DataCenterHeaderDismissListener(DataCenterView dataCenterView) {
        this.dataCenterView = dataCenterView;
    }

    @Override
    public final void onDismiss() {
        DataCenterView dataCenterView = this.dataCenterView;
        AppMethodBeat.i(54665);
        // headerBinding is used without a null check, so the view's header must be bound before
        // any popup using this listener is dismissed.
        DataCenterHeaderBinding dataCenterHeaderBinding = dataCenterView.headerBinding;
        dataCenterHeaderBinding.dropDownIcon.setImageResource(R.drawable.profile_ic_drop_down);
        AppMethodBeat.o(54665);
    }
}
