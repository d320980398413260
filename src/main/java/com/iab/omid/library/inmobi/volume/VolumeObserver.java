/*
 * Watches system settings and turns the music stream's current and maximum level into a volume
 * value through the calculator a. It reports the value to listener c when it changes. register
 * computes and reports the current value at once, then starts observing. onChange recomputes on
 * each settings change and reports only differences. Callbacks run on the Handler passed in.
 */
package com.iab.omid.library.inmobi.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.iab.omid.library.inmobi.volume.a;
import com.iab.omid.library.inmobi.volume.c;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final a calculator;
    private final Context context;
    private float lastVolume;
    private final c listener;

    public VolumeObserver(Handler handler, Context context, a calculator, c listener) {
        super(handler);
        AppMethodBeat.i(2652);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.calculator = calculator;
        this.listener = listener;
        AppMethodBeat.o(2652);
    }

    private boolean isVolumeChanged(float newVolume) {
        // Exact float comparison, so any difference at all counts as a change.
        return newVolume != this.lastVolume;
    }

    private float calculateVolume() {
        AppMethodBeat.i(2666);
        // stream 3 is AudioManager.STREAM_MUSIC
        float volume = this.calculator.a(this.audioManager.getStreamVolume(3), this.audioManager.getStreamMaxVolume(3));
        AppMethodBeat.o(2666);
        return volume;
    }

    private void notifyListener() {
        AppMethodBeat.i(2672);
        this.listener.a(this.lastVolume);
        AppMethodBeat.o(2672);
    }

    public void register() {
        AppMethodBeat.i(2658);
        // The value is reported once before observing, so the listener has the current level even
        // if no setting ever changes.
        this.lastVolume = this.calculateVolume();
        this.notifyListener();
        // true also watches descendant URIs, so any system setting change calls onChange, not only
        // volume changes.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        AppMethodBeat.o(2658);
    }

    public void unregister() {
        AppMethodBeat.i(2663);
        this.context.getContentResolver().unregisterContentObserver(this);
        AppMethodBeat.o(2663);
    }

    @Override
    public void onChange(boolean selfChange) {
        AppMethodBeat.i(2654);
        super.onChange(selfChange);
        float newVolume = this.calculateVolume();
        // Example: with lastVolume 0.5 and a recomputed 0.5 after an unrelated setting changes,
        // nothing is reported.
        if (this.isVolumeChanged(newVolume)) {
            this.lastVolume = newVolume;
            this.notifyListener();
        }
        AppMethodBeat.o(2654);
    }
}
