/*
 * Singleton that pairs two marker anchors with the last pushed volume and a lazily filled
 * registry. getInstance builds it on the first call. VolumeObserver writes the volume and fills
 * the registry when it pushes a change.
 */
package app.omid.session;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.volume.ObserverAnchor;
import app.volume.TrackingAnchor;
import app.volume.VolumeListener;
import app.volume.VolumeObserver;

public class SessionManager implements AppLifecycleMonitor.StateListener, VolumeListener {

    /**
     * Null after construction; VolumeObserver.pushVolume sets it to SessionRegistry.instance on
     * first use.
     */
    public SessionRegistry registry;

    public final TrackingAnchor mediaTask;

    public final ObserverAnchor webTask;

    /**
     * Starts at 0 and holds the most recently pushed ratio, between 0 and 1.
     */
    public float volume;

    public VolumeObserver volumeObserver;

    public static SessionManager instance;

    public SessionManager(ObserverAnchor webTask, TrackingAnchor mediaTask) {
        AppMethodBeat.i(16576);
        volume = 0;
        this.webTask = webTask;
        this.mediaTask = mediaTask;
        AppMethodBeat.o(16576);
    }

    public static SessionManager getInstance() {
        AppMethodBeat.i(16580);
        if (instance == null) {
            TrackingAnchor trackingAnchor = new TrackingAnchor();
            ObserverAnchor observerAnchor = new ObserverAnchor();
            instance = new SessionManager(observerAnchor, trackingAnchor);
        }
        SessionManager sessionManager = instance;
        AppMethodBeat.o(16580);
        return sessionManager;
    }
}
