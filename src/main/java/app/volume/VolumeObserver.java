/*
 * Content observer that turns each change notification into a music-stream volume ratio. The ratio
 * is forwarded to active sessions only when it differs from the cached value. onChange computes
 * the ratio, compares it with the volume field and calls pushVolume. pushVolume records the value
 * on the SessionManager and passes it to each active session in that manager's registry.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.xiaomi.adsession.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.omid.session.SessionManager;
import app.omid.session.SessionRegistry;

import java.util.Objects;

public final class VolumeObserver extends ContentObserver {

    public final Context context;

    public final AudioManager audioManager;

    public final AdSessionAnchor registry;

    /**
     * Last pushed ratio, initially 0, so a first change that leaves the stream silent pushes
     * nothing.
     */
    public float volume;

    public final VolumeListener sessionManager;

    public final float currentVolumeRatio() {
        AppMethodBeat.i(16618);

        // Stream 3 is AudioManager.STREAM_MUSIC.
        int currentVolume = audioManager.getStreamVolume(3);

        int maxVolume = audioManager.getStreamMaxVolume(3);

        // Throws NullPointerException if the observer was constructed with a null anchor.
        Objects.requireNonNull(registry);

        // Ratio of the music stream volume, clamped to [0, 1]
        float volumeRatio;
        // For example, 5 of a maximum 15 gives 0.333. A zero current or maximum volume gives 0,
        // and a ratio above 1 is clamped to 1.
        if (maxVolume > 0 && currentVolume > 0) {
            volumeRatio = (float) currentVolume / maxVolume;
            if (volumeRatio > 1.0F) {
                volumeRatio = 1.0F;
            }
        } else {
            volumeRatio = 0.0F;
        }

        AppMethodBeat.o(16618);

        return volumeRatio;
    }

    public final void pushVolume() {
        AppMethodBeat.i(16623);

        float volume = this.volume;
        // The listener must be a SessionManager, or this cast throws ClassCastException.
        SessionManager manager = (SessionManager) sessionManager;
        Objects.requireNonNull(manager);
        AppMethodBeat.i(16682);
        manager.volume = volume;
        AppMethodBeat.i(16584);
        if (manager.registry == null) {
            manager.registry = SessionRegistry.instance;
        }
        SessionRegistry sessionRegistry = manager.registry;
        AppMethodBeat.o(16584);
        for (h session : sessionRegistry.getActiveSessions()) {
            session.c().a(volume);
        }
        AppMethodBeat.o(16682);

        AppMethodBeat.o(16623);
    }

    @Override
    public void onChange(boolean selfChange) {
        AppMethodBeat.i(16626);

        super.onChange(selfChange);

        float currentVolumeRatio = currentVolumeRatio();

        // Exact float comparison: repeated notifications at the same level are dropped.
        if (currentVolumeRatio != volume) {
            volume = currentVolumeRatio;
            pushVolume();
        }

        AppMethodBeat.o(16626);
    }

    public VolumeObserver(Handler handler, Context context, AdSessionAnchor registry,
                          VolumeListener sessionManager) {
        super(handler);
        AppMethodBeat.i(16615);

        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        this.registry = registry;
        this.sessionManager = sessionManager;

        AppMethodBeat.o(16615);
    }
}
