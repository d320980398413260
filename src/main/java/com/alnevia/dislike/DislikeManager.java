/*
 * Singleton that builds and shows the bottom popup where a user picks report reasons and submits
 * them. show() chooses the reason list by source (user or music reasons from bundled JSON,
 * otherwise a cached list that is refreshed by a network request and filled from a bundled asset),
 * wires a fresh DislikeReasonAdapter to a ReasonListenerImpl, and opens the PopupWindow. Row
 * clicks and text edits call back into ReasonListenerImpl, which keeps selectedCount and
 * otherReason in step and enables or disables submit. Submit joins the checked reasons into one
 * string for ReportListener.onReportSubmit.
 */
package com.alnevia.dislike;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dislike.DislikeReason;
import app.dislike.DislikeReasonAdapter;
import app.dislike.DislikePopup;
import app.dislike.FeedbackUrls;
import app.dislike.PopupDismissListener;
import app.dislike.ReasonData;
import app.dislike.ReasonErrorConsumer;
import app.dislike.ReasonLoadConsumer;
import app.network.request.RemoteRequest;
import app.share.ShareOptionsDialog;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DislikeManager {
    public static DislikeManager instance;
    /**
     * Shared by the adapter and the submit handler. show() replaces it for sources 2 and 3 and
     * keeps it for other sources while language stays "en".
     */
    public List<DislikeReason> reasons;
    public String language;
    public DislikeReasonAdapter adapter;
    /**
     * Free text typed for the "Other" reason. Cleared on each show() and appended after that
     * reason on submit when it is not empty.
     */
    public String otherReason;
    /**
     * Count of reasons currently checked. It is reset to 0 in show() and moved up or down by one
     * on each toggle.
     */
    public int selectedCount;
    public int selectedPosition;
    public DislikePopup popup;

    public interface ReportListener {
        void onDismiss();

        void onReportSubmit(String str);
    }

    public interface ItemListener {
        void onItemClick(int position);

        void onItemTextChanged(int position, String text);
    }

    /**
     * Bridges adapter row events to the manager's counters and to the enabled state of the submit
     * button.
     */
    private static class ReasonListenerImpl implements DislikeReasonAdapter.ReasonSelectListener {
        Context context;
        DislikeManager manager;
        TextView submitButton;

        public ReasonListenerImpl(DislikeManager dislikeManager, TextView textView, Context context) {
            this.manager = dislikeManager;
            this.submitButton = textView;
            this.context = context;
        }

        public void onReasonToggled(int position) {
            AppMethodBeat.i(22235);
            DislikeReason reason = this.manager.adapter.getItem(position);
            if (reason != null) {
                if (reason.checked) {
                    // Submit is enabled only when it is disabled now and the checked row is not
                    // "Other" with no text yet. For example, checking "Other" before typing leaves
                    // submit disabled, although the count still rises.
                    if (!(this.submitButton.isEnabled() || (DislikeManager.isOther(reason) && TextUtils.isEmpty(this.manager.otherReason)))) {
                        DislikeManager.applySubmitState(this.manager, this.context, this.submitButton, true);
                    }
                    this.manager.selectedCount = this.manager.selectedCount + 1;
                } else {
                    DislikeManager dislikeManager = this.manager;
                    dislikeManager.selectedCount = dislikeManager.selectedCount - 1;
                    // Submit turns off only when the last checked reason is unchecked. Unchecking
                    // one of several leaves it as it is.
                    if (this.manager.selectedCount == 0) {
                        DislikeManager.applySubmitState(this.manager, this.context, this.submitButton, false);
                    }
                }
            }
            AppMethodBeat.o(22235);
        }

        /**
         * The position comes from the shared text watcher's index, which the row click sets.
         */
        public void onReasonTextChanged(int position, String text) {
            ReasonListenerImpl reasonListenerImpl = this;
            AppMethodBeat.i(22242);
            DislikeReason reason = manager.adapter.getItem(position);
            boolean empty = TextUtils.isEmpty(text);
            // Clearing the text of a checked row disables submit even when other reasons are
            // checked. Non-empty text re-enables it only if the row is checked.
            if (empty) {
                if (reason != null && reason.checked) {
                    DislikeManager.applySubmitState(reasonListenerImpl.manager, reasonListenerImpl.context, reasonListenerImpl.submitButton, false);
                }
            } else if (reason != null && reason.checked && !reasonListenerImpl.submitButton.isEnabled()) {
                DislikeManager.applySubmitState(reasonListenerImpl.manager, reasonListenerImpl.context, reasonListenerImpl.submitButton, true);
            }
            // Stored even when empty. Submit appends the text only when it is non-empty.
            reasonListenerImpl.manager.otherReason = text;
            AppMethodBeat.o(22242);
        }
    }

    public DislikeManager() {
        AppMethodBeat.i(22219);
        this.selectedPosition = -1;
        this.selectedCount = 0;
        this.popup = new DislikePopup();
        AppMethodBeat.i(22066);
        AppMethodBeat.i(22101);
        // the instance is not kept
        new ShareOptionsDialog();
        AppMethodBeat.o(22101);
        AppMethodBeat.o(22066);
        AppMethodBeat.o(22219);
    }

    /**
     * Lazily creates the one shared instance. The second null check under the class lock stops two
     * threads from each creating one.
     */
    public static DislikeManager getInstance() {
        AppMethodBeat.i(22223);
        if (instance == null) {
            synchronized (DislikeManager.class) {
                try {
                    if (instance == null) {
                        instance = new DislikeManager();
                    }
                } catch (Throwable t) {
                    // Closes the trace bracket before rethrowing, so the i/o calls stay paired on
                    // failure.
                    AppMethodBeat.o(22223);
                    throw t;
                }
            }
        }
        DislikeManager dislikeManager = instance;
        AppMethodBeat.o(22223);
        return dislikeManager;
    }

    public static boolean isOther(DislikeReason dislikeReason) {
        AppMethodBeat.i(22272);
        // Calling equalsIgnoreCase on the literal means a null reasonEn yields false instead of
        // throwing.
        boolean equalsIgnoreCase = "Other".equalsIgnoreCase(dislikeReason.reasonEn);
        AppMethodBeat.o(22272);
        return equalsIgnoreCase;
    }

    /**
     * Fills reasons from the bundled reason.json only when the list is empty. reasons must already
     * be non-null.
     */
    public final void loadReasons(Context context) {
        AppMethodBeat.i(22256);
        if (reasons.isEmpty()) {
            ReasonData parse = ReasonData.parse(CommonUtils.readJsonFromAssets(context, "reason.json"));
            // Row order follows the iteration order of the parsed map's key set.
            for (Integer intValue : parse.reasonsById.keySet()) {
                int reasonId = intValue.intValue();
                this.reasons.add(new DislikeReason(reasonId, parse.reasonsById.get(Integer.valueOf(reasonId)), parse.reasonsEn.get(Integer.valueOf(reasonId))));
            }
        }
        AppMethodBeat.o(22256);
    }

    public final void updateSubmitButton(Context activityContext, TextView view, boolean pEnable) {
        AppMethodBeat.i(22261);
        view.setEnabled(pEnable);
        // The text colour follows the enabled state, so a disabled submit button also looks
        // disabled.
        int resColor = ContextCompat.getColor(activityContext, pEnable ? R.color.text_color_black_65alpha : R.color.dislike_report_button_unable_color);
        view.setTextColor(resColor);
        AppMethodBeat.o(22261);
    }

    public static void applySubmitState(DislikeManager dislikeManager, Context context, TextView textView, boolean z) {
        AppMethodBeat.i(22279);
        dislikeManager.updateSubmitButton(context, textView, z);
        AppMethodBeat.o(22279);
    }

    public boolean isPopupShowing() {
        AppMethodBeat.i(22270);
        // Safe to call before the first show() or after dismiss(), since both leave popupWindow
        // null.
        boolean isShowing = this.popup.popupWindow != null && this.popup.popupWindow.isShowing();
        AppMethodBeat.o(22270);
        return isShowing;
    }

    public void dismiss() {
        AppMethodBeat.i(22263);
        this.popup.dismiss();
        // Nulling the window makes isPopupShowing and isShowing report false until the next
        // show().
        this.popup.popupWindow = null;
        if (this.adapter != null) {
            // The listener is detached first so a row event still in flight cannot reach the old
            // submit button.
            this.adapter.listener = null;
            this.adapter = null;
        }
        AppMethodBeat.o(22263);
    }

    public void show(Context activityContext, int source, ReportListener listener) {
        AppMethodBeat.i(22232);
        final ReportListener rl = listener;
        // Selection state is reset on every show because the reasons are reused across popups.
        this.selectedCount = 0;
        this.otherReason = null;
        View view = LayoutInflater.from(activityContext).inflate(R.layout.dislike_report_pop_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.report_recyclerview);
        TextView titleView = (TextView) view.findViewById(R.id.report_title);
        // Source 2 loads user reasons and source 3 loads music reasons. Any other value uses the
        // general list, which is fetched remotely and cached.
        switch (source) {
            case 2:
                List<DislikeReason> reasons = TraceHelper.newArrayList(22247);
                ReasonData reasonData = ReasonData.parse(CommonUtils.readJsonFromAssets(activityContext, "user_reason.json"));
                for (Integer intValue : reasonData.reasonsById.keySet()) {
                    int reasonId = intValue.intValue();
                    reasons.add(new DislikeReason(reasonId, reasonData.reasonsById.get(Integer.valueOf(reasonId)), reasonData.reasonsEn.get(Integer.valueOf(reasonId))));
                }
                AppMethodBeat.o(22247);
                this.reasons = reasons;
                this.language = null;
                titleView.setText(R.string.dislike_user_report_title);
                break;
            case 3:
                List<DislikeReason> reasons2 = TraceHelper.newArrayList(22251);
                ReasonData reasonData2 = ReasonData.parse(CommonUtils.readJsonFromAssets(activityContext, "music_reason.json"));
                for (Integer intValue2 : reasonData2.reasonsById.keySet()) {
                    int reasonId2 = intValue2.intValue();
                    reasons2.add(new DislikeReason(reasonId2, reasonData2.reasonsById.get(Integer.valueOf(reasonId2)), reasonData2.reasonsEn.get(Integer.valueOf(reasonId2))));
                }
                AppMethodBeat.o(22251);
                this.reasons = reasons2;
                this.language = null;
                titleView.setText(R.string.dislike_music_report_title);
                break;
            default:
                AppMethodBeat.i(22242);
                // The list is rebuilt when it is missing or empty, or when it was last built for
                // another source, which sets language to null.
                if (this.reasons == null || this.reasons.isEmpty() || !Objects.equals(this.language, "en")) {
                    this.reasons = new ArrayList();
                    Map<String, String> params = CommonUtils.buildCommonParams();
                    this.language = "en";
                    RemoteRequest apiClient = new RemoteRequest();
                    apiClient.setParams(params);
                    apiClient.url = FeedbackUrls.reasonListUrl;
                    apiClient.decodeEnabled = true;
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread. Its two consumers receive this manager and the context.
                    apiClient.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReasonLoadConsumer(this, activityContext), new ReasonErrorConsumer(this, activityContext), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                }
                // The list was just emptied, so the assets fill it at once, without waiting for
                // the network response.
                loadReasons(activityContext);
                // A reused list keeps the checked flags from the previous popup, so they are
                // cleared here.
                for (DislikeReason dislikeReason : this.reasons) {
                    dislikeReason.checked = false;
                }
                AppMethodBeat.o(22242);
                titleView.setText(R.string.dislike_report_title);
                break;
        }
        // A new adapter is built from this.reasons on each show.
        if (this.adapter != null) {
            this.adapter.listener = null;
        }
        // Built from the same list object, so the adapter's checked flags are the ones that submit
        // reads.
        this.adapter = new DislikeReasonAdapter(this.reasons);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // 2 is View.OVER_SCROLL_NEVER.
        recyclerView.setOverScrollMode(2);
        TextView submitButton = (TextView) view.findViewById(R.id.report_submit);
        // Starts disabled until a reason is checked.
        updateSubmitButton(activityContext, submitButton, false);
        this.adapter.listener = new ReasonListenerImpl(this, submitButton, activityContext);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppMethodBeat.i(22226);
                // With nothing selected, submit just closes the popup.
                if (DislikeManager.this.selectedCount > 0) {
                    StringBuilder reasonNumbers = new StringBuilder();
                    int size = DislikeManager.this.reasons.size();
                    int index = 0;
                    for (int j = 0; j < size; j++) {
                        DislikeReason reason = DislikeManager.this.reasons.get(j);
                        if (reason.checked) {
                            reasonNumbers.append(reason.reason);
                            index++;
                            if (DislikeManager.isOther(reason) && !TextUtils.isEmpty(DislikeManager.this.otherReason)) {
                                reasonNumbers.append(":");
                                reasonNumbers.append(DislikeManager.this.otherReason);
                            }
                            // A ";" follows each checked reason except the last one counted. For
                            // example, with reasons "3" and Other "7" checked and otherReason
                            // "spam", the result is "3;7:spam".
                            if (DislikeManager.this.selectedCount > 1 && index != DislikeManager.this.selectedCount) {
                                reasonNumbers.append(";");
                            }
                        }
                    }
                    String valueOf = String.valueOf(reasonNumbers);
                    if (rl != null) {
                        rl.onReportSubmit(valueOf);
                    }
                    DislikeManager.this.popup.dismiss();
                } else {
                    DislikeManager.this.popup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(22226);
            }
        });
        view.findViewById(R.id.report_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppMethodBeat.i(22275);
                DislikeManager.this.popup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(22275);
            }
        });
        DislikePopup dislikePopup = this.popup;
        // The dismiss listener gets the popup, the context and the report listener, so closing
        // through any path goes through it.
        PopupDismissListener popupDismissListener = new PopupDismissListener(this.popup, activityContext, rl);
        AppMethodBeat.i(22221);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the window
        // focusable so the text input can take the keyboard.
        dislikePopup.popupWindow = new PopupWindow(view, -1, -2, true);
        // A transparent background drawable lets the window close on outside touches and on back.
        dislikePopup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        dislikePopup.popupWindow.setOnDismissListener(popupDismissListener);
        dislikePopup.setWindowAlpha(activityContext, 0.5f);
        dislikePopup.popupWindow.setAnimationStyle(R.style.dislike_report_popup_animation);
        AppMethodBeat.i(22248);
        // a context that is not an Activity counts as finishing, so the popup is not shown
        boolean finishing = !(activityContext != null && (activityContext instanceof Activity)) || ((Activity) activityContext).isFinishing();
        AppMethodBeat.o(22248);
        if (!finishing) {
            // Gravity 83 is Gravity.BOTTOM | Gravity.LEFT (80 | 3), so the popup sits at the
            // bottom edge.
            dislikePopup.popupWindow.showAtLocation(view, 83, 0, 0);
        }
        AppMethodBeat.o(22221);
        AppMethodBeat.o(22232);
    }

    /** Whether the dislike popup is on screen. */
    public boolean isShowing() {
        // Unlike isPopupShowing, this also checks popup itself for null.
        return popup != null && popup.popupWindow != null && popup.popupWindow.isShowing();
    }
}
