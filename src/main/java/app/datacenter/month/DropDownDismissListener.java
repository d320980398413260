/*
 * Dismiss callback for a PopupWindow that sets the header's icon view to the drop-down drawable,
 * reaching the header binding through the data center view's generated accessor.
 */
package app.datacenter.month;

import android.widget.PopupWindow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;

public final class DropDownDismissListener implements PopupWindow.OnDismissListener {
    public final DataCenterView view;

    public DropDownDismissListener(DataCenterView view) {
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        AppMethodBeat.i(45650);
        DataCenterView.access$getHeaderBinding(this.view).iconView.setImageResource(R.drawable.profile_ic_drop_down);
        AppMethodBeat.o(45650);
    }
}
