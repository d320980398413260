/*
 * Registers a broadcast receiver for the system's volume-change action. On each broadcast it reads
 * the current music-stream volume from AudioManager and passes that value to the listener.
 */
package app.media.core.audio.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Hears the media volume change (the system's volume broadcast) and tells its listener the new volume. */
public class VolumeChangeObserver {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public final Context context;
    public final AudioManager audioManager;
    public VolumeChangeListener listener;
    public boolean registered;
    public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's extras are not read; the volume comes from the music stream itself,
            // so a change to any stream reports the music volume. Nothing is sent until a listener
            // is set.
            if (listener != null && audioManager != null) {
                listener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    };

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerVolumeReceiver() {
        context.registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        // registered marks that the receiver is now attached to context.
        registered = true;
    }
}
