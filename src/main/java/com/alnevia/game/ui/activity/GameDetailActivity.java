/*
 * Hosts a game full-screen and in landscape on top of the WebViewActivity base, with a draggable
 * floating back button and a dialog that offers other games on exit. onCreate moves the launch
 * URL, CDN rule and game id from the intent into the shared CdnViewModel and builds the rule's URL
 * map. It then registers observers for timeout, game list and loading state, and starts the
 * game-list request through loadGameDetail. Back presses from the system key or the float button
 * go to the base class until the current URL is empty, homeUrl or sourceUrl. Only then do they
 * show the dialog or finish. Configuration and multi-window changes are passed on to the dialog
 * and float view so they lay out again.
 */
package com.alnevia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$drawable;
import com.alnevia.game.R$layout;
import com.alnevia.game.repository.data.CdnAccData;
import com.alnevia.game.ui.view.GameBackDialog;

import app.common.util.DisplayUtils;
import app.game.cdn.CdnViewModel;
import app.game.cdn.GameListLoadCoroutine;
import app.game.GameRandomRequest;
import app.cache.model.GameEntity;
import app.game.detail.observer.GameListObserver;
import app.game.detail.observer.GameNameObserver;
import app.game.detail.observer.ShowTimeoutDialogObserver;
import app.game.ui.widget.DraggableFloatView;
import app.game.ui.widget.DraggableFloatView.FloatingConfig;
import app.util.AppUtilsKt;

import java.util.List;
import java.util.Objects;

public class GameDetailActivity extends WebViewActivity {
    /**
     * Created anew on each back press at the root page while gameList is non-empty, and dismissed
     * in onDestroy if still showing.
     */
    public GameBackDialog backDialog;
    /**
     * When false, a back press at the root page finishes at once without the dialog.
     */
    public boolean showBackDialog = true;
    public List<GameEntity> gameList;
    public DraggableFloatView floatWindow;
    public String homeUrl;
    public String sourceUrl;

    @Override
    public boolean isGameMode() {
        return true;
    }

    @Override
    public boolean shouldLoadUrlOnCreate() {
        return false;
    }

    @Override
    public boolean isStatusBarPaddingEnabled() {
        return false;
    }

    public final void loadGameDetail() {
        AppMethodBeat.i(58563);
        CdnViewModel viewModel = getViewModel();
        AppMethodBeat.i(58712);
        AppMethodBeat.i(58641);
        GameRandomRequest request = viewModel.randomRequest.getValue();
        AppMethodBeat.o(58641);
        // The gameId stored in onCreate is copied into the current random request before
        // loadGameList runs, so the request carries it.
        request.gameId = viewModel.gameId;
        viewModel.loadGameList();
        AppMethodBeat.o(58712);
        AppMethodBeat.o(58563);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(58570);
        // The root page is any of: no current URL, homeUrl, or sourceUrl; on any other page the
        // base class handles back.
        if (TextUtils.isEmpty(getCurrentUrl())
                || Objects.equals(getCurrentUrl(), homeUrl)
                || Objects.equals(getCurrentUrl(), sourceUrl)) {
            if (showBackDialog) {
                List<GameEntity> list = gameList;
                boolean listEmpty =
                        (list == null || list.isEmpty()) ? true : false;
                // With no games to offer, the activity closes instead of showing the dialog.
                if (listEmpty) {
                    finish();
                } else {
                    backDialog =
                            new GameBackDialog(this, gameList, sourceUrl);
                    if (backDialog != null) {
                        backDialog.show();
                    }
                }
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(58570);
    }

    @Override
    public void onConfigurationChanged(
            Configuration configuration) {
        AppMethodBeat.i(58574);
        super.onConfigurationChanged(configuration);
        if (backDialog != null) {
            AppMethodBeat.i(58661);
            // Reloads the dialog's games and layout manager, then redraws the adapter so the list
            // matches the new configuration.
            backDialog.refreshGames();
            backDialog.setupLayoutManager();
            backDialog.gameAdapter.notifyDataSetChanged();
            AppMethodBeat.o(58661);
        }
        if (floatWindow != null) {
            AppMethodBeat.i(58576);
            // The float view's cached display metrics and screen size are refreshed from the new
            // configuration before updateLayoutParams, so it is placed against the new dimensions.
            floatWindow.displayMetrics = floatWindow.context.getResources().getDisplayMetrics();
            floatWindow.screenWidth = DisplayUtils.dpToPx(floatWindow.context, configuration.screenWidthDp);
            floatWindow.screenHeight = DisplayUtils.dpToPx(floatWindow.context, configuration.screenHeightDp);
            floatWindow.updateLayoutParams();
            AppMethodBeat.o(58576);
        }
        AppMethodBeat.o(58574);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(58554);
        super.onCreate(bundle);
        
        // 处理通过query参数传递的url
        AppMethodBeat.i(58598);
        // A URI query parameter "url" overrides any "url" extra, because putExtra replaces it
        // before sourceUrl is read below; an empty or missing parameter leaves the extra
        // unchanged.
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // 检查是否有url参数
                String url = data.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    getIntent().putExtra("url", url);
                }
            }
        }
        AppMethodBeat.o(58598);
        
