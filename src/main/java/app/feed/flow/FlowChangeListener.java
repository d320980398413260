/*
 * Observer that turns a keyed scroll event into a deferred scroll of one flow view. It acts only
 * when the event key matches the view's scrollEventId, the count is non-negative, and the list
 * uses a NewsGridLayoutManager. The scroll itself runs later in a ChangeNotifyTask.
 */
package app.feed.flow;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager;

import eventbus.live.core.observer.ChangeListener;
import app.cache.model2.KeyCount;

public class FlowChangeListener implements ChangeListener {

    public final ZalsaViaView flowView;

    public FlowChangeListener(final ZalsaViaView owner) {
        this.flowView = owner;
    }

    @Override
    public void onChanged(final Object t) {
        AppMethodBeat.i(26287);
        // The payload must be a KeyCount; any other type throws ClassCastException here.
        KeyCount event = (KeyCount) t;
        AppMethodBeat.i(26282);
        // TextUtils.equals is null-safe and treats two null strings as equal.
        if (this.flowView.recyclerView != null && TextUtils.equals(event.key, this.flowView.scrollEventId)) {
            if (event.count >= 0) {
                if (this.flowView.recyclerView.getLayoutManager() instanceof NewsGridLayoutManager) {
                    // A zero delay still queues the scroll on the view's message queue, so it runs
                    // after the current work rather than inside this callback.
                    this.flowView.recyclerView.postDelayed(new ChangeNotifyTask(this, event), 0);
                }
            }
        }
        AppMethodBeat.o(26282);
        AppMethodBeat.o(26287);
    }

}
