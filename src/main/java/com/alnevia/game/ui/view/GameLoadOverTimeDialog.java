/*
 * Shows a dialog when a game takes too long to load, offering ok and cancel buttons. The
 * impression event is reported as soon as the dialog is constructed, not when it is shown. A
 * caller may set retryAction after construction; the ok button runs it if present. Both buttons
 * report which one was pressed and then dismiss the dialog.
 */
package com.alnevia.game.ui.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R;

import app.game.ui.dialog.SafeDialog;
import app.game.util.GameListUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GameLoadOverTimeDialog extends SafeDialog implements View.OnClickListener {

    /**
     * May be null; in that case the analytics events send an empty string.
     */
    public final String gameName;
    /**
     * Optional callback assigned by the caller; when it is null, the ok button only reports and
     * dismisses.
     */
    public Function0<Unit> retryAction;

    public GameLoadOverTimeDialog(Context context, String name) {
        super(context, R.style.DefaultBrowserSettingStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(58579);
        this.gameName = name;
        View view = View.inflate(context, R.layout.dialog_connect_overtime,
            null);
        setContentView(view);
        AppMethodBeat.i(58555);
        // Outside touches don't close this dialog; the buttons do.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.miuix_appcompat_transparent);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        AppMethodBeat.o(58555);
        view.findViewById(R.id.ok).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

        AppMethodBeat.i(58573);
        // LinkedHashMap keeps the event's keys in insertion order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("game_name", name == null ? "" : name);
        // Sent from the constructor, so every constructed dialog counts as an impression even if
        // show is never called.
        GameListUtils.reportEvent("imp_game_loading", map);
        AppMethodBeat.o(58573);
        AppMethodBeat.o(58579);
    }

    /**
     * Reports click_game_loading with the button position and the game name, using an empty name
     * when it is null.
     */
    public final void trackLoadingClick(String position) {
        AppMethodBeat.i(58566);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("position", position);
        String str = this.gameName;
        if (str == null) {
            str = "";
        }
        map.put("game_name", str);
        GameListUtils.reportEvent("click_game_loading", map);
        AppMethodBeat.o(58566);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(58562);
        // A null view skips both branches but is still passed to trackViewOnClick.
        if (view != null) {
            int i = view.getId();
            if (i == R.id.ok) {
                // Reads the field once into a local, so the null check and the call use the same
                // value.
                Function0<Unit> action = this.retryAction;
                if (action != null) {
                    Unit invoke = action.invoke();
                }
                // The ok button is reported as back_click and the cancel button as wait_click.
                trackLoadingClick("back_click");
                dismiss();
            } else if (i == R.id.cancel) {
                trackLoadingClick("wait_click");
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(58562);
    }
}
