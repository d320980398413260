// Stand-in for the Cocos runtime (the game engine is not rebuilt; a plain stand-in that lets the
// platform's code run): its core is built in (static), a game's package is downloaded by the
// platform's own CPDownloadService, which unzips it into the game's version folder; a game is
// installed at a version when that folder holds its game.json, and running a game loads that
// game.json and reports the game started, with a view that names it. No script is run.
package com.cocos.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.cocos.vs.core.download.CPDownloadService;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import sdk.app.core.common.util.AppUtils;
import sdk.internal.lib.core.utils.FileUtils;

public class CocosGameRuntime {
    public interface RuntimeInitializeListener {
        void onFailure(Throwable error);

        void onSuccess(CocosGameRuntime runtime);
    }

    public interface PackageCheckVersionListener {
        void onCheckVersionStart(Bundle source);

        void onFailure(Throwable error);

        void onSuccess();
    }

    public interface PackageDownloadListener {
        void onDownloadProgress(long current, long total);

        void onDownloadRetry(int retryTimes);

        void onDownloadStart();

        void onFailure(Throwable error);

        void onSuccess(String path);
    }

    public interface PackageInstallListener {
        void onFailure(Throwable error);

        void onInstallStart();

        void onSuccess();
    }

    public interface CoreRemoveListener {
        void onFailure(Throwable error);

        void onRemoveFinish(String name);

        void onRemoveStart(String name);

        void onSuccess(String[] names);
    }

    public interface GameRemoveListener {
        void onFailure(Throwable error);

        void onRemoveFinish(String name, String extendData);

        void onRemoveStart(String name, String extendData);

        void onSuccess(String[] names);
    }

    public interface GameExitListener {
        void onFailure(Throwable error);

        void onSuccess();
    }

    public interface GameRunListener {
        void onFailure(Throwable error);

        void onGameHandleCreated(CocosGameHandle handle);

        void onSuccess();
    }

    public interface GameQueryExitListener {
        void onQueryExit(String appId, String extra);
    }

    private final Context context;
    private BroadcastReceiver download;
    public GameQueryExitListener queryExitListener;

    CocosGameRuntime(Context context) {
        this.context = context;
    }

    /** The core is built into the app, not downloaded. */
    public boolean isCoreDynamic() {
        return false;
    }

    public void checkCoreVersion(Bundle core, PackageCheckVersionListener listener) {
        listener.onCheckVersionStart(core);
        listener.onSuccess();
    }

    public void installCorePackage(Bundle core, PackageInstallListener listener) {
        listener.onInstallStart();
        listener.onSuccess();
    }

    public void removeCoreList(String[] cores, CoreRemoveListener listener) {
        listener.onSuccess(cores);
    }

    public void cancelCorePackageRequest() {
    }

    /** The game's folder (at a version), where CPDownloadService unzips its package; a game's id is a number. */
    private static File folder(String appId, String version) {
        try {
            return new File(FileUtils.getGameDir(Integer.parseInt(appId)), String.valueOf(version));
        } catch (NumberFormatException e) {
            return new File(FileUtils.getGameDir(0), "none");
        }
    }

    /** Passes when the game is installed at the asked version. */
    public void checkGameVersion(Bundle info, PackageCheckVersionListener listener) {
        listener.onCheckVersionStart(info);
        if (new File(folder(info.getString("rt_game_package_app_id"), info.getString("rt_game_package_version")), "game.json").isFile()) {
            listener.onSuccess();
        } else {
            listener.onFailure(new IllegalStateException("game not installed"));
        }
    }

    /** Hands the package to the platform's download service and reports its statuses (3 progress, 5 and 7 failed, 6 unzipped). */
    public void downloadGamePackage(Bundle info, final PackageDownloadListener listener) {
        final String url = info.getString("rt_game_package_url", "");
        final int gameId;
        try {
            gameId = Integer.parseInt(info.getString("rt_game_package_app_id", ""));
        } catch (NumberFormatException e) {
            listener.onFailure(e);
            return;
        }
        final String version = info.getString("rt_game_package_version", "");
        cancelGamePackageRequest();
        download = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!url.equals(intent.getStringExtra("extra_url"))) {
                    return;
                }
                int status = intent.getIntExtra("extra_status", 0);
                if (status == 3) {
                    listener.onDownloadProgress(intent.getIntExtra("extra_progress", 0), 100);
                } else if (status >= 5) {
                    cancelGamePackageRequest();
                    if (status == 6) {
                        listener.onSuccess(folder(String.valueOf(gameId), version).getPath());
                    } else {
                        listener.onFailure(new IllegalStateException("download failed: " + status));
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.vivo.vs:action_download_broad_cast");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(download, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(download, filter);
        }
        listener.onDownloadStart();
        CPDownloadService.startDownload(context, url, gameId, version);
    }

    public void cancelGamePackageRequest() {
        if (download != null) {
            context.unregisterReceiver(download);
            download = null;
        }
    }

    public void installGamePackage(Bundle info, PackageInstallListener listener) {
        listener.onInstallStart();
        String path = info.getString("rt_game_package_path", "");
        if (new File(path, "game.json").isFile()) {
            listener.onSuccess();
        } else {
            listener.onFailure(new IllegalStateException("no game.json in " + path));
        }
    }

    public void removeGameList(String[] games, GameRemoveListener listener) {
        for (String game : games) {
            listener.onRemoveStart(game, "");
            AppUtils.deleteDir(folder(game, "").getAbsoluteFile());
            listener.onRemoveFinish(game, "");
        }
        listener.onSuccess(games);
    }

    /** Loads the installed game's folder at the run's version (its game.json) and starts it in a handle of its own. */
    public void runGame(Activity activity, String appId, Bundle options, GameRunListener listener) {
        File game = folder(appId, options.getString("rt_run_opt_version"));
        try {
            JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(game, "game.json").toPath()), StandardCharsets.UTF_8));
            CocosGameHandle handle = new CocosGameHandle(activity, appId, game.getPath(), config);
            listener.onGameHandleCreated(handle);
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    public void exitGame(String appId, GameExitListener listener) {
        listener.onSuccess();
    }

    public void setGameQueryExitListener(GameQueryExitListener listener) {
        queryExitListener = listener;
    }
}
