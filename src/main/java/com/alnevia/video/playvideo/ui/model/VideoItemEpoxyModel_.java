/*
 * Backs one video page of a sliding video pager as an Epoxy model: it supplies the video item
 * layout, holds the video UI state, the list-wide SlideListUiState, an event, an ItemController
 * listener and a like animation helper, and passes visibility state changes to an optional
 * listener. Each fluent setter calls onMutation before it writes a field. addTo records the model
 * with its controller, and the bind hooks check that nothing changed after that. equals and
 * hashCode compare the item, list state and event by value, but compare the listeners and the
 * animation helper only by whether they are set.
 */
package com.alnevia.video.playvideo.ui.model;

import android.annotation.SuppressLint;

import android.view.View;

import app.norteria.HeartAnimationHelper;
import app.playvideo.state.SlideListUiState;
import app.playvideo.state.ZalsaViaItemUiState;
import app.slideup.callback.ItemController;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

@SuppressLint({"NonConstantResourceId"})
public class VideoItemEpoxyModel_ extends VideoItemEpoxyModel implements GeneratedModel {
    // Optional; when null, state changes are dropped. Only whether it is set affects equals and
    // hashCode.
    public OnModelVisibilityStateChangedListener<VideoItemEpoxyModel_, HolderViewBinder> visibilityStateChangedListener;

    @Override
    public int getDefaultLayout() {
        return com.funnypuri.client.R.layout.slide_video_pager_item;
    }

