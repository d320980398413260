/*
 * Shrinks the item view's bottom layout to 80%, shifts it down by a tenth of its measured height,
 * then tags it "isChange" to mark it as altered.
 */
package app.norteria;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class BottomBarBounceRunnable implements Runnable {
    public final VideoPagerItemView itemView;

    public BottomBarBounceRunnable(VideoPagerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {

        AppMethodBeat.i(22923);
        LinearLayout bottomView = itemView.holder.bottomLayout;
        float oriy = bottomView.getY();
        // A measured height of 200 at y 1000 gives y 1020; before measurement the height is 0 and
        // y stays put.
        bottomView.setY(oriy + itemView.holder.bottomLayout.getMeasuredHeight() * 0.1f);
        itemView.holder.bottomLayout.setScaleX(0.8f);
        itemView.holder.bottomLayout.setScaleY(0.8f);
        itemView.holder.bottomLayout.setTag("isChange");
        AppMethodBeat.o(22923);
    }
}