        sourceUrl =
                getIntent().getStringExtra("url");
        AppMethodBeat.i(58559);
        CdnViewModel viewModel = getViewModel();
        CdnAccData cdnAccData = (CdnAccData) getIntent().getParcelableExtra("cdnAccData");
        String gameId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("name");
        AppMethodBeat.i(58667);
        // The CDN rule is stored and its map built here, before any load starts, because getAccUrl
        // returns null until initUrlMap has run.
        viewModel.cdnData = cdnAccData;
        viewModel.gameId = gameId;
        if (cdnAccData != null) {
            cdnAccData.initUrlMap();
        }
        AppMethodBeat.o(58667);

        getViewModel().timedOut.observe(this,
                new ShowTimeoutDialogObserver<>(this));

        getViewModel().gameListLive.observe(this,
                new GameListObserver(this));

        // If loadingState already holds TRUE, the source URL loads at once; otherwise
        // GameNameObserver waits for the state to change.
        if (Objects.equals(getViewModel().loadingState.getValue(),
                Boolean.TRUE) && sourceUrl != null) {
            loadUrl(sourceUrl);
        } else {
            getViewModel().loadingState
                    .observe(this, new GameNameObserver<>(this));
        }
        AppMethodBeat.o(58559);

        // Runs after the observers are registered, so this request's game list and timeout updates
        // have listeners.
        loadGameDetail();
        View decorView =
                getWindow().getDecorView();
        // Hides the navigation bar and lets layout extend under it; together with FLAG_FULLSCREEN
        // this matches isStatusBarPaddingEnabled returning false.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams =
                    getWindow().getAttributes();
            // Value 1 is the platform's short-edges cutout mode, letting the game draw into a
            // display cutout on API 28 and later.
            layoutParams.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(layoutParams);
        }
        
        AppMethodBeat.i(60187);
        // The float button is built only when the view binding exists; otherwise the activity runs
        // without it.
        ViewGroup root = get_binding() != null ? getBinding().root : null;
        AppMethodBeat.o(60187);
        if (root != null) {
            int backIcon = R$drawable.ic_float_back;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppMethodBeat.i(58517);
                    // Sends the float button through the same back logic as the system back key.
                    GameDetailActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(58517);
                }
            };
            int defaultValue = DraggableFloatView.DEFAULT_OFFSET;
            AppMethodBeat.i(58625);
            Context context = root.getContext();
            View inflate = LayoutInflater.from(context)
                    .inflate(R$layout.game_center_float, (ViewGroup) null);
            AppMethodBeat.i(58585);
            FloatingConfig floatingConfig =
                    new FloatingConfig(context);
            floatingConfig.parent = root;
            AppMethodBeat.o(58585);
            // The button is 56 by 56 dp, has 3 dp margins on every side and starts at a top ratio
            // of 0.8.
            int margin = DisplayUtils.dpToPx(context, 3);
            AppMethodBeat.i(58588);
            AppMethodBeat.i(58592);
            floatingConfig.marginStart = margin;
            floatingConfig.marginEnd = margin;
            floatingConfig.marginTop = margin;
            floatingConfig.marginBottom = margin;
            AppMethodBeat.o(58592);
            AppMethodBeat.o(58588);
            AppMethodBeat.i(58596);
            floatingConfig.topRatio = 0.8d;
            AppMethodBeat.o(58596);
            int height = DisplayUtils.dpToPx(context, 56);
            AppMethodBeat.i(58603);
            floatingConfig.height = height;
            AppMethodBeat.o(58603);
            int width = DisplayUtils.dpToPx(context, 56);
            AppMethodBeat.i(58599);
            floatingConfig.width = width;
            AppMethodBeat.o(58599);
            AppMethodBeat.i(58616);
            // Configured hidden, then shown below only once the float view exists.
            floatingConfig.visibility = View.GONE;
            AppMethodBeat.o(58616);
            AppMethodBeat.i(58605);
            floatingConfig.imageUrl = "";
            AppMethodBeat.o(58605);
            AppMethodBeat.i(58608);
            floatingConfig.imageResId = backIcon;
            AppMethodBeat.o(58608);
            AppMethodBeat.i(58621);
            floatingConfig.animationDuration = 500;
            AppMethodBeat.o(58621);
            AppMethodBeat.i(58611);
            floatingConfig.view = inflate;
            AppMethodBeat.o(58611);
            AppMethodBeat.i(58624);
            floatingConfig.onClickListener = listener;
            AppMethodBeat.o(58624);
            AppMethodBeat.i(58628);
            DraggableFloatView draggableFloatView = new DraggableFloatView(floatingConfig);
            AppMethodBeat.o(58628);
            AppMethodBeat.o(58625);
            floatWindow = draggableFloatView;
            AppMethodBeat.i(58568);
            View view = draggableFloatView.floatView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            AppMethodBeat.o(58568);
        }

        // A missing or zero EXTRA_ORI forces landscape; any other value keeps the default
        // orientation.
        if (getIntent().getIntExtra("EXTRA_ORI", 0) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppMethodBeat.o(58554);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(58584);
        super.onDestroy();
        // Dismissing a still-showing dialog avoids leaking its window once the activity is gone.
        if (backDialog != null) {
            if (backDialog.isShowing()) {
                backDialog.dismiss();
            }
        }
        AppMethodBeat.o(58584);
    }

    @Override
    public void onMultiWindowModeChanged(
            boolean isInMultiWindowMode) {
        AppMethodBeat.i(58578);
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (floatWindow != null) {
            // Passes the multi-window state to the float view.
            floatWindow.inMultiWindow = isInMultiWindowMode;
        }
        AppMethodBeat.o(58578);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the Matrix tracer after the base class handles it.
        AppMethodBeat.at(this, hasFocus);
    }
}
