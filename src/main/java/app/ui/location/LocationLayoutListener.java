/*
 * Forwards each global layout pass of the view tree it is registered on to
 * LocationListFragment.onListLayoutChanged.
 */
package app.ui.location;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.location.LocationListFragment;

/**
 * 布局变化时通知 {@link LocationListFragment}
 */
public final class LocationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LocationListFragment fragment;

    public LocationLayoutListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        AppMethodBeat.i(44650);
        // Global layout listeners fire on every layout pass, so this runs repeatedly until the
        // listener is removed from the observer.
        fragment.onListLayoutChanged();
        AppMethodBeat.o(44650);
    }
}
