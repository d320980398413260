/*
 * Dialog fragment that shows a promotion popup built from CommonUtils.getToastInfo(). initViews
 * dismisses at once when there is no info; otherwise it stores the info in popupInfo, loads its
 * image, wires the close button and content panel to one shared click listener, and builds an
 * "imp_popup" event. onCreateDialog and onDismiss flip the static isShowing flag and post show and
 * hide events on EventBus, so other code can tell whether the popup is up. Clicks dismiss the
 * dialog and build a "click_popup" event whose link value is the popup id from getPopupId.
 */
package com.alnevia.homepage.newfunction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.PromotionItem;
import app.deeplink.DeepLinkHelper;
import app.dialog.BaseDialogFragment;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;

import common.core.event.EventBus;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewFunctionFragment extends BaseDialogFragment {
    /**
     * Static, so it reflects the most recently created or dismissed instance; it is set true in
     * onCreateDialog and false in onDismiss.
     */
    public static boolean isShowing;
    public static final Companion companion;
    public PromotionItem popupInfo;
    public final View.OnClickListener clickListener;

    static {
        AppMethodBeat.i(41103);
        companion = new Companion(null);
        AppMethodBeat.o(41103);
    }

    public NewFunctionFragment() {
        AppMethodBeat.i(41100);
        // One listener serves both clickable views and branches on the view id; any other id only
        // reaches the click tracker at the end.
        this.clickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AppMethodBeat.i(41064);
                int id = view.getId();
                if (id == R.id.close) {
                    // Dismisses first, then calls trackClick with "close" and the popup id as its
                    // link value.
                    NewFunctionFragment.this.dismissSafely();
                    NewFunctionFragment newFunctionFragment = NewFunctionFragment.this;
                    NewFunctionFragment.trackClick(newFunctionFragment, "close", NewFunctionFragment.getPopupId(newFunctionFragment));
                } else if (id == com.applovin.sdk.R.id.contentPanel) {
                    NewFunctionFragment fragment = NewFunctionFragment.this;
                    AppMethodBeat.i(41114);
                    Objects.requireNonNull(fragment);
                    AppMethodBeat.i(41080);
                    // The link is read again from getToastInfo rather than from popupInfo, so it
                    // reflects the toast info at click time.
                    PromotionItem toastInfo = CommonUtils.getToastInfo();
                    String url;
                    if (toastInfo != null) {
                        url = toastInfo.url;
                    } else {
                        url = null;
                    }
                    // Falls back to the default feature page when no link is configured
                    DeepLinkHelper.openUrl(TextUtils.isEmpty(url)
                            ? "panipuri://com.funnypuri.client/app/videos/super_zoom?type=normal" : url,
                            "homepage_popup", 105);
                    AppMethodBeat.o(41080);
                    AppMethodBeat.o(41114);
                    // After opening the link, the dialog is dismissed and a "content" click is
                    // recorded with the same popup id.
                    NewFunctionFragment.this.dismissSafely();
                    NewFunctionFragment.trackClick(fragment, "content", NewFunctionFragment.getPopupId(fragment));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(41064);
            }
        };
        AppMethodBeat.o(41100);
    }

    /**
     * Returns popupInfo.content, or "0" when popupInfo is null or its content is null or empty;
     * for example, before initViews has stored any info, the result is "0".
     */
    public static final String getPopupId(NewFunctionFragment newFunctionFragment) {
        String popupId;
        AppMethodBeat.i(41110);
        Objects.requireNonNull(newFunctionFragment);
        AppMethodBeat.i(41096);
        PromotionItem promotionItem = newFunctionFragment.popupInfo;
        if (promotionItem != null) {
            popupId = promotionItem.content;
        } else {
            popupId = null;
        }
        if (TextUtils.isEmpty(popupId)) {
            popupId = "0";
        }
        AppMethodBeat.o(41096);
        AppMethodBeat.o(41110);
        return popupId;
    }

    /**
     * Sends "click_popup" with position, link and an empty text. The current
     * reportEnabled flag is passed into the event.
     */
    public static final void trackClick(NewFunctionFragment newFunctionFragment, String position, String link) {
        AppMethodBeat.i(41105);
        Objects.requireNonNull(newFunctionFragment);
        AppMethodBeat.i(41092);
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("link", link);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("text", "");
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Built like the impression event in initViews, except for the event name and the extra
        // position and link entries.
        ReportEvent reportEvent = new ReportEvent("click_popup", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEndTwice(25261, reportEvent, 41092, 41105);
    }

    @Override // app.dialog.BaseDialogFragment
    public void initViews(View view) {
        AppMethodBeat.i(41069);
        PromotionItem toastInfo = CommonUtils.getToastInfo();
        // Without toast info there is nothing to show, so the dialog closes and no impression
        // event is built; popupInfo keeps its previous value.
        if (toastInfo == null) {
            dismissSafely();
            AppMethodBeat.o(41069);
            return;
        }
        // Stored so that getPopupId can read it for later click events.
        this.popupInfo = toastInfo;
        // A null view skips image loading and click wiring, but the impression event is still
        // built.
        if (view != null) {
            View findViewById = view.findViewById(R.id.topImg);
            ImageLoadUtils.loadImage((ImageView) findViewById, toastInfo.image);
            view.findViewById(com.applovin.sdk.R.id.contentPanel).setOnClickListener(this.clickListener);
            view.findViewById(R.id.close).setOnClickListener(this.clickListener);
        }
        AppMethodBeat.i(41085);
        AppMethodBeat.i(24832);
        // The impression carries only an empty "text" entry, with no position or link.
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("text", "");
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_popup", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEndTwice(25261, reportEvent, 41085, 41069);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppMethodBeat.i(41072);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT for both width and height, so the
            // dialog sizes to its content and stays centred.
            window.setLayout(-2, -2);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        // The flag and the show event come after window setup; onDismiss undoes both.
        isShowing = true;
        EventBus.get().with("new_function_popup_show").post(null);
        AppMethodBeat.o(41072);
        return onCreateDialog;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(41131);
        super.onDestroyView();
        AppMethodBeat.i(41127);
        AppMethodBeat.o(41127);
        AppMethodBeat.o(41131);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(41077);
        super.onDismiss(dialogInterface);
        // Cleared after the superclass dismiss handling; the hide event then pairs with the show
        // event posted in onCreateDialog.
        isShowing = false;
        EventBus.get().with("new_function_popup_hide").post(null);
        AppMethodBeat.o(41077);
    }

    @Override // app.dialog.BaseDialogFragment
    public int getLayoutId() {
        return R.layout.dialog_newfunction;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
