/*
 * LiveData observer that turns a KeyCount event into a deferred scroll of ZalsaViaView's
 * recyclerView. It acts only when the event's key equals the view's scrollEventId, its count is
 * non-negative, and the list uses a NewsGridLayoutManager.
 */
package app.widget.flow;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager;

import androidx.lifecycle.Observer;
import app.cache.model2.KeyCount;

public class ZalsaViaChangeObserver implements Observer<Object> {
    public final ZalsaViaView zalsaViaView;

    public ZalsaViaChangeObserver(ZalsaViaView zalsaViaView) {
        this.zalsaViaView = zalsaViaView;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(36557);
        // Every emitted value must be a KeyCount; any other type throws ClassCastException.
        KeyCount nameCount = (KeyCount) obj;
        AppMethodBeat.i(36553);
        ZalsaViaView zalsaViaView = this.zalsaViaView;
        if (zalsaViaView.recyclerView != null && TextUtils.equals(nameCount.key, zalsaViaView.scrollEventId) && nameCount.count >= 0 && (zalsaViaView.recyclerView.getLayoutManager() instanceof NewsGridLayoutManager)) {
            // Posting with zero delay runs the scroll on a later pass of the view's message queue
            // instead of inside this callback.
            zalsaViaView.recyclerView.postDelayed(new ResultDispatchRunnable(this, nameCount), 0L);
        }
        AppMethodBeat.o(36553);
        AppMethodBeat.o(36557);
    }
}
