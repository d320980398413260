/*
 * Epoxy model for one video item in the follow feed. It adds bind checks, diff equality, hashing,
 * a debug string and visibility forwarding on top of CommentItemModel. Item, follow state and item
 * binding are compared by value. Listener, cover helper, click listener and the visibility
 * callback count only by whether they are set. hashCode mirrors this and is what the pre-bind and
 * post-bind checks compare, so changing a value-compared field after addTo is caught by Epoxy's
 * validation.
 */
package app.feed.follow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.playvideo.state.ZalsaViaItemUiState;
import app.playvideo.state.SlideListUiState;
import app.ui.state.item.ListItem;

public class VideoItemEpoxyModel extends CommentItemModel implements com.airbnb.epoxy.GeneratedModel<CommentItemModel.ViewHolder> {

    /**
     * Typed visibility callback. Equality records only whether it is set.
     */
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<VideoItemEpoxyModel, ViewHolder> onModelBoundListener;

    @Override
    public void handlePostBind(ViewHolder obj, int i) {
        AppMethodBeat.i(22624);
        ViewHolder viewHolder = obj;
        AppMethodBeat.i(22312);
        // Runs after binding, so a model that changes itself during its own bind is detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        AppMethodBeat.o(22312);
        AppMethodBeat.o(22624);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewHolder obj, int i) {
        AppMethodBeat.i(22627);
        ViewHolder viewHolder = obj;
        AppMethodBeat.i(22308);
        // Runs before binding and catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
        AppMethodBeat.o(22308);
        AppMethodBeat.o(22627);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        AppMethodBeat.i(22301);
        super.addTo(controller);
        // Registers with the controller, then records the baseline state that the two bind checks
        // compare against.
        addWithDebugValidation(controller);
        AppMethodBeat.o(22301);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(22517);
        if (obj == this) {
            AppMethodBeat.o(22517);
            return true;
        } else if (!(obj instanceof VideoItemEpoxyModel)) {
            AppMethodBeat.o(22517);
            return false;
        } else if (!super.equals(obj)) {
            AppMethodBeat.o(22517);
            return false;
        } else {
            VideoItemEpoxyModel videoItemEpoxyModel = (VideoItemEpoxyModel) obj;
            Objects.requireNonNull(videoItemEpoxyModel);
            if ((this.onModelBoundListener == null) != (videoItemEpoxyModel.onModelBoundListener == null)) {
                AppMethodBeat.o(22517);
                return false;
            }
            ZalsaViaItemUiState.VideoItemUiState videoItemUiState = this.item;
            // Null-safe value comparison: two null items are equal, but a null item and a non-null
            // item are not.
            if (videoItemUiState != null ? !videoItemUiState.equals(videoItemEpoxyModel.item) : videoItemEpoxyModel.item != null) {
                AppMethodBeat.o(22517);
                return false;
            }
            SlideListUiState slideListUiState = this.getFollowState();
            // Follow state is compared the same null-safe way, using getFollowState on both sides.
            if (slideListUiState != null ? !slideListUiState.equals(videoItemEpoxyModel.getFollowState()) : videoItemEpoxyModel.getFollowState() != null) {
                AppMethodBeat.o(22517);
                return false;
            }
            ListItem listItem = this.getItemBinding();
            // The item binding is compared by value. The three checks after it compare only
            // presence.
            if (listItem != null ? !listItem.equals(videoItemEpoxyModel.getItemBinding()) : videoItemEpoxyModel.getItemBinding() != null) {
                AppMethodBeat.o(22517);
                return false;
            } else if ((this.getListener() == null) != (videoItemEpoxyModel.getListener() == null)) {
                AppMethodBeat.o(22517);
                return false;
            } else if ((this.getCoverHelper() == null) != (videoItemEpoxyModel.getCoverHelper() == null)) {
                AppMethodBeat.o(22517);
                return false;
            } else if ((this.getClickListener() == null) != (videoItemEpoxyModel.getClickListener() == null)) {
                AppMethodBeat.o(22517);
                return false;
            } else {
                AppMethodBeat.o(22517);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(22524);
        // With super hash h, this prefix is h·31^5 + 961 when onModelBoundListener is set and
        // h·31^5 when it is not, already multiplied for the next term.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31;
        ZalsaViaItemUiState.VideoItemUiState videoItemUiState = this.item;
        int i = 0;
        // The item's hash goes in by value, with null counting as 0, then the total is multiplied
        // by 31 before the follow state is added.
        int hashCode2 = (hashCode + (videoItemUiState != null ? videoItemUiState.hashCode() : 0)) * 31;
        SlideListUiState slideListUiState = this.getFollowState();
        int hashCode3 = (hashCode2 + (slideListUiState != null ? slideListUiState.hashCode() : 0)) * 31;
        ListItem listItem = this.getItemBinding();
        if (listItem != null) {
            i = listItem.hashCode();
        }
        AppMethodBeat.o(22524);
        // Adds the item binding hash, then 1 or 0 each for listener, cover helper and click
        // listener. This matches equals, so equal models hash equally. Int overflow simply wraps.
        return ((((((hashCode3 + i) * 31) + (this.getListener() != null ? 1 : 0)) * 31) + (this.getCoverHelper() != null ? 1 : 0)) * 31) + (this.getClickListener() != null ? 1 : 0);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel<ViewHolder> id(long id) {
        AppMethodBeat.i(22608);
        AppMethodBeat.i(22446);
        super.id(id);
        AppMethodBeat.o(22446);
        AppMethodBeat.o(22608);
        return this;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(22529);
        // The labels slideListState, event and likeRedAnimHelper print getFollowState,
        // getItemBinding and getCoverHelper respectively.
        StringBuilder sb = new StringBuilder("VideoItemEpoxyModel_{item=");
        sb.append(this.item);
        sb.append(", slideListState=");
        sb.append(this.getFollowState());
        sb.append(", event=");
        sb.append(this.getItemBinding());
        sb.append(", listener=");
        sb.append(this.getListener());
        sb.append(", likeRedAnimHelper=");
        sb.append(this.getCoverHelper());
        sb.append(", clickListener=");
        sb.append(this.getClickListener());
        sb.append("}");
        sb.append(super.toString());
        String result = sb.toString();
        AppMethodBeat.o(22529);
        return result;
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy uses this layout id for inflating and as the view type.
        return R.layout.slide_video_pager_item;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, ViewHolder epoxyHolder) {
        AppMethodBeat.i(22535);
        ViewHolder viewHolder = epoxyHolder;
        AppMethodBeat.i(22348);
        AppMethodBeat.o(22348);
        AppMethodBeat.o(22535);
    }

    @Override
    public void onVisibilityStateChanged(int i, ViewHolder epoxyHolder) {
        AppMethodBeat.i(22542);
        ViewHolder viewHolder = epoxyHolder;
        AppMethodBeat.i(22334);
        // The field is read once, so the null check and the call use the same callback.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<VideoItemEpoxyModel, ViewHolder> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onVisibilityStateChanged(this, viewHolder, i);
        }
        AppMethodBeat.o(22334);
        AppMethodBeat.o(22542);
    }

    @Override
    public void unbind(ViewHolder viewHolder) {
        AppMethodBeat.i(22323);
        // Delegates entirely to CommentItemModel.unbind.
        super.unbind(viewHolder);
        AppMethodBeat.o(22323);
    }
}
