/*
 * Runs as an Android started service that downloads a game's zip package into a per-game,
 * per-version directory, unpacks it there and reports progress by broadcast. Callers use the
 * static startDownload and pauseDownload helpers, which build intents that onStartCommand routes
 * by action to downloadFile, pause, cancel, pause-all or cancel-all. downloadFile checks the file
 * name and target paths, removes other version directories of the game, then hands a task to the
 * shared DownloadTaskManager. That task's listener forwards progress and failure and, on
 * completion, unzips through unzipAndNotify, with every status change sent by sendStatusBroadcast.
 */
package com.cocos.vs.core.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.cocos.lib.R;
import com.cocos.vs.core.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import sdk.internal.lib.common.util.AppUtils;
import sdk.internal.lib.common.log.Logger;
import sdk.android.api.base.ApiJsonUtils;
import sdk.internal.lib.core.DownloadListener;
import sdk.internal.lib.core.NotificationConfig;
import sdk.internal.lib.core.PauseAllTask;
import sdk.internal.lib.core.CancelAllTask;
import sdk.internal.lib.core.DownloadTaskManager;
import sdk.internal.lib.core.DownloadTask;
import sdk.internal.lib.core.utils.FileUtils;
import sdk.internal.lib.core.utils.DebugUtils;

public class CPDownloadService extends Service {

    public static final String TAG = "CPDownloadService";

