/*
 * Shows a personalized-content dialog with a single switch; changing the switch passes the new
 * state to a PersonalizedToggleListener and then closes the dialog. Companion.newInstance stores
 * the listener. showWithReport stores the starting state in checked, shows the dialog and sends an
 * exposure event, and initViews later copies checked onto the switch. View lookups are
 * null-checked, and any setup whose view is missing is skipped without an error.
 */
package com.alnevia.video.settings.personality;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.applovin.sdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SlidingButton;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.ui.widget.ButtonStyler;
import app.dialog.BaseDialogFragment;
import app.personality.PersonalizedToggleListener;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalityDialog extends BaseDialogFragment {
    public static final Companion companion;

    static {
        AppMethodBeat.i(32367);
        companion = new Companion(null);
        AppMethodBeat.o(32367);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A null listener makes checkNotNullParameter throw, so a dialog built this way always has
         * a listener.
         */
        public final PersonalityDialog newInstance(PersonalizedToggleListener personalizedToggleListener) {
            AppMethodBeat.i(32355);
            Intrinsics.checkNotNullParameter(personalizedToggleListener, "listener");
            PersonalityDialog personalityDialog = new PersonalityDialog();
            personalityDialog.personalizedListener = personalizedToggleListener;
            AppMethodBeat.o(32355);
            return personalityDialog;
        }
    }
    /**
     * With a null fragmentManager nothing happens, not even the report. Otherwise checked is
     * stored before the dialog is shown, so initViews can apply it.
     */
    public final void showWithReport(FragmentManager fragmentManager, boolean checked) {
        AppMethodBeat.i(32361);
        if (fragmentManager != null) {
            this.checked = checked;
            showAsync(fragmentManager, "PersonalityDialog");
            // Exposure event for the personalized settings window
            HashMap map = TraceHelper.newHashMapFour(32368, 24832, 24832, 24848);
            boolean instantReport = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("imp_personalized_window", map, null, null, null, null, null, null, false, false,
                    true, instantReport, false, false);
            // instant is cleared after construction, and the event then sends itself through
            // dispatch.
            event.instant = false;
            event.dispatch();
            AppMethodBeat.o(25261);
            AppMethodBeat.o(32368);
            AppMethodBeat.o(32361);
            return;
        }
        AppMethodBeat.o(32361);
    }
    /**
     * Defaults to true, so the switch starts on if showWithReport has not set it.
     */
    public boolean checked = true;
    public SlidingButton checkBox;

    @Override
    public int getLayoutId() {
        return com.funnypuri.client.R.layout.personality_dialog;
    }

    public PersonalizedToggleListener personalizedListener;
    @Override
    public void initViews(View view) {
        AppMethodBeat.i(32354);
        SlidingButton slidingButton = null;
        // The switch is found through getView() rather than through the view parameter, so if the
        // fragment has no view yet, checkBox stays null and all switch setup below is skipped.
        View view2 = getView();
        if (view2 != null) {
            slidingButton = (SlidingButton) view2.findViewById(R.id.checkbox);
        }
        this.checkBox = slidingButton;
        if (slidingButton != null) {
            // This is set before the change listener is attached, so restoring the state neither
            // calls onToggle nor closes the dialog.
            slidingButton.setChecked(this.checked);
        }
        SlidingButton slidingButton2 = this.checkBox;
        if (slidingButton2 != null) {
            slidingButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AppMethodBeat.i(32350);
                    PersonalizedToggleListener personalizedToggleListener = PersonalityDialog.this.personalizedListener;
                    if (personalizedToggleListener != null) {
                        personalizedToggleListener.onToggle(isChecked);
                    }
                    // Any change closes the dialog right after the listener is told, so there is
                    // one toggle per showing.
                    PersonalityDialog.this.dismissSafely();
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                    AppMethodBeat.o(32350);
                }
            });
        }
        if (view != null) {
            // Cancel closes the dialog without notifying the listener, so the setting stays as it
            // was.
            View findViewById = view.findViewById(com.funnypuri.client.R.id.cancel);
            if (findViewById != null) {
                findViewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppMethodBeat.i(32347);
                        PersonalityDialog.this.dismissAllowingStateLoss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.o(32347);
                    }
                });
            }
        }
        SlidingButton slidingButton3 = this.checkBox;
        if (slidingButton3 != null) {
            ButtonStyler.applySlidingColor(slidingButton3);
        }
        AppMethodBeat.o(32354);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(32380);
        super.onDestroyView();
        AppMethodBeat.i(32378);
        AppMethodBeat.o(32378);
        AppMethodBeat.o(32380);
    }
}
