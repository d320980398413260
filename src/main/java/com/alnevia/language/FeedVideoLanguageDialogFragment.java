/*
 * Shows a dialog that cannot be cancelled by the user and offers video languages in a three-column
 * grid, then applies or drops the choice when it closes. initViews builds the adapter from
 * LanguageManager's list and registers this fragment as its selection listener, so the confirm
 * button is enabled only while a language is picked. A confirm click with a non-empty selection
 * sets mLanguageConfirm and dismisses, and the close icon dismisses without setting it. onDismiss
 * reads that flag to choose between saving, applying and reporting the picked languages, or
 * storing "none", switching the push language with "en" and reporting a close event.
 */
package com.alnevia.language;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.language.adapter.FeedVideoLanguageAdapter;

import app.common.util.DisplayUtils;
import app.message.model.VideoLangItem;
import app.language.LanguageChangeHandler;
import app.language.LanguagePageTracker;
import app.language.LanguageManager;
import app.push.NewsPushManager;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.cloudconfig.LanguagePrefs;
import app.ui.widget.ButtonStyler;
import app.dialog.BaseDialogFragment;
import app.util.AppUtilsKt;
import app.util.LanguageUtil;
import app.util.NetCheckUtils;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FeedVideoLanguageDialogFragment extends BaseDialogFragment implements View.OnClickListener, FeedVideoLanguageAdapter.SelectionListener {
    public FeedVideoLanguageAdapter mAdapter;
    public Button mBtnConfirm;
    /**
     * Set only by a confirm click with a non-empty selection; onDismiss reads it to pick the
     * confirm or close branch.
     */
    public boolean mLanguageConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_feed_video_language;
    }

    @Override
    public void initViews(View view) {
        // The paired AppMethodBeat i/o calls bracket each method for tracing, so every early
        // return closes its bracket before leaving.
        AppMethodBeat.i(42557);
        if (view == null) {
            AppMethodBeat.o(42557);
            return;
        }
        RecyclerView rvLanguage = view.findViewById(R.id.rv_language);
        List<VideoLangItem> langList = LanguageManager.getInstance().getLanguages();
        // The adapter keeps this list reference as given, so onDismiss later clears the selected
        // flags on these same item objects.
        this.mAdapter = new FeedVideoLanguageAdapter(langList);
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        int dpToPx = DisplayUtils.dpToPx(getContext(), 28);
        // The row height is worked out from the width left after a 28dp margin. For example, if
        // the screen is 1080px and dpToPx gives 84px: (1080 - 84) / 3 = 332 per column, then 332 *
        // 62 / 112 ≈ 183.8, which truncates to 183px.
        FeedVideoLanguageAdapter feedVideoLanguageAdapter = this.mAdapter;
        // Three columns; each item keeps a 112:62 width-to-height ratio
        feedVideoLanguageAdapter.itemHeight = (int) ((((screenWidth - dpToPx) * 1.0f) / 3) * 62 / 112.0f);
        // Once registered, each toggle in the grid calls onSelectionChanged, which keeps the
        // confirm button's enabled state in step.
        AppMethodBeat.i(42532);
        feedVideoLanguageAdapter.listener = this;
        AppMethodBeat.o(42532);
        if (rvLanguage != null) {
            // The arguments are span count 3, orientation 1 (vertical) and no reversed layout.
            rvLanguage.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        }
        if (rvLanguage != null) {
            rvLanguage.setAdapter(this.mAdapter);
        }
        this.mBtnConfirm = view.findViewById(R.id.btn_confirm);
        Button key2 = this.mBtnConfirm;
        if (key2 != null) {
            key2.setOnClickListener(this);
        }
        ImageView ipIvClose = view.findViewById(R.id.iv_close);
        if (ipIvClose != null) {
            ipIvClose.setOnClickListener(this);
        }
        Button key3 = this.mBtnConfirm;
        if (key3 != null) {
            ButtonStyler.applyButtonTextStyle(key3);
        }
        AppMethodBeat.o(42557);
    }

    @Override
    public void onSelectionChanged(int i, List<Integer> list) {
        AppMethodBeat.i(42568);
        Button button = this.mBtnConfirm;
        if (button != null) {
            // A null list, which the adapter holds until its first pick, counts as empty and
            // disables the button.
            button.setEnabled((list != null ? list.size() : 0) != 0);
        }
        AppMethodBeat.o(42568);
    }

    @Override
    public void onClick(View view) {
        Integer key;
        AppMethodBeat.i(42560);
        if (view != null) {
            key = Integer.valueOf(view.getId());
        } else {
            key = null;
        }
        if (key != null && key.intValue() == R.id.btn_confirm) {
            // This repeats the disabled-button rule: an empty selection leaves the dialog open,
            // records the click and returns.
            if (TextUtils.isEmpty(this.mAdapter.getSelectedLanguages())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(42560);
                return;
            } else {
                this.mLanguageConfirm = true;
                dismissSafely();
            }
        } else if (key != null && key.intValue() == R.id.iv_close) {
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42560);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42556);
        super.onCreate(bundle);
        // Back presses and outside taps do not dismiss the dialog, so it closes through its own
        // buttons.
        setCancelable(false);
        // The dialog is recorded as shown as soon as the fragment is created, before the user
        // picks anything.
        LanguagePrefs.getInstance().setLanguageShown(true);
        LanguagePageTracker.INSTANCE.trackLanguagePageShow(0);
        AppMethodBeat.o(42556);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(42581);
        super.onDestroyView();
        AppMethodBeat.i(42578);
        AppMethodBeat.o(42578);
        AppMethodBeat.o(42581);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.i(42564);
        // Clearing the flags resets the shared items for the next display. It does not touch
        // selectedPositions, so getSelectedLanguages below still returns the picks.
        FeedVideoLanguageAdapter adapter = this.mAdapter;
        if (adapter != null) {
            AppMethodBeat.i(42539);
            Iterator<VideoLangItem> it = adapter.languageList.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }
            AppMethodBeat.o(42539);
        }
        // The empty result is posted on every dismissal, confirmed or not, so a listener learns
        // that the dialog closed but not what was chosen.
        getParentFragmentManager().setFragmentResult("feed_language", new Bundle());
        if (this.mLanguageConfirm) {
            String selectedLanguages = this.mAdapter.getSelectedLanguages();
            String string = getString(R.string.video_language_go_to_settings);
            AppMethodBeat.i(42555);
            // The language switch runs only on Wi-Fi; off Wi-Fi the choice is still saved,
            // broadcast and applied below.
            if (NetCheckUtils.isWifi()) {
                LanguageUtil.switchLanguage(selectedLanguages, true);
            }
            // The steps run in this order: store the preference, post on the language_change
            // channel, reset LanguageManager, then apply the push-supported match for the
            // selection.
            LanguagePrefs.setVideoLanguage(selectedLanguages);
            common.core.event.EventBus.get().channel("language_change").post();
            LanguageManager.getInstance().reset();
            LanguageChangeHandler.INSTANCE.applyLanguage(NewsPushManager.INSTANCE.findSupportedLanguage(selectedLanguages));
            AppMethodBeat.i(42504);
            AppMethodBeat.i(24832);
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            map.put("language", selectedLanguages);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean flushImmediately = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            // The event carries the joined language keys under "language", and its flush flag is
            // taken from reportEnabled.
            ReportEvent confirmEvent = new ReportEvent("confirm_language", map, null, null, null, null, null, null, false, false, true,
                    flushImmediately, false, false);
            confirmEvent.instant = false;
            AppMethodBeat.o(25261);
            confirmEvent.report();
            AppMethodBeat.o(42504);
            // The toast text was read from resources before the analytics work and is shown last.
            AppUtilsKt.showShortToast(string);
            AppMethodBeat.o(42555);
        } else {
            AppMethodBeat.i(42551);
            // Closing without a confirmed choice stores the literal "none" as the video language.
            LanguagePrefs.setVideoLanguage("none");
            NewsPushManager newsPushManager = NewsPushManager.INSTANCE;
            LanguagePrefs settings = LanguagePrefs.getInstance();
            // The push language is changed from its stored value, with "en" passed as the second
            // argument.
            newsPushManager.changeLanguage(settings.getPushLanguage(), "en");
            LanguageManager.getInstance().reset();
            AppMethodBeat.i(42501);
            AppMethodBeat.i(24832);
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24848);
            boolean flushImmediately = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            // The close event is sent with an empty map, because no language was confirmed.
            ReportEvent closeEvent = new ReportEvent("close_language", map, null, null, null, null, null, null, false, false, true,
                    flushImmediately, false, false);
            closeEvent.instant = false;
            AppMethodBeat.o(25261); closeEvent.report(); AppMethodBeat.o(42501); AppMethodBeat.o(42551);
        }
        // The base dismissal runs only after the result, preferences and reports above are done.
        super.onDismiss(dialogInterface);
        AppMethodBeat.o(42564);
    }
}
