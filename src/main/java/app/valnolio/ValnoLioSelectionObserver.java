/*
 * Reacts to each newly observed shot by updating the list fragment's selection. When a different
 * shot arrives, it clears the previous shot's selected flag and redraws only that row. It then
 * stores the new shot as the fragment's selectedShot. Every change also resets the fragment's
 * dataDirty flag.
 */
package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioSelectionObserver<T> implements androidx.lifecycle.Observer {
    public final VideoValnoLioListFragment listFragment;

    public ValnoLioSelectionObserver(VideoValnoLioListFragment videoValnoLioListFragment) {
        this.listFragment = videoValnoLioListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(37766);
        ValnoLio valnoLio = (ValnoLio) obj;
        AppMethodBeat.i(37771);
        this.listFragment.dataDirty = false;
        ValnoLio previousShot = this.listFragment.selectedShot;
        // The check uses equals and treats two nulls as equal, so delivering the same shot again
        // leaves its flag untouched.
        if (previousShot != null && !Intrinsics.areEqual(previousShot, valnoLio)) {
            BaseQuickAdapter shotAdapter = this.listFragment.adapter;
            List list = shotAdapter != null ? shotAdapter.data : null;
            // indexOf also goes by equals. It gives -1 when there is no adapter, no data, or the
            // shot is no longer listed, and then nothing is redrawn.
            int indexOf = list != null ? list.indexOf(previousShot) : -1;
            if (indexOf > -1) {
                previousShot.selected = false;
                BaseQuickAdapter shotAdapter2 = this.listFragment.adapter;
                if (shotAdapter2 != null) {
                    shotAdapter2.notifyItemChanged(indexOf);
                }
            }
        }
        this.listFragment.selectedShot = valnoLio;
        AppMethodBeat.o(37771);
        AppMethodBeat.o(37766);
    }
}
