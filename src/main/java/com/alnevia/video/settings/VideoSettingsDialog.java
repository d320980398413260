/*
 * Shows a video settings dialog with a privacy row, a personalized-settings row and a switch for
 * uploading videos at original quality, and hands each user action to the PrivacyActionListener
 * given to Companion.newInstance. The factory stores the listener, the source string used in click
 * reports and the switch's starting state on the new instance, and initView later reads that
 * state, so the factory has to run before the dialog is shown. showWithReport shows the dialog and
 * then sends an exposure event. Taps on the two rows go through onClick, which notifies the
 * listener and reports the click. A switch change first updates the upload preferences in
 * VideoPrefsHolder and only then notifies the listener.
 */
package com.alnevia.video.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SlidingButton;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.ui.widget.ButtonStyler;
import app.dialog.BaseDialogFragment;
import app.util.AppUtilsKt;
import app.advideo.VideoTimelineUtils;
import app.video.prefs.VideoPrefsHolder;
import app.video.settings.PrivacyActionListener;
import app.video.settings.PrivacyReporter;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSettingsDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final Companion companion;
    public RelativeLayout privateLayout;
    public RelativeLayout personalityLayout;
    public ConstraintLayout originalVideoLayout;
    /**
     * The switch is set up in initView: whether its row is visible and what state it starts in
     * both depend on VideoTimelineUtils.isTranscodeEnabled().
     */
    public SlidingButton originalVideoCheckBox;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_settings;
    }
    /**
     * Stays null if the dialog is built without newInstance; every use below checks for null
     * before calling it.
     */
    public PrivacyActionListener listener;
    /**
     * Starting state for the switch, applied only when transcoding is enabled; otherwise initView
     * forces the switch off.
     */
    public boolean originalVideoChecked = false;
    /**
     * Passed to PrivacyReporter.reportClick with every row click; empty unless newInstance sets
     * it.
     */
    public String source = "";

    static {
        AppMethodBeat.i(32395);
        companion = new Companion(null);
        AppMethodBeat.o(32395);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
        /**
         * type is not read here; a null source or listener makes checkNotNullParameter throw
         * before any dialog is created.
         */
        public final VideoSettingsDialog newInstance(int type, boolean checked, String source, PrivacyActionListener listener) {
            AppMethodBeat.i(32363);
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(listener, "listener");
            VideoSettingsDialog dialog = new VideoSettingsDialog();
            dialog.listener = listener;
            dialog.source = source;
            dialog.originalVideoChecked = checked;
            AppMethodBeat.o(32363);
            return dialog;
        }
    }
    public void showWithReport(FragmentManager fragmentManager) {
        AppMethodBeat.i(32387);
        showDialog(fragmentManager, "BaseDialogFragment");
        // Exposure event for the settings window
        HashMap map = TraceHelper.beginParams(32372, 24832, 24832, 24848);
        // The wrapper's reportEnabled flag is read fresh for each event and passed into the
        // ReportEvent constructor next to the fixed flags.
        boolean instantReport = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_settings_window", map, null, null, null, null, null, null, false, false, true,
                instantReport, false, false);
        // needCache is set after construction, so it overrides whatever value the constructor
        // chose.
        event.needCache = false;
        TraceHelper.finishReportAndExit(25261, event, 32372, 32387);
    }
    @Override
    public void initView(View view) {
        AppMethodBeat.i(32379);
        Intrinsics.checkNotNullParameter(view, "contentView");
        // Each lookup is checked for null before the cast, so a layout that lacks one of these ids
        // fails here with a named message instead of a later NullPointerException.
        View findViewById = view.findViewById(R.id.private_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "contentView.findViewById(R.id.private_layout)");
        this.privateLayout = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.personality_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "contentView.findViewById(R.id.personality_layout)");
        this.personalityLayout = (RelativeLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.original_video_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "contentView.findViewById\u2026id.original_video_layout)");
        this.originalVideoLayout = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.cb_original_video);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "contentView.findViewById(R.id.cb_original_video)");
        this.originalVideoCheckBox = (SlidingButton) findViewById4;
        AppMethodBeat.i(32381);
        // With transcoding on, the row is shown (visibility 0, VISIBLE) with originalVideoChecked;
        // with it off, the row is hidden (8, GONE) and the switch is forced to false whatever the
        // stored state was.
        if (VideoTimelineUtils.isTranscodeEnabled()) {
            ConstraintLayout constraintLayout = this.originalVideoLayout;
            if (constraintLayout != null) {
                constraintLayout.setVisibility(0);
                SlidingButton slidingButton = this.originalVideoCheckBox;
                if (slidingButton != null) {
                    // This runs before the change listener is attached further down, so restoring
                    // the state writes no preferences and does not reach the listener.
                    slidingButton.setChecked(this.originalVideoChecked);
                } else {
                    // The fields were assigned from null-checked lookups just above, so these
                    // throw branches are not expected to run.
                    Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoCheckBox");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoLayout");
                throw null;
            }
        } else {
            ConstraintLayout constraintLayout2 = this.originalVideoLayout;
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(8);
                SlidingButton slidingButton2 = this.originalVideoCheckBox;
                if (slidingButton2 != null) {
                    slidingButton2.setChecked(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoCheckBox");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoLayout");
                throw null;
            }
        }
        AppMethodBeat.o(32381);
        RelativeLayout relativeLayout = this.privateLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
            RelativeLayout relativeLayout2 = this.personalityLayout;
            if (relativeLayout2 != null) {
                relativeLayout2.setOnClickListener(this);
                // Cancel uses dismissAllowingStateLoss, so closing does not throw when the
                // fragment's state has already been saved.
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppMethodBeat.i(32366);
                        VideoSettingsDialog.this.dismissAllowingStateLoss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.o(32366);
                    }
                });
                CheckBox checkBox = this.originalVideoCheckBox;
                if (checkBox != null) {
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            AppMethodBeat.i(32428);
                            // The reminder check runs only when the switch turns on; turning it
                            // off goes straight to saving the new value.
                            if (isChecked) {
                                // Remind UGC accounts once about original-quality uploads
                                AppMethodBeat.i(32396);
                                AppMethodBeat.i(32386);
                                AccountManager2 accountManager = AccountManager2.getInstance();
                                Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                                AccountInfo accountInfo = accountManager.accountInfo;
                                boolean showNotice = false;
                                if (accountInfo != null) {
                                    AppMethodBeat.i(26165);
                                    String userType = accountInfo.userType;
                                    // Any userType that contains "UGC" counts as a match; a null
                                    // userType or a null accountInfo leaves showNotice false.
                                    boolean isUgc = userType != null && userType.contains("UGC");
                                    AppMethodBeat.o(26165);
                                    if (isUgc) {
                                        VideoPrefsHolder prefsHolder = VideoPrefsHolder.INSTANCE;
                                        AppMethodBeat.i(38262);
                                        boolean firstSet = prefsHolder.getPreferences().getBoolean("first_set_upload_original", true);
                                        AppMethodBeat.o(38262);
                                        showNotice = firstSet;
                                    }
                                }
                                AppMethodBeat.o(32386);
                                AppMethodBeat.o(32396);
                                if (showNotice) {
                                    AppUtilsKt.showToast(R.string.upload_original_quality_video_remind);
                                    AppMethodBeat.i(38198);
                                    AppMethodBeat.i(24832);
                                    HashMap map = new HashMap<>();
                                    AppMethodBeat.o(24832);
                                    AppMethodBeat.i(24848);
                                    boolean instantReport = SensorsDataWrapper.getInstance().reportEnabled;
                                    AppMethodBeat.o(24848);
                                    AppMethodBeat.i(25261);
                                    ReportEvent event = new ReportEvent("imp_original_toast", map, null, null, null, null, null, null,
                                            false, false, true, instantReport, false, false);
                                    event.needCache = false;
                                    TraceHelper.finishReport(25261, event, 38198);
                                }
                            }
                            VideoPrefsHolder prefsHolder = VideoPrefsHolder.INSTANCE;
                            AppMethodBeat.i(38259);
                            // This is written on every change, on or off, so the first toggle of
                            // any kind stops the reminder for good, even when that toggle came
                            // from a non-UGC account or was an uncheck.
                            prefsHolder.getPreferences().putBoolean("first_set_upload_original", false);
                            AppMethodBeat.o(38259);
                            AppMethodBeat.i(38254);
                            // The preference is saved before the listener runs, so the listener
                            // can read the new value from VideoPrefsHolder.
                            prefsHolder.getPreferences().putBoolean("upload_original_video", isChecked);
                            AppMethodBeat.o(38254);
                            PrivacyActionListener privacyActionListener = VideoSettingsDialog.this.listener;
                            if (privacyActionListener != null) {
                                privacyActionListener.onItemToggle(isChecked, VideoSettingsDialog.this);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                            AppMethodBeat.o(32428);
                        }
                    });
                    SlidingButton slidingButton3 = this.originalVideoCheckBox;
                    if (slidingButton3 != null) {
                        // The switch colours are applied last, after the switch's state and
                        // listener are in place.
                        ButtonStyler.applySlidingColor(slidingButton3);
                        AppMethodBeat.o(32379);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoCheckBox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mOriginalVideoCheckBox");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPersonalityLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrivateLayout");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Null views and ids other than the two rows reach only the auto-track call. For each row
        // the listener is notified if it is set, and the click is reported under the row's name
        // with source even when there is no listener.
        AppMethodBeat.i(32390);
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // This test means "not the privacy row", so the outer else handles private_layout and the
        // inner test handles personality_layout.
        if (id == null || id.intValue() != R.id.private_layout) {
            if (id != null && id.intValue() == R.id.personality_layout) {
                PrivacyActionListener listener = this.listener;
                if (listener != null) {
                    listener.onPersonalityClick(this);
                }
                PrivacyReporter.reportClick("personalized_settings", source);
            }
        } else {
            PrivacyActionListener listener = this.listener;
            if (listener != null) {
                listener.onPrivacyClick(this);
            }
            PrivacyReporter.reportClick("privacy_settings", source);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(32390);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(32425);
        super.onDestroyView();
        AppMethodBeat.i(32422);
        AppMethodBeat.o(32422);
        AppMethodBeat.o(32425);
    }
}
