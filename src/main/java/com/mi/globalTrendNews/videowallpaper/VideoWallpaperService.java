/*
 * Sets a video as the live wallpaper and plays it. applyVideoWallpaper first tries a MIUI
 * video-detail activity. Failing that, it hands the path to saveFilePath and then either
 * broadcasts the new path to engines already running or opens the system live wallpaper chooser
 * for this service. Each VideoWallpaperEngine listens for that broadcast and binds
 * VideoWallpaperMediaPathService on creation. It builds a player when its surface appears and
 * starts an asynchronous load of videoPath whose handle is released on destroy. showLivePhotoTip
 * shows a toast and, on devices it detects as MIUI, a dialog gated by a preference flag.
 */
package com.mi.globalTrendNews.videowallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Messenger;
import android.service.wallpaper.WallpaperService;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.widget.Toast;

import b.b.a.A;
import b.m.a.m_2;

import com.funnypuri.client.R;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.mi.globalTrendNews.OriginalDialogFragment;

import common.util.log.Logger;

import core.trend.news.wallpaper.MediaPathServiceConnection;
import core.trend.news.wallpaper.PlayerMessageHandler;
import core.trend.news.wallpaper.VideoLoadConsumer;
import core.trend.news.wallpaper.VideoPathSource;
import core.trend.news.wallpaper.VideoUpdateReceiver;

import d.j.a.b.V;
import d.j.a.b.X;
import d.j.a.b.ba;
import d.j.a.b.p.p;
import d.j.a.b.q.g_2;
import d.j.a.b.t;
import d.j.a.b.x;
import d.j.a.b.z;