    /**
     * Assigned in onCreate after initChannel has configured the shared manager, so the methods
     * that use it assume onCreate has already run.
     */
    public DownloadTaskManager downloadManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only driven through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialisation must come before the manager is stored, so the instance held in the field
        // is already configured.
        initChannel();
        downloadManager = DownloadTaskManager.getInstance();
    }

    public final void initChannel() {
        NotificationConfig notificationConfig = new NotificationConfig();
        // The manager is limited to one worker thread and one task at a time.
        notificationConfig.threadCount = 1;
        notificationConfig.maxTaskCount = 1;
        DownloadTaskManager.getInstance().init(ApiJsonUtils.appContext, notificationConfig);
    }

    public final void cancelAllDownloads() {
        // Runs the cancel-all task on the manager's handler instead of the calling thread;
        // pauseAllDownloads does the same for pausing.
        downloadManager.handler.post(new CancelAllTask(downloadManager));
    }

    public final void pauseAllDownloads() {
        downloadManager.handler.post(new PauseAllTask(downloadManager));
    }

    public final void cancelDownload(String url) {
        downloadManager.cancel(url);
    }


    public final void pauseDownloadTask(String url) {
        Logger.setTag(TAG);
        Logger.debug("down pause url = %s.", url);
        downloadManager.pause(url);
    }

    public final void downloadFile(final String url, final int gameId, final String version) {
        // The name taken from the URL becomes the zip file name inside the version directory.
        final String name = DebugUtils.getFileName(url);

        if (TextUtils.isEmpty(name)) {
            // The toast is shown only on the main thread; on any other thread the request is
            // dropped silently.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ToastUtil.showCenterToast( AppUtils.getString(R.string.vs_download_null_name));
            }
            return;
        }

        // A repeated request for a URL that is already downloading is ignored.
        if (downloadManager.isDownloading(url)) {
            return;
        }

        String gameIdDir = FileUtils.getGameDir(gameId);
        final String dirPath = gameIdDir + File.separator + version;
        final String zipPath = dirPath + File.separator + name;

        // Canonical paths reject a version or name that climbs out of the game directory, e.g.
        // version "../13" under ".../12" resolves to ".../13", which does not start with
        // ".../12/".
        if (!isInsideDir(gameIdDir, dirPath) || !isInsideDir(dirPath, zipPath)) {
            Logger.setTag(TAG);
            Logger.debug("download path outside game dir, version = %s, name = %s.", version, name);
            return;
        }

        // The current version directory is created before the cleanup below, so the loop finds it
        // and keeps it.
        FileUtils.createDirs(dirPath);

        try {
            // Remove directories left by other versions of this game
            String localDownloadFileDir = FileUtils.getGameDir(gameId);
            File file = FileUtils.getFile(localDownloadFileDir);
            String str = localDownloadFileDir + "   " + file;
            File[] files = file.listFiles();
            // Every subdirectory whose name differs from version is deleted, and plain files are
            // kept; with version "2" and folders "1" and "2", only "1" is removed. Any exception
            // is printed and the download still goes ahead.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory() && !version.equals(files[i].getName())){
                    File f = FileUtils.getFile(files[i].getPath());
                    FileUtils.deleteDirectory(f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File directory = new File(dirPath);

        DownloadTask entity = new DownloadTask(url, directory, name, null, false, null);

        downloadManager.download(entity, url, new DownloadListener() {

            @Override
            public void onCanceled() {
                Logger.setTag(TAG);
                Logger.debug("onDownloadCanceled");
            }

            @Override
            public void onPaused() {
                Logger.setTag(TAG);
                Logger.debug("onDownloadPaused");
            }

            @Override
            public void onConnecting() {
                Logger.setTag(TAG);
                Logger.debug("DownLoadManager onConnecting ！");
            }

            @Override
            public void onStarted() {
                Logger.setTag(TAG);
                Logger.debug("DownLoadManager onStarted name = %s , url = %s, dirPath = %s.", name, url, dirPath);
            }

            @Override
            public void onProgress(long finished, long total, int progressPercentage) {
                Logger.setTag(TAG);
                Logger.debug("DownLoadManager onProgress = %s ,finished = %s , total = %s ", progressPercentage, finished, total);
                // Each progress callback broadcasts status 3 with the current percentage.
                notifyStatus(CPDownloadService.this, url, gameId, 3, progressPercentage);
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                Logger.setTag(TAG);
                Logger.debug("onFailed");
                // A failure broadcasts status 5 with progress 0.
                notifyStatus(CPDownloadService.this, url, gameId, 5, 0);
            }

            @Override
            public void onCompleted() {
                Logger.setTag(TAG);
                Logger.debug("down done zipPath  = %s , dirPath = '%s'.", zipPath, dirPath);
                // The finished task is removed from the manager by URL before unpacking starts.
                getDownloadManager(CPDownloadService.this).removeTask(url);

                File zipPathFile = FileUtils.getFile(zipPath);
                // If the zip is missing, no unzip happens and no completion status is broadcast.
                if (zipPathFile != null && zipPathFile.exists()) {
                    CPDownloadService.this.unzipAndNotify(zipPath, dirPath, url, gameId);
                }
            }

        });
    }

    /**
     * Returns true only when path resolves strictly below baseDir. The added separator stops
     * ".../12" from matching ".../123", and a path equal to the base fails, so an empty version is
     * rejected. An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * On success it broadcasts status 6 and then deletes the zip. On an IOException it deletes the
     * zip, broadcasts status 7 and shows an unzip-error toast.
     */
    public void unzipAndNotify(String zipPath, String dirPath, String url, int gameId) {
        try {
            AppUtils.unzip(zipPath, dirPath);
            sendStatusBroadcast(url, gameId, 6,0);
            Logger.setTag(TAG);
            Logger.debug("send broadcast complete ！");
            FileUtils.deleteFile(zipPath);
        } catch (IOException e) {
            FileUtils.deleteFile(zipPath);
            sendStatusBroadcast(url, gameId, 7, 0);
            ToastUtil.showCenterToast(AppUtils.getString(R.string.vs_unzip_error));
            e.printStackTrace();
        }
    }

    /**
     * The URL and game id use the same extra keys that onStartCommand reads, so receivers can
     * match a status to the request that caused it.
     */
    public final void sendStatusBroadcast(String url, int gameId, int status, int progress) {
        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction("com.vivo.vs:action_download_broad_cast");
        broadCastIntent.putExtra("extra_url", url);
        broadCastIntent.putExtra("extra_gameid", gameId);
        broadCastIntent.putExtra("extra_progress", progress);
        broadCastIntent.putExtra("extra_status", status);
        sendBroadcast(broadCastIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Downloads still in progress are paused, not cancelled, when the service is destroyed.
        pauseAllDownloads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action;
        final int gameId;
        final String url;
        final  String version;

        // A null intent does nothing. A missing game id defaults to 0, and an unknown action falls
        // through without effect.
        if (intent != null) {
            action = intent.getAction();
            gameId = intent.getIntExtra("extra_gameid", 0);
            url = intent.getStringExtra("extra_url");
            version = intent.getStringExtra("extra_version");
            switch (action) {
                case "com.vivo.vs:action_download":
                    downloadFile(url, gameId, version);
                    break;

                case "com.vivo.vs:action_pause":
                    pauseDownloadTask(url);
                    break;

                case "com.vivo.vs:action_cancel_all":
                    cancelAllDownloads();
                    break;

                case "com.vivo.vs:action_pause_all":
                    pauseAllDownloads();
                    break;

                case "com.vivo.vs:action_cancel":
                    cancelDownload(url);
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


   /**
    * Does nothing for a null or empty URL; otherwise it starts the service with the pause action,
    * which onStartCommand passes to pauseDownloadTask.
    */
   public static void pauseDownload(Context context, String url){
       if (url == null || "".equals(url)) {
           return;
       }
       Intent intent = new Intent(context, CPDownloadService.class);
       intent.setAction("com.vivo.vs:action_pause");
       intent.putExtra("extra_url", url);
       context.startService(intent);
   }
    /**
     * Does nothing for a null or empty URL; the version is passed unchecked, and downloadFile
     * validates it later.
     */
    public static void startDownload(Context context,String url, int gameId, String version){
        if (url == null || "".equals(url)) {
            return;
        }

        Intent intent = new Intent(context, CPDownloadService.class);
        intent.setAction("com.vivo.vs:action_download");
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_gameid", gameId);
        intent.putExtra("extra_version", version);
        context.startService(intent);

    }

    /**
     * Static accessors that let the anonymous download listener reach this service's manager and
     * broadcast method.
     */
    public static DownloadTaskManager getDownloadManager(CPDownloadService service) {
        return service.downloadManager;
    }

    public static void notifyStatus(CPDownloadService context, String url, int gameId, int status, int progress){
        context.sendStatusBroadcast(url, gameId, status, progress);
    }

}
