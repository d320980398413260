/*
 * Pushes each non-null list from the observed data into a ZalsaViaView through setNewData,
 * replacing what the view held before. A null posting is skipped, so the view keeps its current
 * items until a real list arrives.
 */
package app.topic.discover.listeners;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZalsaViaDataObserver implements Observer {
    public final ZalsaViaView zalsaViaView;

    public ZalsaViaDataObserver(ZalsaViaView zalsaViaView) {
        this.zalsaViaView = zalsaViaView;
    }

    @Override
    public final void onChanged(Object obj) {
        ZalsaViaView zalsaViaView = this.zalsaViaView;
        List list = (List) obj;
        AppMethodBeat.i(39939);
        Intrinsics.checkNotNullParameter(zalsaViaView, "$zalsaViaView");
        if (list != null) {
            AppMethodBeat.i(36778);
            zalsaViaView.setNewData(list);
            AppMethodBeat.o(36778);
        }
        AppMethodBeat.o(39939);
    }
}
