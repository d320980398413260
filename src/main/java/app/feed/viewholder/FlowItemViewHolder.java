/*
 * Base holder for flow items. It provides an empty bind hook for subclasses to override, exposes
 * the item view's context, and applies an aspect ratio to a ResizeFrameLayout looked up by id.
 */
package app.feed.viewholder;

import android.content.Context;
import android.view.View;

import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.resizableview.ResizeFrameLayout;

public abstract class FlowItemViewHolder extends BaseQuickViewHolder {
    public FlowItemViewHolder(View view) {
        super(view);
    }

    public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
    }

    public Context getItemContext() {
        return this.itemView.getContext();
    }

    public void setLayoutRatio(int i, float f) {
        ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) getView(i);
        // A layout without that id is skipped without error.
        if (resizeFrameLayout != null) {
            resizeFrameLayout.setRatioXY(f);
        }
    }
}
