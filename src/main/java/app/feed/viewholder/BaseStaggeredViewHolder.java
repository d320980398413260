/*
 * Shared base for staggered feed cards. It holds the bound item and a corner radius read from
 * resources, and picks an image level from the adapter position. It loads an item image either at
 * the container's measured size or center-cropped to the item's own width and height. Subclasses
 * must assign item in bindItem before calling loadImage, because the center-crop branch reads the
 * item's dimensions.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.util.ImageLoadUtils;

public abstract class BaseStaggeredViewHolder extends FlowItemViewHolder {
    public int imgRadius;
    public ZalsaViaItem item;

    public BaseStaggeredViewHolder(View view) {
        super(view);
        this.imgRadius = getItemContext().getResources().getDimensionPixelSize(R.dimen.staggered_flow_img_radius2);
    }

    public int getImageLevel() {
        int layoutPosition = getLayoutPosition();
        // A position of -1 is mapped to 7 so that it yields level 0. Other positions cycle through
        // levels 0 to 6; for example, position 9 gives 9 % 7 = 2.
        if (layoutPosition == -1) {
            layoutPosition = 7;
        }
        return layoutPosition % 7;
    }

    public void loadImage(int i, String str, ResizeFrameLayout resizeFrameLayout, boolean z) {
        ImageView imageView = (ImageView) getView(i);
        int contentWidth = resizeFrameLayout.getContentWidth();
        int calculateContentHeight = resizeFrameLayout.getCalculateContentHeight();
        imageView.setImageLevel(getImageLevel());
        if (z) {
            // When the container reports no positive width, the image loads without target
            // dimensions instead of with a zero size.
            if (contentWidth > 0) {
                ImageLoadUtils.loadDrawableDefault(imageView, str, R.drawable.staggered_no_corner_img_default, true, contentWidth, calculateContentHeight, false);
            } else {
                ImageLoadUtils.loadDrawableSimple(imageView, str, R.drawable.staggered_no_corner_img_default, true, false);
            }
        } else {
            ImageLoadUtils.loadCenterCropImage(imageView, str, R.drawable.staggered_no_corner_img_default, this.item.getWidth(), this.item.getHeight());
        }
    }
}
