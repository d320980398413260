// Stand-in for the Cocos runtime (the game engine is not rebuilt; a plain stand-in that lets the
// platform's code run): its core is built in (static), a game's package is downloaded by the
// platform's own CPDownloadService (which unzips it into the game's version folder), "installing"
// notes that folder as the game's, and running a game loads the folder's game.json and reports the
// game started, with a view that names it. No script is run.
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
import java.util.HashMap;
import java.util.Map;

import sdk.app.core.common.util.AppUtils;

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
    /** Each installed game's folder and version, by its app id. */
    private final Map<String, String[]> installed = new HashMap<>();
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

    /** Passes when the game is installed at the asked version and its folder is still there. */
    public void checkGameVersion(Bundle info, PackageCheckVersionListener listener) {
        listener.onCheckVersionStart(info);
        String[] game = installed.get(info.getString("rt_game_package_app_id"));
        if (game != null && game[1].equals(info.getString("rt_game_package_version")) && new File(game[0]).isDirectory()) {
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
                        listener.onSuccess(sdk.internal.lib.core.utils.FileUtils.getGameDir(gameId) + File.separator + version);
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
        if (!new File(path, "game.json").isFile()) {
            listener.onFailure(new IllegalStateException("no game.json in " + path));
            return;
        }
        installed.put(info.getString("rt_game_package_app_id"), new String[]{path, info.getString("rt_game_package_version", "")});
        listener.onSuccess();
    }

    public void removeGameList(String[] games, GameRemoveListener listener) {
        for (String game : games) {
            listener.onRemoveStart(game, "");
            String[] entry = installed.remove(game);
            if (entry != null) {
                AppUtils.deleteDir(new File(entry[0]));
            }
            listener.onRemoveFinish(game, "");
        }
        listener.onSuccess(games);
    }

    /** Loads the installed game's folder (its game.json) and starts it in a handle of its own. */
    public void runGame(Activity activity, String appId, Bundle options, GameRunListener listener) {
        String[] game = installed.get(appId);
        try {
            if (game == null) {
                throw new IllegalStateException("game not installed: " + appId);
            }
            JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(game[0], "game.json").toPath()), StandardCharsets.UTF_8));
            CocosGameHandle handle = new CocosGameHandle(activity, appId, game[0], config);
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
