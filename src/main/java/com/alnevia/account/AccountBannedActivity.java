/*
 * Activity reached through the "/app/accountBanned" route that picks one of two dialogs from the
 * "dialog_type" extra. Type 2 stores today's date under the user id in the upload-limit prefs and
 * shows the upload-limit dialog with a finishing action. Any other value reports an impression
 * event and shows an alert with "view detail" and "exit" buttons plus a dismiss listener. Window
 * transitions are turned off on entry and on pause. trackClickBanned reports a click event that
 * carries a position.
 */
package com.alnevia.account;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;

import app.account.BannedDismissListener;
import app.account.BannedFinishAction;
import app.account.AccountManager2;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.upload.limit.UploadLimitManager;
import app.util.DateUtils2;
import app.util.Prefs;

import java.util.HashMap;

import unnamed.AccountBannedDialogListener;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/accountBanned")
public final class AccountBannedActivity extends BaseActivity {
    /**
     * Starts at 1 and is also 1 when the extra is missing; any value other than 2 shows the banned
     * alert.
     */
    public int dialogType = 1;

    /**
     * Puts position into a map and copies it into fresh params; the map always has that one entry,
     * so putAll always runs. The event takes reportEnabled from the TraceHelper wrapper, is marked
     * non-instant and is handed to TraceHelper.dispatchEvent.
     */
    public static final void trackClickBanned(AccountBannedActivity accountBannedActivity, String position) {
        AppMethodBeat.i(42566);
        AppMethodBeat.i(41970);
        HashMap map = new HashMap<>();
        map.put("position", position);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!map.isEmpty()) {
            params.putAll(map);
        }
        boolean reportEnabled = TraceHelper.getUInstance(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_banned_window", params, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.dispatchEvent(25261, event, 41970);
        AppMethodBeat.o(42566);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(41952);
        super.onCreate(bundle);
        this.dialogType = getIntent().getIntExtra("dialog_type", 1);
        // Zero resources disable the enter animation.
        overridePendingTransition(0, 0);
        if (this.dialogType == 2) {
            AppMethodBeat.i(41960);
            AppMethodBeat.i(38175);
            Prefs limitPrefs = UploadLimitManager.limitPrefs;
            AccountManager2 accountManager = AccountManager2.getInstance();
            // Records today's date keyed by the current user id before the limit dialog is shown.
            limitPrefs.putString(accountManager.getUserId(), DateUtils2.getTodayDate());
            AppMethodBeat.o(38175);
            UploadLimitManager.showLimitDialog(this, new BannedFinishAction(this));
            AppMethodBeat.o(41960);
        } else {
            AppMethodBeat.i(41963);
            AppMethodBeat.i(41968);
            AppMethodBeat.i(24832);
            HashMap hashMap = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24848);
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            // The impression event has no parameters; reportEnabled comes from the
            // SensorsDataWrapper singleton.
            ReportEvent event = new ReportEvent("imp_banned_window", hashMap, null, null, null, null, null, null, false,
                    false, true, reportEnabled, false, false);
            event.instant = false;
            AppMethodBeat.o(25261);
            event.dispatch();
            AppMethodBeat.o(41968);
            AlertDialog.Builder aVar = new AlertDialog.Builder(this);
            aVar.setMessage(R.string.account_limit);
            // Listener index 0 handles the positive button and index 1 the negative one, both
            // bound to this activity.
            AlertDialog.Builder buttons = aVar.setPositiveButton(R.string.view_detail, new AccountBannedDialogListener(0, this))
                    .setNegativeButton(R.string.dialog_btn_exit, new AccountBannedDialogListener(1, this));
            BannedDismissListener dismissListener = new BannedDismissListener(this);
            buttons.setOnDismissListener(dismissListener);
            buttons.show();
            AppMethodBeat.o(41963);
        }
        AppMethodBeat.o(41952);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(41956);
        super.onPause();
        // Repeated on pause so leaving the screen has no animation either.
        overridePendingTransition(0, 0);
        AppMethodBeat.o(41956);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
