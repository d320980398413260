package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class d extends ContentObserver {
    private final Context a;

    private final AudioManager b;

    private final c d;
    private float e;
    private final a c;

    public d(Handler handler, Context context, a calculator, c listener) {
        super(handler);
        AppMethodBeat.i(19962);
        this.a = context;
        this.b = (AudioManager) context.getSystemService("audio");
        this.c = calculator;
        this.d = listener;
        AppMethodBeat.o(19962);
    }

    
    private float a() {
        AppMethodBeat.i(19966);
        // stream 3 is the music stream
        int streamVolume = this.b.getStreamVolume(3);
        int streamMaxVolume = this.b.getStreamMaxVolume(3);
        float volume = this.c.a(streamVolume, streamMaxVolume);
        AppMethodBeat.o(19966);
        return volume;
    }

    
    private boolean a(float volume) {
        // Exact float comparison, so any change at all triggers a report.
        return volume != this.e;
    }

    
    private void b() {
        AppMethodBeat.i(19973);
        // Reports the cached value and does not read the volume again.
        this.d.a(this.e);
        AppMethodBeat.o(19973);
    }

    public void c() {
        AppMethodBeat.i(19981);
        // Reads and reports the volume once before registering, so the listener gets a starting
        // value even if nothing changes.
        this.e = a();
        b();
        // Watches every system setting and its descendants, so onChange also fires for unrelated
        // settings; a(volume) filters those out.
        this.a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        AppMethodBeat.o(19981);
    }

    public void d() {
        AppMethodBeat.i(19985);
        // Must be called to stop callbacks after c().
        this.a.getContentResolver().unregisterContentObserver(this);
        AppMethodBeat.o(19985);
    }

    @Override
    public void onChange(boolean selfChange) {
        AppMethodBeat.i(19976);
        super.onChange(selfChange);
        float volume = a();
        if (a(volume)) {
            this.e = volume;
            b();
        }
        AppMethodBeat.o(19976);
    }
}
