/*
 * Builds the exit confirmation for the game detail screen. It shows a message line, cancel and
 * exit buttons, and a grid of other games. The constructor first fills displayedGames from
 * allGames through refreshGames, then passes that list to the adapter, sets up the grid for the
 * current orientation, and sizes the window. Cancel closes the dialog and resets the activity's
 * showBackDialog flag. Exit dismisses the dialog and finishes the activity. The dismiss override
 * clears the activity's backDialog reference. Popup impressions and button choices are reported as
 * analytics events.
 */
package com.alnevia.game.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R;
import com.alnevia.game.ui.activity.GameDetailActivity;

import app.cache.model.GameEntity;
import app.game.adapter.GameBackAdapter;
import app.game.adapter.GridSpacingDecoration;
import app.game.ui.dialog.SafeDialog;
import app.game.ui.widget.GameBackDialogHolder;
import app.game.util.GameListUtils;
import app.common.util.DisplayUtils;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Function: 退出游戏 弹窗
 */
public class GameBackDialog extends SafeDialog implements View.OnClickListener {

    public GameDetailActivity activity;
    public RecyclerView gameList;
    public GameBackAdapter gameAdapter;
    /**
     * Full candidate list from the caller; it is only read here, never changed.
     */
    public List<GameEntity> allGames;
    /**
     * Filtered subset shown in the grid; refreshGames fills it before it is passed to the adapter.
     */
    public List<GameEntity> displayedGames = TraceHelper.newArrayList(58610);
    /**
     * Url of the game being played; matching entries are left out of the grid. It must be non-null
     * whenever allGames has items, since refreshGames calls equals on it.
     */
    public String currentGameId;

    public GameBackDialog(GameDetailActivity activity, List<GameEntity> games, String selectedGameId) {
        super(activity, R.style.DefaultBrowserSettingStyle);
        this.activity = activity;
        this.allGames = games;
        this.currentGameId = selectedGameId;
        // Runs after activity is assigned, because isLandscape reads its resources. It also runs
        // before the adapter is built, so the grid starts with the filtered games.
        refreshGames();
        AppMethodBeat.i(58614);
        AppMethodBeat.i(58626);
        View content = View.inflate(activity, R.layout.game_back_layout, null);
        setContentView(content);
        // Formats the fixed 0.9 as a percent string in the default locale, such as 90% in English,
        // and places it into the message. Html.fromHtml then applies any markup in that string
        // resource.
        String d = this.activity.getString(R.string.players_still_play, NumberFormat.getPercentInstance().format(0.9f));
        Spanned spanned = Html.fromHtml(d);
        TextView view = content.findViewById(R.id.still_play);
        view.setText(spanned);
        TextView cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        cancel.setText(R.string.game_cancel);
        TextView ok = content.findViewById(R.id.ok);
        ok.setOnClickListener(this);
        ok.setText(R.string.exit_game);

        AppMethodBeat.i(58630);
        Context context = getContext();
        gameList = content.findViewById(R.id.list_view);
        gameList.setClipChildren(false);
        gameList.setClipToPadding(false);
        // Needs gameList, assigned just above, to already exist, since it sets the layout manager
        // on it.
        setupLayoutManager();
        gameAdapter = new GameBackAdapter(context, displayedGames);
        gameAdapter.bindToRecyclerView(gameList);
        // The 23 and 18 dp spacing values are converted to pixels for the current screen density.
        gameList.addItemDecoration(new GridSpacingDecoration(
            DisplayUtils.dpToPx(getContext(), 23),
            DisplayUtils.dpToPx(getContext(), 18),
            0,
            1
        ));
        gameAdapter.notifyDataSetChanged();
        gameAdapter.setLoadMoreEnabled(false);

        gameAdapter.backListener = new GameBackDialogHolder(this);
        AppMethodBeat.o(58630);

        AppMethodBeat.o(58626);

        AppMethodBeat.i(58645);
        // Touching outside calls cancel(), so an outside tap is reported as a cancel and resets
        // showBackDialog, just like the cancel button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.common_dialog_padding);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.miuix_appcompat_transparent);
            // A transparent background plus horizontal decor padding keeps the full-width dialog
            // inset from the screen edges by the common dialog padding.
            window.getDecorView().setPadding(padding, 0, padding, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        TraceHelper.endMethodBeats3(58645, 58614, 58610);
    }

    /**
     * Rebuilds displayedGames from allGames in order, skipping the current game, and stops at 8
     * entries in landscape or 9 in portrait. Example: in portrait, 12 games with the current one
     * at index 2 yield indices 0, 1 and 3 through 9. Fewer candidates give a shorter list, and an
     * empty allGames gives an empty grid.
     */
    public final void refreshGames() {
        AppMethodBeat.i(58620);
        displayedGames.clear();
        int length = isLandscape() ? 8 : 9;

        for (int i = 0; i < allGames.size() && displayedGames.size() < length; i++) {
            GameEntity game = allGames.get(i);
            if (!currentGameId.equals(game.getUrl())) {
                displayedGames.add(game);
            }
        }
        AppMethodBeat.o(58620);
    }


    public final boolean isLandscape() {
        AppMethodBeat.i(58664);
        boolean b = activity.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
        AppMethodBeat.o(58664);
        return b;
    }

    /**
     * Sends click_popup_gamefinish with the given type; callers here pass cancel or quit.
     */
    public final void trackPopupClick(String type) {
        AppMethodBeat.i(58633);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        GameListUtils.reportEvent("click_popup_gamefinish", hashMap);
        AppMethodBeat.o(58633);
    }

    @Override
    public void cancel() {
        AppMethodBeat.i(58654);
        super.cancel();
        this.activity.showBackDialog = false;
        trackPopupClick("cancel");
        AppMethodBeat.o(58654);
    }

    /**
     * Uses 3 columns normally and 8 only in landscape outside multi-window mode. That matches the
     * 8 items refreshGames keeps in landscape, filling one row, while portrait's 9 items make
     * three rows of 3. In a landscape multi-window split, the 8 items fall into rows of 3, 3 and
     * 2.
     */
    public final void setupLayoutManager() {
        AppMethodBeat.i(58637);
        int n = 3;
        if (isLandscape() && !AppUtilsKt.isInMultiWindowReflective(activity)) {
            n = 8;
        }

        GridLayoutManager manager = new GridLayoutManager(activity, n);
        gameList.setLayoutManager(manager);
        AppMethodBeat.o(58637);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(58657);
        super.dismiss();
        activity.backDialog = null;
        AppMethodBeat.o(58657);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(58652);
        int i = view.getId();
        if (i == R.id.cancel) {
            cancel();
        } else if (i == R.id.ok) {
            // The dialog closes first, clearing backDialog, and then the activity finishes. Unlike
            // cancel, this path does not reset showBackDialog.
            dismiss();
            this.activity.finish();
            trackPopupClick("quit");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(58652);
    }

    @Override
    public void show() {
        AppMethodBeat.i(58648);
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
            super.show();
            GameListUtils.reportEvent("imp_popup_gamefinish", null);
            AppMethodBeat.o(58648);
        } else {
            AppMethodBeat.o(58648);
        }
    }

}