import e.b.i_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class VideoWallpaperService extends WallpaperService {

    /**
     * Return codes of applyVideoWallpaper, telling the caller which of its three routes was taken.
     */
    public static int RESULT_MIUI_DETAIL = 1;
    public static int RESULT_ORIGINAL_WALLPAPER = 2;
    public static int RESULT_BROADCAST_UPDATE = 3;

    public static boolean isVideoWallpaperSet(Activity context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        // A null WallpaperInfo, as with a static image wallpaper, gives false; otherwise the
        // running live wallpaper's service name must equal this class's canonical name.
        return info != null && VideoWallpaperService.class.getCanonicalName().equals(info.getServiceName());
    }

    public static void showLivePhotoTip(final Activity context, final m_2 fm) {
        Toast.makeText(context, context.getString(R.string.video_wallpaper_set_success), Toast.LENGTH_SHORT).show();
        boolean valid = false;
        // only miui is valid
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            FileInputStream fis = null;
            try {
                Properties prop = new Properties();
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
                // Any one of the three properties being present is enough; their values are not
                // checked.
                valid = prop.getProperty("ro.miui.ui.version.code", null)
                        != null
                        || prop.getProperty("ro.miui.ui.version.name", null)
                        != null
                        || prop.getProperty("ro.miui.internal.storage", null)
                        != null;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // otherwise, the MIUI cloud service installed as a system app also counts as miui
        if (!valid) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.miui.cloudservice", 0);
                // A missing package throws and is caught below, leaving valid false; an installed
                // package counts only if it carries the system flag.
                valid = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The dialog appears only when A.a returns false for this key, and A.b is then called with
        // true for the same key, so both calls must keep the same key string.
        if (valid && !A.a("pref_live_photo_tip", false)) {
            new OriginalDialogFragment()
                    .withTips(R.string.live_photo_tip_tile)
                    .withContent(context.getString(R.string.live_photo_tip_content))
                    .withConfirmText(R.string.live_photo_tip_confirm)
                    .showFragment(fm);

            A.b("pref_live_photo_tip", true);
        }
    }

    /**
     * Order matters: if an activity handles the MIUI intent, the method returns at once and
     * nothing is saved or broadcast; otherwise the path goes to saveFilePath before either
     * remaining route.
     */
    public static int applyVideoWallpaper(Activity context, String filePath) {
        boolean allOk = false;

        try {
            Intent intent = new Intent("miui.intent.action.START_VIDEO_DETAIL");
            intent.putExtra("path", filePath);
            context.startActivity(intent);
            allOk = true;
        } catch (ActivityNotFoundException e) {
            Logger.error("VideoWallpaper", "startMiuiNewWallpaper", e);
        }

        if (allOk) {
            return RESULT_MIUI_DETAIL;
        }

        VideoWallpaperMediaPathService.saveFilePath(filePath);

        // When this service is already the live wallpaper, engines registered for this action
        // receive the path by broadcast instead of the chooser being reopened.
        boolean isApply = isVideoWallpaperSet(context);

        if(isApply){
            Intent intent = new Intent();
            intent.setAction("com.mi.globalTrendNews.UPDATE_DESKTOP_VIDEO_WALLPAPER");
            intent.putExtra("extra_string_video_file_path", filePath);
            context.sendBroadcast(intent);
            return RESULT_BROADCAST_UPDATE;
        }

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        ComponentName comp = new ComponentName(context, VideoWallpaperService.class);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp);
        try {
            // Request code 2; the method returns RESULT_ORIGINAL_WALLPAPER whether or not the
            // chooser activity was found.
            context.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            Logger.error("VideoWallpaper", "startOriginalNewWallpaper:", e);
        }


        return RESULT_ORIGINAL_WALLPAPER;
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }

    /**
     * One engine per onCreateEngine call; it holds the player, the receiver registration, the
     * service binding and the load subscription, releasing the player in onSurfaceDestroyed and
     * the rest in onDestroy.
     */
    public class VideoWallpaperEngine extends Engine {

        public final Context context = VideoWallpaperService.this;

        public ba player;
        public boolean visible;
        public e.b.b.b_2 disposable;
        /**
         * Not assigned in any method here; prepareVideo does nothing while it is null.
         */
        public String videoPath;
        public SurfaceHolder surfaceHolder;

        /**
         * Each of these three helpers is constructed with this engine; the receiver is registered
         * and the connection bound in onCreate.
         */
        public BroadcastReceiver updateReceiver = new VideoUpdateReceiver(this);
        public ServiceConnection connection = new MediaPathServiceConnection(this);
        @SuppressLint("HandlerLeak")
        public Messenger messenger = new Messenger(new PlayerMessageHandler(this));

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            Logger.debug("VideoWallpaper", "onCreate");
            super.onCreate(surfaceHolder);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mi.globalTrendNews.UPDATE_DESKTOP_VIDEO_WALLPAPER");
            // This registration and the binding below are undone in onDestroy, so the pairs must
            // stay matched.
            registerReceiver(updateReceiver, intentFilter);
            Intent intent = new Intent(VideoWallpaperService.this, VideoWallpaperMediaPathService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(updateReceiver);
            unbindService(connection);
            if (disposable != null) {
                disposable.b();
            }

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            Logger.debug("VideoWallpaper", "onSurfaceCreated");
            super.onSurfaceCreated(holder);
            // Kept in the field and cleared in onSurfaceDestroyed, so it is non-null only while a
            // surface exists.
            surfaceHolder = holder;
            // The player must exist before prepareVideo runs, since that method returns early when
            // player is null.
            createPlayer(surfaceHolder);
            prepareVideo();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceHolder = null;
            releasePlayer(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Logger.info("VideoWallpaper", "onVisibilityChanged: " + visible);

            // Stored before the null check so the flag stays current even while no player exists;
            // with a player, the same flag is passed to player.c.
            this.visible = visible;
            if (player == null) {
                return;
            }
            if (this.visible) {
                player.c(true);
            } else {
                player.c(false);
            }
        }

        public final void releasePlayer(SurfaceHolder surfaceHolder) {
            if (player != null) {
                Logger.debug("VideoWallpaper", "destroy player");
                player.z();
                player.C();
                // The surface is detached only when the passed holder is the one the player still
                // keeps in v; the reference is then dropped so createPlayer builds a fresh player
                // next time.
                if (surfaceHolder != null && surfaceHolder == player.v) {
                    player.a((SurfaceHolder) null);
                }
                player = null;
            }
        }

        public final void createPlayer(SurfaceHolder surfaceHolder) {
            // Guarded so a repeated surface creation does not build a second player over the
            // existing one.
            if (player == null) {
                Logger.debug("VideoWallpaper", "create player");
                p bandwidthMeter = new p(null, new SparseArray<Long>(), 2000, g_2.a, false);

                d.j.a.b.n.b_2.c_2 trackSelectionFactory = new d.j.a.b.n.b_2.c_2(bandwidthMeter);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                player = a.a.b.a.g_2.a(context,
                        new z(context), trackSelector, new x());
                player.a(surfaceHolder);
                // send message type 4 with payload 2 to every renderer of track type 2
                player.C();
                for (X renderer : player.b) {
                    if (((t) renderer).a_5 == 2) {
                        V message = player.c.a(renderer);
                        message.a(4);
                        message.a(Integer.valueOf(2));
                        message.d();
                    }
                }
            }
        }

        public final void prepareVideo() {
            if (player == null || videoPath == null) {
                return;
            }
            // The handle is kept in disposable so onDestroy can release it; the chain starts from
            // VideoPathSource and ends in VideoLoadConsumer, both built with this engine.
            disposable = i_2.a(new VideoPathSource(this))
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.a.b_2.a())
                    .b(new VideoLoadConsumer(this));


        }
    }
}
