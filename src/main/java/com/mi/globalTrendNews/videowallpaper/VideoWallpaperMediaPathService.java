/*
 * Hands the wallpaper video path to A.b and reads it back through A.a, both under one preference
 * key, and gives binding clients the binder of a Messenger whose handler is built with this
 * service.
 */
package com.mi.globalTrendNews.videowallpaper;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import b.b.a.A;

import core.trend.news.wallpaper.PathMessageHandler;

public class VideoWallpaperMediaPathService extends Service {


    public static void saveFilePath(String filePath){
        A.b("pref_wallpaper_video_file_path", filePath);

    }

    public static String loadFilePath(){
        // null is passed to A.a as the fallback argument for this key.
        return A.a("pref_wallpaper_video_file_path", null);
    }

    @SuppressLint("HandlerLeak")
    public Messenger messenger  = new Messenger(new PathMessageHandler(this));


    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
