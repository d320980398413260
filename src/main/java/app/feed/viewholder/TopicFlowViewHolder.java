/*
 * Binds a topic card for view type 18. It applies a 16/9 ratio to the image container and loads
 * the topic image center-cropped to the item's width and height. The name text is filled from a
 * formatted resource containing the topic name. For any other view type the item is stored, but
 * the views are not changed.
 */
package app.feed.viewholder;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.resizableview.ResizeFrameLayout;

public class TopicFlowViewHolder extends BaseStaggeredViewHolder {
    public TopicFlowViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
        AppMethodBeat.i(24932);
        this.item = (ZalsaViaItem) baseFlowItem;
        if (getItemViewType() == 18) {
            setLayoutRatio(R.id.img_big_layout, 1.7777778f);
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) getView(R.id.img_big_layout);
            // Passing false selects the center-crop branch of loadImage, which sizes by the item's
            // dimensions rather than by the measured container.
            loadImage(R.id.img_big, this.item.getTopicImgUrl(), resizeFrameLayout, false);
            setText2(R.id.tv_name, getItemContext().getResources().getString(R.string.topic_name_start, new Object[]{this.item.getTopicName()}));
        }
        AppMethodBeat.o(24932);
    }

    @Override
    public int getImageLevel() {
        AppMethodBeat.i(24935);
        int imageLevel = super.getImageLevel();
        AppMethodBeat.o(24935);
        return imageLevel;
    }
}
