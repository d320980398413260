/*
 * Bound service that answers Messenger requests with the stored wallpaper video path. onBind hands
 * out the Messenger's binder, and a request with what 256 gets a reply, also with what 256, whose
 * data bundle holds the path read from KvPrefs.
 */
package com.alnevia.videowallpaper;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;

public class VideoWallpaperMediaPathService extends Service {
    public static final int CODE_DEFAULT;
    public Messenger messenger;

    static {
        CODE_DEFAULT = 0;
    }

    public VideoWallpaperMediaPathService() {
        AppMethodBeat.i(24206);
        // The no-argument Handler uses the Looper of the thread that creates the service, so
        // requests are handled on that thread.
        messenger = new Messenger(new Handler() {
            @Override
            public void handleMessage(Message message) {
                AppMethodBeat.i(24603);
                // Copies the request, keeping fields such as arg1, arg2 and obj, and the reply
                // reuses this copy.
                Message obtain = Message.obtain(message);
                int i = message.what;
                if (i == 256) {
                    obtain.what = 256;
                    try {
                        Bundle bundle = new Bundle();
                        int i2 = VideoWallpaperMediaPathService.CODE_DEFAULT;
                        AppMethodBeat.i(24212);
                        // Returns null when no path was stored, and the reply then carries a null
                        // entry.
                        String string = KvPrefs.getString("pref_wallpaper_video_file_path", null);
                        AppMethodBeat.o(24212);
                        bundle.putString("extra_string_video_file_path", string);
                        obtain.setData(bundle);
                        // A RemoteException on sending is swallowed, so the client simply gets no
                        // reply.
                        message.replyTo.send(obtain);
                    } catch (RemoteException unused) {
                    }
                }
                super.handleMessage(message);
                AppMethodBeat.o(24603);
            }
        });
        AppMethodBeat.o(24206);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.i(24216);
        IBinder binder = this.messenger.getBinder();
        AppMethodBeat.o(24216);
        return binder;
    }
}
