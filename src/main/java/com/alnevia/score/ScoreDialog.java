/*
 * Shows a five-icon rating dialog, records which score the user taps, and on confirm routes them
 * by score: the top score goes to the store rating page, the fourth score goes to the report
 * screen, and lower scores go to feedback. The static display method builds and shows the dialog
 * and logs the impression. The constructor prepares the shared click listener, and onCreate then
 * loads the icons, binds the views and attaches listeners, in that order. Both selectedIndex and
 * the icon arrays are shared between the click handlers and highlightScore.
 */
package com.alnevia.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.core.toast.ToastHelper;
import app.core.score.ScoreStore;
import app.core.rating.RatingPrefs;
import app.core.rating.RatingReporter;
import app.core.router.ReportRouter;
import app.core.router.AppRouter;

import lib.util.log.Logger;

public class ScoreDialog extends Dialog {

    /**
     * Passed unchanged to every RatingReporter call, so show and click events share the same
     * source tag.
     */
    public String reportSource;

    /**
     * Zero-based score position; -1 until an icon is tapped, and confirm stays disabled until
     * then.
     */
    public int selectedIndex;
    public int[] normalIcons;
    public int[] selectedIcons;

    public ImageView[] scoreViews;
    public TextView cancelButton;
    public TextView confirmButton;


    /**
     * RatingPrefs and the show report run even when show() throws, because the exception is only
     * logged. AppMethodBeat.i/o calls come in matched pairs with the same number and should stay
     * paired when editing.
     */
    public static void display(Activity activity, String reportSource) {
        AppMethodBeat.i(96785);
        AppMethodBeat.i(96793);
        ScoreDialog dialog = new ScoreDialog(activity, R.style.DialogTheme);
        dialog.reportSource = reportSource;
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.error("ScoreDialog", "showDialog", e, new Object[0]);
        }
        AppMethodBeat.o(96793);
        RatingPrefs.markDialogShown();
        RatingReporter.INSTANCE.reportShow(reportSource);
        AppMethodBeat.o(96785);
    }

    public ScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        AppMethodBeat.i(96810);
        selectedIndex = -1;
        // Created here rather than in onCreate because addListeners reads this field and attaches
        // it to every icon.
        scoreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(96796);
                int index;
                // Finds the tapped view by identity; if no icon matches, index ends at
                // scoreViews.length.
                for (index = 0; index < scoreViews.length; index++) {
                    if (scoreViews[index] == v) {
                        break;
                    }
                }
                selectedIndex = index;
                AppMethodBeat.i(96864);
                highlightScore(index);
                AppMethodBeat.o(96864);
                // Enabling confirm only after a tap keeps selectedIndex at 0 to 4 when the confirm
                // handler runs.
                confirmButton.setEnabled(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(96796);
            }
        };
        AppMethodBeat.o(96810);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(96831);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        // The dialog can then only be closed through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        // initData must run before initViews, because resetIcons reads normalIcons.
        initData();
        initViews();
        addListeners();
        AppMethodBeat.o(96831);
    }

    private void initData() {
        normalIcons = new int[]{R.drawable.icon_score_1,
                R.drawable.icon_score_2,
                R.drawable.icon_score_3,
                R.drawable.icon_score_4,
                R.drawable.icon_score_5
        };
        selectedIcons = new int[]{R.drawable.icon_score_1_selected,
                R.drawable.icon_score_2_selected,
                R.drawable.icon_score_3_selected,
                R.drawable.icon_score_4_selected,
                R.drawable.icon_score_5_selected
        };
    }

    private void initViews() {
        scoreViews = new ImageView[5];
        scoreViews[0] = (ImageView) findViewById(R.id.score1);
        scoreViews[1] = (ImageView) findViewById(R.id.score2);
        scoreViews[2] = (ImageView) findViewById(R.id.score3);
        scoreViews[3] = (ImageView) findViewById(R.id.score4);
        scoreViews[4] = (ImageView) findViewById(R.id.score5);
        TextView contentView = (TextView) findViewById(com.yalantis.ucrop.R.id.content);

        cancelButton = (TextView) findViewById(R.id.cancel);
        confirmButton = (TextView) findViewById(R.id.confirm);

        // Every icon starts unselected, in its own normal drawable.
        resetIcons();
    }

    public final void resetIcons() {
        AppMethodBeat.i(96835);
        for (int i = 0; i < scoreViews.length; i++) {
            scoreViews[i].setImageResource(normalIcons[i]);
        }
        AppMethodBeat.o(96835);
    }

    private void addListeners() {
        for (ImageView view : scoreViews) {
            view.setOnClickListener(scoreClickListener);
        }
        cancelButton.setOnClickListener(v -> {
            AppMethodBeat.i(96856);
            RatingReporter.INSTANCE.reportClick("cancel", reportSource);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(96856);
        });
        confirmButton.setOnClickListener(v -> {
            AppMethodBeat.i(96853);
            // selectedIndex 4 (five stars) opens the store rating and marks the app as rated.
            if (selectedIndex == scoreViews.length - 1) {
                AppMethodBeat.i(96846);
                AppRouter.openStoreRating(getContext());
                ToastHelper.show(R.string.toast_scroll_down_score_trend_news);
                AppMethodBeat.o(96846);
                RatingPrefs.markRated();
                RatingReporter.INSTANCE.reportClick("five", reportSource);
            } else if (selectedIndex < scoreViews.length - 2 && selectedIndex >= 0) {
                AppRouter.openFeedback(getContext());
                if (selectedIndex == 0) {
                    RatingReporter.INSTANCE.reportClick("one", reportSource);
                } else if (selectedIndex == 1) {
                    RatingReporter.INSTANCE.reportClick("two", reportSource);
                } else if (selectedIndex == 2) {
                    RatingReporter.INSTANCE.reportClick("three", reportSource);
                } else if (selectedIndex == 3) {
                    RatingReporter.INSTANCE.reportClick("four", reportSource);
                }
            } else {
                ReportRouter.openReport(getContext());
            }
            // Stored one-based, so index 3 is saved as 4.
            ScoreStore.saveScore(selectedIndex + 1);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(96853);
        });

        // Disabled until the first score tap.
        confirmButton.setEnabled(false);
    }

    public final void highlightScore(int index) {
        AppMethodBeat.i(96842);
        resetIcons();
        // Every icon up to the tapped one gets the selected drawable of the tapped score. For
        // example, index 2 paints views 0, 1 and 2 with icon_score_3_selected.
        for (int i = 0; i <= index; i++) {
            scoreViews[i].setImageResource(selectedIcons[index]);
        }

        int tipTextId = R.string.report_feedback;
        // The button label follows the same split as the confirm routing: score_now for the last
        // icon, dislike_report_button for the one before it, and report_feedback otherwise.
        if (index == scoreViews.length - 1) {
            tipTextId = R.string.score_now;
        } else if (index == scoreViews.length - 2) {
            tipTextId = R.string.dislike_report_button;
        }
        confirmButton.setText(tipTextId);
        AppMethodBeat.o(96842);
    }


    public View.OnClickListener scoreClickListener;

}
