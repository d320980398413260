/*
 * A no-argument callback that acts only while the item's flow item is the one currently playing
 * and the holder has an ad button. In that case it fades the button out and stores the resulting
 * animator as the item view's pendingAnimator. Both paths return null.
 */
package app.norteria;

import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.ad.anim.AdButtonKt;

import kotlin.jvm.functions.Function0;

public final class BindButtonCallback implements Function0 {
    public final VideoPagerItemView itemView;

    public BindButtonCallback(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final Object invoke() {
        VideoPagerItemView itemView = this.itemView;

        AppMethodBeat.i(27861);
        if (AdButtonKt.isCurrentPlaying(itemView.flowItem)) {
            Button button2 = itemView.holder.adButton;
            // A missing button skips the fade and leaves pendingAnimator unchanged.
            if (button2 != null) {
                itemView.pendingAnimator = AdButtonKt.fadeOutAdButton(button2,
                        new PageCacheInitAction(itemView));
                AppMethodBeat.o(27861);
                return null;
            }
        }
        AppMethodBeat.o(27861);
        return null;
    }
}
