/*
 * Starts and stops session-wide tracking and spreads volume changes. start makes this object the
 * app state listener, starts AppStateMonitor and the TreeWalker, and registers the volume
 * observer; stop reverses these. Volume values arrive through a(float), which stores the value and
 * forwards it to every active session's publisher. Foreground changes arrive through
 * onStateChanged. initVolumeObserver must run before start or stop, since both call methods on
 * volumeObserver.
 */
package com.iab.omid.library.inmobi.session;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.inmobi.volume.VolumeCalculatorFactory;
import com.iab.omid.library.inmobi.volume.VolumeObserver;
import com.iab.omid.library.inmobi.volume.VolumeObserverFactory;
import com.iab.omid.library.inmobi.walking.TreeWalker;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdSessionManager implements com.iab.omid.library.inmobi.a.c, AppStateMonitor.AppStateListener {
    private static AdSessionManager instance;
    private final VolumeCalculatorFactory calculatorFactory;
    private SessionRegistry sessionRegistry;
    private float volume = 0.0F;
    private VolumeObserver volumeObserver;
    private final VolumeObserverFactory volumeObserverFactory;

    public AdSessionManager(VolumeObserverFactory volumeObserverFactory, VolumeCalculatorFactory calculatorFactory) {
        this.volumeObserverFactory = volumeObserverFactory;
        this.calculatorFactory = calculatorFactory;
    }

    public static AdSessionManager getInstance() {
        AppMethodBeat.i(2806);
        // The first call builds the instance with default factories; later calls return the same
        // object.
        if (instance == null) {
            VolumeCalculatorFactory calculatorFactory = new VolumeCalculatorFactory();
            VolumeObserverFactory volumeObserverFactory = new VolumeObserverFactory();
            instance = new AdSessionManager(volumeObserverFactory, calculatorFactory);
        }

        AdSessionManager manager = instance;
        AppMethodBeat.o(2806);
        return manager;
    }

    private SessionRegistry getSessionRegistry() {
        AppMethodBeat.i(2831);
        // The registry singleton is looked up once and then cached in the field.
        if (this.sessionRegistry == null) {
            this.sessionRegistry = SessionRegistry.getInstance();
        }

        SessionRegistry registry = this.sessionRegistry;
        AppMethodBeat.o(2831);
        return registry;
    }

    @Override
    public void a(float volume) {
        AppMethodBeat.i(2828);
        // The value is stored before forwarding, so getVolume returns the latest value even when
        // no session is active.
        this.volume = volume;
        for (com.iab.omid.library.inmobi.adsession.a activeAdSession : this.getSessionRegistry().getActiveSessions()) {
            activeAdSession.getAdSessionStatePublisher().a(volume);
        }
        AppMethodBeat.o(2828);
    }

    public void initVolumeObserver(Context context) {
        AppMethodBeat.i(2811);
        com.iab.omid.library.inmobi.a.a volumeCalculator = this.calculatorFactory.createCalculator();
        // new Handler() binds to the calling thread's Looper, so the observer's callbacks run on
        // that thread. On a thread without a Looper this constructor throws.
        Handler handler = new Handler();
        this.volumeObserver = this.volumeObserverFactory.createVolumeObserver(handler, context, volumeCalculator, this);
        AppMethodBeat.o(2811);
    }

    @Override
    public void onStateChanged(boolean foreground) {
        AppMethodBeat.i(2823);
        // true means foreground: TreeWalker.a runs on foreground and TreeWalker.c on background.
        if (foreground) {
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }

        AppMethodBeat.o(2823);
    }

    public void start() {
        AppMethodBeat.i(2816);
        AppStateMonitor.getInstance().setListener(this);
        AppStateMonitor.getInstance().start();
        TreeWalker.getInstance().a();
        this.volumeObserver.register();
        AppMethodBeat.o(2816);
    }

    public void stop() {
        AppMethodBeat.i(2820);
        // AppStateMonitor.stop also clears its listener, which is why start sets the listener
        // again each time.
        TreeWalker.getInstance().b();
        AppStateMonitor.getInstance().stop();
        this.volumeObserver.unregister();
        AppMethodBeat.o(2820);
    }

    public float getVolume() {
        return this.volume;
    }
}
