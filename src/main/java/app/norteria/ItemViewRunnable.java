/*
 * Runnable that hides the item view's like guide; FadeInTitleRunnable creates one per item view
 * and posts it 4 seconds after fading the guide in.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

/**
 * 延迟隐藏引导提示
 *
 */
public class ItemViewRunnable implements Runnable {
    public final VideoPagerItemView itemView;

    public ItemViewRunnable(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        AppMethodBeat.i(22579);
        VideoPagerItemView itemView = this.itemView;
        int i=VideoPagerItemView.DEFAULT_VALUE;

        AppMethodBeat.i(27969);

        itemView.hideLikeGuide();

        AppMethodBeat.o(27969);

        AppMethodBeat.o(22579);
    }
}