    // Fine-grained visibility updates are only traced here and reach no listener; only state
    // changes below are forwarded.
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HolderViewBinder holder) {
        AppMethodBeat.i(4697);
        HolderViewBinder binder = holder;
        AppMethodBeat.i(4591);
        AppMethodBeat.o(4591);
        AppMethodBeat.o(4697);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HolderViewBinder holder) {
        AppMethodBeat.i(4700);
        HolderViewBinder binder = holder;
        AppMethodBeat.i(4582);
        // Copied to a local so the null check and the call see the same reference.
        OnModelVisibilityStateChangedListener<VideoItemEpoxyModel_, HolderViewBinder> stateListener = this.visibilityStateChangedListener;
        if (stateListener != null) {
            stateListener.onVisibilityStateChanged(this, binder, visibilityState);
        }
        AppMethodBeat.o(4582);
        AppMethodBeat.o(4700);
    }

    @Override
    public void unbind(HolderViewBinder holderViewBinder) {
        AppMethodBeat.i(4574);
        super.unbind(holderViewBinder);
        AppMethodBeat.o(4574);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        AppMethodBeat.i(4760);
        HolderViewBinder binder = (HolderViewBinder) object;
        AppMethodBeat.i(4568);
        // After binding, Epoxy compares the current state with the state recorded at addTo and
        // fails with this message if binding changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AppMethodBeat.o(4568);
        AppMethodBeat.o(4760);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        AppMethodBeat.i(4763);
        HolderViewBinder binder = (HolderViewBinder) object;
        AppMethodBeat.i(4564);
        // Before binding, the same check catches a setter call made after the model was added to
        // the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        AppMethodBeat.o(4564);
        AppMethodBeat.o(4763);
    }

    @Override
    public void addTo(EpoxyController controller) {
        AppMethodBeat.i(4561);
        super.addTo(controller);
        // Has to come after super.addTo: it records the model's state as the baseline for the two
        // bind-time checks.
        addWithDebugValidation(controller);
        AppMethodBeat.o(4561);
    }

    @Override
    public VideoItemEpoxyModel_ id(long id) {
        AppMethodBeat.i(4747);
        AppMethodBeat.i(4628);
        // Delegates to EpoxyModel but returns this subtype so chained setters stay typed.
        super.id(id);
        AppMethodBeat.o(4628);
        AppMethodBeat.o(4747);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(4678);
        if (this == obj) {
            AppMethodBeat.o(4678);
            return true;
        } else if (!(obj instanceof VideoItemEpoxyModel_)) {
            AppMethodBeat.o(4678);
            return false;
        } else if (super.equals(obj)) {
            VideoItemEpoxyModel_ videoItemEpoxyModel_ = (VideoItemEpoxyModel_) obj;
            // Listeners count only by whether they are set, so a fresh listener instance with the
            // same state does not make the models unequal.
            if ((this.visibilityStateChangedListener == null) != (videoItemEpoxyModel_.visibilityStateChangedListener == null)) {
                AppMethodBeat.o(4678);
                return false;
            }
            ZalsaViaItemUiState.VideoItemUiState videoItem = this.item;
            if (videoItem == null ? videoItemEpoxyModel_.item != null : !videoItem.equals(videoItemEpoxyModel_.item)) {
                AppMethodBeat.o(4678);
                return false;
            }
            SlideListUiState listState = this.slideListState;
            // The list-wide state is compared by value, so any change in it makes every video
            // model using it differ from its previous copy.
            if (listState == null ? videoItemEpoxyModel_.slideListState != null : !listState.equals(videoItemEpoxyModel_.slideListState)) {
                AppMethodBeat.o(4678);
                return false;
            }
            Object itemEvent = this.event;
            if (itemEvent == null ? videoItemEpoxyModel_.event != null : !itemEvent.equals(videoItemEpoxyModel_.event)) {
                AppMethodBeat.o(4678);
                return false;
            }
            // The animation helper, unlike in the ad model, is also compared only by whether it is
            // set, so replacing one helper with another leaves the models equal.
            if ((this.listener == null) != (videoItemEpoxyModel_.listener == null)) {
                AppMethodBeat.o(4678);
                return false;
            } else if ((this.likeRedAnimHelper == null) != (videoItemEpoxyModel_.likeRedAnimHelper == null)) {
                AppMethodBeat.o(4678);
                return false;
            } else {
                AppMethodBeat.o(4678);
                return true;
            }
        } else {
            AppMethodBeat.o(4678);
            return false;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(4688);
        // Each zero term adds nothing but still multiplies by 31. The visibility listener's 1 is
        // followed by six multiplications by 31 in total, shifting the result by 31^6 = 887503681.
        // Sums past the int range wrap.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + 0) * 31;
        ZalsaViaItemUiState.VideoItemUiState videoItem = this.item;
        int hashCode2 = (hashCode + (videoItem != null ? videoItem.hashCode() : 0)) * 31;
        SlideListUiState listState = this.slideListState;
        hashCode2 = (hashCode2 + (listState != null ? listState.hashCode() : 0)) * 31;
        Object itemEvent = this.event;
        hashCode2 = (hashCode2 + (itemEvent != null ? itemEvent.hashCode() : 0)) * 31;
        // The listener's 1 is multiplied once more by 31 on the next line, so it shifts the hash
        // by 31, while a set animation helper adds exactly 1.
        hashCode2 += this.listener != null ? 1 : 0;
        hashCode = (hashCode2 * 31) + (this.likeRedAnimHelper == null ? 0 : 1);
        AppMethodBeat.o(4688);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(4693);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VideoItemEpoxyModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append(", slideListState=");
        stringBuilder.append(this.slideListState);
        stringBuilder.append(", event=");
        stringBuilder.append(this.event);
        stringBuilder.append(", listener=");
        stringBuilder.append(this.listener);
        stringBuilder.append(", likeRedAnimHelper=");
        stringBuilder.append(this.likeRedAnimHelper);
        stringBuilder.append("}");
        // The base model's string follows the closing brace.
        stringBuilder.append(super.toString());
        String stringBuilder2 = stringBuilder.toString();
        AppMethodBeat.o(4693);
        return stringBuilder2;
    }

    @Override
    public VideoItemEpoxyModel_ id(CharSequence key) {
        // Returns this subtype so a key-based id can start a setter chain.
        super.id(key);
        return this;
    }

    public VideoItemEpoxyModel_ item(ZalsaViaItemUiState.VideoItemUiState item) {
        // onMutation runs before the write so Epoxy can reject a change to a model that was
        // already added, before the field changes.
        onMutation();
        this.item = item;
        return this;
    }

    // The setter is named playConfig but writes slideListState, the field that equals, hashCode
    // and toString read.
    public VideoItemEpoxyModel_ playConfig(SlideListUiState slideListState) {
        onMutation();
        this.slideListState = slideListState;
        return this;
    }

    public VideoItemEpoxyModel_ event(Object event) {
        onMutation();
        this.event = event;
        return this;
    }

    public VideoItemEpoxyModel_ videoEventListener(ItemController listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public VideoItemEpoxyModel_ likeRedAnimHelper(HeartAnimationHelper likeRedAnimHelper) {
        onMutation();
        this.likeRedAnimHelper = likeRedAnimHelper;
        return this;
    }

    public VideoItemEpoxyModel_ stateListener(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    // A null listener clears the click listener; otherwise clicks reach it with this model.
    public VideoItemEpoxyModel_ clickListener(OnModelClickListener<VideoItemEpoxyModel_, HolderViewBinder> listener) {
        onMutation();
        // Wrapping passes this model, its holder, the clicked view and the adapter position to the
        // listener.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
