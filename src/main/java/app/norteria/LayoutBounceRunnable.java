/*
 * Shrinks the item view's action layout to 80% on both axes and lowers it by a tenth of its
 * measured height. It then tags the layout "isChange".
 */
package app.norteria;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class LayoutBounceRunnable implements Runnable {
    public final VideoPagerItemView itemView;

    public LayoutBounceRunnable(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(32957);
        LinearLayout linearLayout = this.itemView.viewHolder.actionLayout;
        // Needs a measured layout, and each run shifts Y again. A 200 px layout drops 20 px per
        // run. With the default center pivot this drop keeps its bottom edge in place.
        linearLayout.setY(linearLayout.getY() + (this.itemView.viewHolder.actionLayout.getMeasuredHeight() * 0.1f));
        this.itemView.viewHolder.actionLayout.setScaleX(0.8f);
        this.itemView.viewHolder.actionLayout.setScaleY(0.8f);
        this.itemView.viewHolder.actionLayout.setTag("isChange");
        AppMethodBeat.o(32957);
    }
}
