/*
 * Reports the normalized music-stream volume to a listener. register reads the current volume,
 * reports it once, and then subscribes to system settings changes. On each change, onChange reads
 * the volume again on the handler given to the constructor and calls the listener only if the
 * normalized value differs from the last one reported. unregister ends the subscription.
 */
package com.iab.omid.library.amazon.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final VolumeNormalizer normalizer;
    private final VolumeListener listener;
    private final Context context;
    /**
     * Holds the last value reported to the listener; it is 0 until register is called.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeListener volumeListener) {
        super(handler);
        AppMethodBeat.i(4925);
        this.context = context;
        // "audio" is the audio service name, so this resolves to the AudioManager.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.normalizer = volumeNormalizer;
        this.listener = volumeListener;
        AppMethodBeat.o(4925);
    }

    private boolean isVolumeChanged(float volume) {
        // This is an exact float comparison. A settings change that leaves the normalized value
        // the same produces no callback.
        return volume != this.lastVolume;
    }

    private float readVolume() {
        AppMethodBeat.i(4942);
        // stream 3 is AudioManager.STREAM_MUSIC
        float volume = this.normalizer.normalize(this.audioManager.getStreamVolume(3), this.audioManager.getStreamMaxVolume(3));
        AppMethodBeat.o(4942);
        return volume;
    }

    private void notifyListener() {
        AppMethodBeat.i(4949);
        this.listener.onVolumeChanged(this.lastVolume);
        AppMethodBeat.o(4949);
    }

    public void register() {
        AppMethodBeat.i(4935);
        this.lastVolume = readVolume();
        notifyListener();
        // The true flag also covers descendant URIs, so a change to any system setting triggers
        // onChange, not only volume changes.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        AppMethodBeat.o(4935);
    }

    public void unregister() {
        AppMethodBeat.i(4938);
        this.context.getContentResolver().unregisterContentObserver(this);
        AppMethodBeat.o(4938);
    }

    @Override
    public void onChange(boolean selfChange) {
        AppMethodBeat.i(4930);
        super.onChange(selfChange);
        float readVolume = readVolume();
        if (isVolumeChanged(readVolume)) {
            this.lastVolume = readVolume;
            notifyListener();
        }
        AppMethodBeat.o(4930);
    }
}
