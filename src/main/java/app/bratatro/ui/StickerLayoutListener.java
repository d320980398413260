/*
 * Layout listener that, on a global layout pass, unregisters itself from the fragment's
 * recyclerView and then has BrataTroFragment update its visible items.
 */
package app.bratatro.ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

public final class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BrataTroFragment fragment;

    public StickerLayoutListener(BrataTroFragment brataTroFragment) {
        this.fragment = brataTroFragment;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(35863);
        BrataTroFragment brataTroFragment = this.fragment;
        int i = R$id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) brataTroFragment.getViewById(i);
        // If getViewById returns null, the listener cannot be removed and stays registered, so it
        // runs again on later layouts.
        ViewTreeObserver viewTreeObserver = recyclerView != null ? recyclerView.getViewTreeObserver() : null;
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        BrataTroFragment.updateVisibleItems(this.fragment);
        AppMethodBeat.o(35863);
    }
}
