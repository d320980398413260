/*
 * Shows a permission notice as a centred dialog with OK and Cancel buttons. The Factory packs the
 * message, source, type and prompt flag into the arguments; onCreate reads them back, and initView
 * shows the message and wires both buttons to onClick. A button press stores a result code,
 * dismisses the dialog and calls the ConfirmListener, then onDismiss passes the code to the
 * DismissListener. Outside prompt mode, OK also opens the app settings, and button presses and
 * each resume are reported as analytics events.
 */
package com.alnevia.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionTracker;
import app.permission.PermissionUtils;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;
import app.trace.util.TraceHelper;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PermissionDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Built once in the static block; newInstance delegates to it.
     */
    public static final Factory factory;
    /**
     * Created on first lookup and emptied in onDestroyView, so views from a destroyed hierarchy
     * are never handed out again.
     */
    public HashMap viewCache;
    public ConfirmListener confirmListener;
    /**
     * onCreate loads the arguments only while this is null or empty, so a message set beforehand
     * also keeps source, type and isPrompt from being read.
     */
    public String message = "";
    public String source = "";
    public String type = "";
    public boolean isPrompt = false;
    /**
     * Stays 0 until a button is pressed, then becomes 1 for OK or 2 for Cancel; onDismiss passes
     * it to the DismissListener.
     */
    public int result;
    public DismissListener dismissListener2;

    static {
        AppMethodBeat.i(29570);
        factory = new Factory(null);
        AppMethodBeat.o(29570);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(29532);
        TextView tvDesc = (TextView) findCachedView(R$id.tv_desc);
        Intrinsics.d(tvDesc, "tv_desc");
        tvDesc.setText(this.message);
        ((TextView) findCachedView(R$id.btn_ok)).setOnClickListener(this);
        ((TextView) findCachedView(R$id.btn_cancel)).setOnClickListener(this);
        AppMethodBeat.o(29532);
    }

    /**
     * Checks the cache first, then falls back to findViewById on the root view and stores the
     * result. Before the fragment has a view it returns null and caches nothing.
     */
    public View findCachedView(int id) {
        AppMethodBeat.i(29573);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                AppMethodBeat.o(29573);
                return null;
            }
            view = rootView.findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(29573);
        return view;
    }

    /**
     * Shows nothing when the activity is null, destroyed or finishing; the listener is stored only
     * when the dialog is shown.
     */
    public final void showSafely(FragmentActivity fragmentActivity, ConfirmListener listener) {
        AppMethodBeat.i(29553);
        if (fragmentActivity != null) {
            if (!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                this.confirmListener = listener;
                showDialog(fragmentActivity.getSupportFragmentManager(), "PermissionDialog");
                AppMethodBeat.o(29553);
                return;
            }
            AppMethodBeat.o(29553);
            return;
        }
        AppMethodBeat.o(29553);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29545);
        // A null view gives a null id, which matches neither button, so only the click tracking at
        // the end runs.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.btn_ok) {
            if (viewId != null && viewId.intValue() == R.id.btn_cancel) {
                // Set before dismissing, so the value is ready by the time onDismiss reads it.
                this.result = 2;
                dismissSafely();
                if (!isPrompt) {
                    PermissionTracker.reportPermissionClick(this.source, "CANCEL");
                }
                ConfirmListener listener = this.confirmListener;
                if (listener != null) {
                    // true tells the listener the user cancelled.
                    listener.onConfirm(true);
                }
            }
        } else {
            // In prompt mode OK only closes the dialog; otherwise it opens the app settings and
            // reports "OK".
            if (!isPrompt) {
                PermissionUtils.openAppSettings(getContext());
                PermissionTracker.reportPermissionClick(this.source, "OK");
            }
            this.result = 1;
            dismissSafely();
            ConfirmListener listener = this.confirmListener;
            if (listener != null) {
                // false tells the listener the user confirmed.
                listener.onConfirm(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29545);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments;
        AppMethodBeat.i(29518);
        super.onCreate(bundle);
        boolean z = false;
        String str = this.message;
        // z is true when the message is null or empty, and only then are the arguments read.
        if (str == null || str.length() == 0) {
            z = true;
        }
        if (z && (arguments = getArguments()) != null) {
            // The keys match those written by Factory.create; a missing key gives an empty string,
            // or false for the prompt flag.
            this.message = arguments.getString("msg_text", "");
            String sourceValue = arguments.getString("source", "");
            Intrinsics.d(sourceValue, "it.getString(KEY_SOURCE, \"\")");
            this.source = sourceValue;
            String typeValue = arguments.getString("type", "");
            Intrinsics.d(typeValue, "it.getString(KEY_TYPE, \"\")");
            this.type = typeValue;
            this.isPrompt = arguments.getBoolean("is_prompt", false);
        }
        AppMethodBeat.o(29518);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppMethodBeat.i(29522);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.d(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the dialog is centred and sized to
            // its content.
            window.setGravity(17);
            window.setLayout(-2, -2);
            window.setWindowAnimations(R.style.OriginalDialogAnimation);
        }
        // A touch outside the dialog does not cancel it.
        onCreateDialog.setCanceledOnTouchOutside(false);
        AppMethodBeat.o(29522);
        return onCreateDialog;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(29579);
        super.onDestroyView();
        AppMethodBeat.i(29575);
        // Cleared after the view is torn down, so a recreated view is looked up afresh.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(29575);
        AppMethodBeat.o(29579);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(29563);
        Intrinsics.e(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        DismissListener dismissListener = this.dismissListener2;
        if (dismissListener != null) {
            // Gets 0 when the dialog closes without a button press.
            dismissListener.onDismissed(this.result);
        }
        AppMethodBeat.o(29563);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(29535);
        super.onResume();
        // Prompt dialogs send no impression; otherwise one "imp_permission" event goes out on
        // every resume while the dialog exists.
        if (!this.isPrompt) {
            String source = this.source;
            String type = this.type;
            int reportFlag = PermissionTracker.reportFlag;
            // inlined permission impression report
            AppMethodBeat.i(29521);
            AppMethodBeat.i(24832);
            // The second map is left empty; source and type go into params.
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(25243);
            HashMap params = new HashMap<>();
            params.put("permission_source", source);
            AppMethodBeat.o(25243);
            AppMethodBeat.i(25243);
            params.put("permission_type", type);
            AppMethodBeat.o(25243);
            AppMethodBeat.i(24848);
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("imp_permission", map, null, null, null, params, null, null, false, false,
                    true, reportEnabled, false, false);
            // Marked as not repeatable before it is handed to reportTraced.
            event.repeatable = false;
            TraceHelper.reportTraced(25261, event, 29521);
        }
        AppMethodBeat.o(29535);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final PermissionDialog create(String msg, String source, String type, boolean isPrompt) {
            AppMethodBeat.i(29485);
            Intrinsics.e(msg, "msg");
            Intrinsics.e(source, "source");
            Intrinsics.e(type, "type");
            PermissionDialog permissionDialog = new PermissionDialog();
            // Produces the four argument keys that onCreate reads back.
            Bundle bundleOfTwo = TraceHelper.bundleOfTwo("msg_text", msg, "source", source);
            bundleOfTwo.putString("type", type);
            bundleOfTwo.putBoolean("is_prompt", isPrompt);
            permissionDialog.setArguments(bundleOfTwo);
            AppMethodBeat.o(29485);
            return permissionDialog;
        }
    }

    /**
     * Same as factory.create; the message, source and type must not be null.
     */
    public static final PermissionDialog newInstance(String msg, String source, String type, boolean isPrompt) {
        AppMethodBeat.i(29582);
        PermissionDialog create = factory.create(msg, source, type, isPrompt);
        AppMethodBeat.o(29582);
        return create;
    }

    public interface DismissListener {
        /**
         * Receives 0, 1 or 2 as described for the result field.
         */
        void onDismissed(int result);
    }

    public interface ConfirmListener {
        /**
         * cancelled is true for Cancel and false for OK.
         */
        void onConfirm(boolean cancelled);
    }
}
