/*
 * Refreshes one row of the A/B test edit list when a dialog opened for that row is dismissed, so
 * the adapter rebinds that row from the activity's current items.
 */
package app.abtest2;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.developermode.ABTestEditActivity;

public final class ABTestDialogDismissListener implements DialogInterface.OnDismissListener {

    public final ABTestEditActivity activity;
    /**
     * Adapter index captured at construction; if the list changes while the dialog is open,
     * whatever row now sits at this index is the one rebound.
     */
    public final int position;

    public ABTestDialogDismissListener(ABTestEditActivity aBTestEditActivity, int position) {
        this.activity = aBTestEditActivity;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ABTestEditActivity aBTestEditActivity = this.activity;
        int position = this.position;
        AppMethodBeat.i(54312);
        RecyclerView.Adapter adapter = aBTestEditActivity.adapter;
        // With no adapter set on the activity, the dismissal changes nothing.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        AppMethodBeat.o(54312);
    }
}
