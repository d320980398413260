/*
 * Reacts to change events for a CollageVerFragment by refreshing the state of its filter red dot,
 * with the mode given at construction choosing one of two reactions. Mode 0 works out whether the
 * filter red-dot view should show, from the filter button's visibility and the red-dot registry,
 * and then asks the fragment's filterController to update its red dots. Mode 1 only tells that
 * controller to dismiss them. Both modes do nothing unless the fragment is visible, and any other
 * mode throws a NullPointerException through throw null.
 */
package unnamed;

import android.widget.ImageView;

import app.ui.binding.CaptionEditBinding;
import app.ui.binding.CaptionPanelBinding;
import app.collage.edit.CollageUtils;
import app.collage.edit.OverlayEffectController;
import app.base.reddot.RedDotManager;
import app.reddot.RedDotBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import eventbus.core.live.listener.ChangeListener;

public final class CollageStateObserver<T> implements ChangeListener<Object> {
    public final int mode;
    /**
     * Held as Object and cast to CollageVerFragment on each event in modes 0 and 1, so any other
     * object fails with a ClassCastException on the first change.
     */
    public final Object fragment;

    public CollageStateObserver(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override // eventbus.core.live.listener.ChangeListener
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            AppMethodBeat.i(36325);
            if (((CollageVerFragment) this.fragment).isVisible()) {
                OverlayEffectController overlayEffectController = ((CollageVerFragment) this.fragment).filterController;
                if (overlayEffectController != null) {
                    overlayEffectController.dismissFilterRedDots();
                }
            }
            AppMethodBeat.o(36325);
            return;
        }
        AppMethodBeat.i(36280);
        if (((CollageVerFragment) this.fragment).isVisible()) {
            CollageVerFragment collageVerFragment = (CollageVerFragment) this.fragment;
            AppMethodBeat.i(36776);
            AppMethodBeat.i(36559);
            ImageView imageView;
            // newBinding is read when CollageUtils.isNewCollage() is true and oldBinding
            // otherwise, and the same check picks the red-dot view below, so the button and the
            // dot come from the same layout.
            if (CollageUtils.isNewCollage()) {
                CaptionPanelBinding captionPanelBinding = collageVerFragment.newBinding;
                imageView = captionPanelBinding.ivSelectFilter;
            } else {
                CaptionEditBinding captionEditBinding = collageVerFragment.oldBinding;
                imageView = captionEditBinding.ivSelectFilter;
            }
            ImageView imageView2;
            if (CollageUtils.isNewCollage()) {
                CaptionPanelBinding captionPanelBinding2 = collageVerFragment.newBinding;
                imageView2 = captionPanelBinding2.filterRedDot;
            } else {
                CaptionEditBinding captionEditBinding2 = collageVerFragment.oldBinding;
                imageView2 = captionEditBinding2.filterRedDot;
            }
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. A button that is not visible always
            // hides its dot; otherwise the dot shows only when the registry has an entry at
            // position 10 whose needsAttention() is true, so a missing entry also hides it.
            if (imageView.getVisibility() != 0) {
                imageView2.setVisibility(8);
                AppMethodBeat.o(36559);
            } else {
                RedDotBean findRedDotByPosition = RedDotManager.Companion.getInstance().findRedDotByPosition(10);
                imageView2.setVisibility(findRedDotByPosition != null && findRedDotByPosition.needsAttention() ? 0 : 8);
                AppMethodBeat.o(36559);
            }
            AppMethodBeat.o(36776);
            // The controller is read again from the fragment and may be null, in which case only
            // the dot view was changed.
            OverlayEffectController overlayEffectController2 = ((CollageVerFragment) this.fragment).filterController;
            if (overlayEffectController2 != null) {
                overlayEffectController2.updateRedDots();
            }
        }
        AppMethodBeat.o(36280);
    }
}
