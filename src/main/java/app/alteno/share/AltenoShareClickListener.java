/*
 * Handles the save click in AltenoShareDialog. It asks PermissionUtils for storage permission and
 * saves the poster when that call returns true. It then sends a click_alteno_poster event with
 * position save, whatever the permission outcome, and finally hands the view to SensorsData's
 * auto-tracking.
 */
package app.alteno.share;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;

import app.permission.PermissionUtils;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;

import java.util.HashMap;

public final class AltenoShareClickListener implements View.OnClickListener {
    public final AltenoShareDialog dialog;

    public AltenoShareClickListener(AltenoShareDialog altenoShareDialog) {
        this.dialog = altenoShareDialog;
    }

    @Override
    public final void onClick(View view) {
        AltenoShareDialog dialog = this.dialog;
        AppMethodBeat.i(47349);
        AppMethodBeat.i(47296);
        FragmentActivity activity = dialog.getActivity();
        // Save only once the permission check passes
        if (PermissionUtils.requestStoragePermission(activity instanceof BaseActivity ? (BaseActivity) activity : null, "alteno_share", 2, 16,
                null)) {
            dialog.savePoster();
        }
        AppMethodBeat.o(47296);
        AppMethodBeat.i(47243);
        AppMethodBeat.i(35036);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        map.put("position", "save");
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        // The wrapper's enabled flag is read at click time and passed into the event.
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        app.report.ReportEvent request = new app.report.ReportEvent("click_alteno_poster", map, null, null, null, null, null, null, false, false, true,
                enabled, false, false);
        request.instant = false;
        AppMethodBeat.o(35087);
        // The report runs after the save attempt, so a denied permission still produces the event.
        request.report();
        AppMethodBeat.o(47243);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(47349);
    }
}
