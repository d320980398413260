/*
 * Builds its loading page in code as one vertical, centred column on white. It holds a 200 by 200
 * icon loaded from a URL, the game's name, a horizontal progress bar scaled 0 to 100, and a tip
 * line. The runtime reads the column through getView and changes it through setTipText and
 * updateProgress.
 */
package com.cocos.vs.runtime;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sdk.app.core.common.util.AppUtils;
import sdk.game.vs.runtime.ILoadingView;

/** The runtime screen's loading page: the game's icon and name, the stage's tip and the download's progress. */
public class LoadingView implements ILoadingView {
    public final LinearLayout view;
    public final TextView tip;
    public final ProgressBar progress;
    public boolean coreDynamic;

    public LoadingView(Context context, String iconUrl, String name) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        ImageView icon = new ImageView(context);
        AppUtils.loadImage(context, icon, iconUrl);
        view.addView(icon, new LinearLayout.LayoutParams(200, 200));
        TextView title = new TextView(context);
        title.setText(name);
        title.setTextColor(Color.BLACK);
        view.addView(title);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        view.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tip = new TextView(context);
        tip.setTextColor(Color.DKGRAY);
        view.addView(tip);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setTipText(String text) {
        tip.setText(text);
    }

    @Override
    public void updateProgress(long current, long total) {
        // A total of 0 or less leaves the bar unchanged, which keeps the division below from
        // dividing by zero.
        if (total > 0) {
            // Multiplies before dividing, in long arithmetic, so whole percents survive: 3,000 of
            // 12,000 bytes gives 300,000 / 12,000 = 25.
            progress.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    public void setCoreDynamic(boolean coreDynamic) {
        this.coreDynamic = coreDynamic;
    }
}
