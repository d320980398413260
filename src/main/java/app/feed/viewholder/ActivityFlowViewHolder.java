/*
 * Binds a staggered-feed card for view type 19. It sizes the image container by the item's
 * adjusted ratio and loads the item image at the container's measured size. It then sets an
 * activity type badge and hides the name text. For any other view type the item is stored, but the
 * views are left as they were.
 */
package app.feed.viewholder;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.resizableview.ResizeFrameLayout;

public class ActivityFlowViewHolder extends BaseStaggeredViewHolder {
    public ActivityFlowViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
        AppMethodBeat.i(24897);
        this.item = (ZalsaViaItem) baseFlowItem;
        if (getItemViewType() == 19) {
            setLayoutRatio(R.id.img_big_layout, this.item.getAdjustImgRatio());
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) getView(R.id.img_big_layout);
            // Passing true selects the sized branch of loadImage. If the container has no positive
            // width yet, that branch falls back to an unsized load.
            loadImage(R.id.img_big, this.item.getImgUrl(), resizeFrameLayout, true);
            setImageResource2(R.id.iv_type, R.drawable.home_recommend_type_activity2);
            setVisible(R.id.tv_name, false);
        }
        AppMethodBeat.o(24897);
    }

    @Override
    public int getImageLevel() {
        AppMethodBeat.i(24899);
        int imageLevel = super.getImageLevel();
        AppMethodBeat.o(24899);
        return imageLevel;
    }
}
