/*
 * Handles taps in a NewFunctionDialog. The close view dismisses the dialog and tracks "close". The
 * content panel opens the configured link, or a fixed default page, and tracks "content". Every
 * tap, matched or not, is then passed to the Sensors auto-tracker.
 */
package app.newfunction.ui;

import android.text.TextUtils;
import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.deeplink.DeepLinkHelper;
import app.status.ToastConfig;
import app.util3.AppUtils;

public final class PopupClickListener implements View.OnClickListener {
    public final NewFunctionDialog dialog;

    public PopupClickListener(NewFunctionDialog newFunctionDialog) {
        this.dialog = newFunctionDialog;
    }

    @Override
    public final void onClick(View view) {
        NewFunctionDialog dialog = this.dialog;
        AppMethodBeat.i(50064);
        int id = view.getId();
        if (id != R.id.close) {
            // Any id other than close and contentPanel does nothing beyond the auto-tracking at
            // the end.
            if (id == com.applovin.sdk.R.id.contentPanel) {
                AppMethodBeat.i(50035);
                ToastConfig config = AppUtils.getToastConfig();
                String link;
                // A missing toast config is treated like an empty link, so both cases fall through
                // to the default deep link.
                if (config != null) {
                    link = config.link;
                } else {
                    link = null;
                }
                // Fall back to the default page when no link is configured
                DeepLinkHelper.openDeepLink(TextUtils.isEmpty(link) ? "example://app.example/app/videos/super_zoom?type=normal"
                        : link, "homepage_popup", 105);
                AppMethodBeat.o(50035);
                // The link is opened before the dialog is dismissed and the action is tracked.
                dialog.dismissDialog();
                dialog.trackAction("content", dialog.getTrackSource());
            }
        } else {
            dialog.dismissDialog();
            dialog.trackAction("close", dialog.getTrackSource());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(50064);
    }
}
