/*
 * Backs one ad page of a sliding video pager as an Epoxy model: it supplies the ad item layout,
 * holds the ad's UI state, event, like animation helper and action listener, and passes visibility
 * state changes to an optional listener. The fluent setters call onMutation before writing a
 * field. addTo records the model with its controller, and the pre- and post-bind hooks then check
 * that its state has not changed since it was added. equals and hashCode compare state values, but
 * compare listeners only by whether they are set, and most overrides are wrapped in AppMethodBeat
 * trace calls.
 */
package com.alnevia.video.playvideo.ui.model;

import android.annotation.SuppressLint;

import app.playvideo.state.ZalsaViaItemUiState;
import app.slideup.callback.ItemActionListener;
import app.norteria.HeartAnimationHelper;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

@SuppressLint({"NonConstantResourceId"})
public class AdItemEpoxyModel_ extends AdItemEpoxyModel implements GeneratedModel {
    // Optional; when null, visibility state changes are dropped. Only whether it is set counts in
    // equals and hashCode.
    public OnModelVisibilityStateChangedListener<AdItemEpoxyModel_, ViewHolder> visibilityStateChangedListener;

    @Override
    public int getDefaultLayout() {
        return R.layout.slide_video_pager_ad_item;
    }

    // Percent and pixel visibility updates are only traced here and reach no listener; only the
    // state changes below are forwarded.
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder holder) {
        AppMethodBeat.i(4705);
        ViewHolder viewHolder = holder;
        AppMethodBeat.i(4596);
        AppMethodBeat.o(4596);
        AppMethodBeat.o(4705);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewHolder holder) {
        AppMethodBeat.i(4709);
        ViewHolder viewHolder = holder;
        AppMethodBeat.i(4588);
        // Read once into a local so the null check and the call use the same reference.
        OnModelVisibilityStateChangedListener<AdItemEpoxyModel_, ViewHolder> stateListener = this.visibilityStateChangedListener;
        if (stateListener != null) {
            stateListener.onVisibilityStateChanged(this, viewHolder, visibilityState);
        }
        AppMethodBeat.o(4588);
        AppMethodBeat.o(4709);
    }

    @Override
    public void unbind(ViewHolder holder) {
        AppMethodBeat.i(4581);
        super.unbind(holder);
        AppMethodBeat.o(4581);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        AppMethodBeat.i(4770);
        ViewHolder holder = (ViewHolder) object;
        AppMethodBeat.i(4573);
        // Runs after the holder is bound; if binding changed any state that equals and hashCode
        // see, Epoxy fails with this message at that position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AppMethodBeat.o(4573);
        AppMethodBeat.o(4770);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        AppMethodBeat.i(4772);
        ViewHolder holder = (ViewHolder) object;
        AppMethodBeat.i(4569);
        // Runs before binding and catches state changed by a setter after addTo, which would
        // otherwise go unseen by the controller's diffing.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        AppMethodBeat.o(4569);
        AppMethodBeat.o(4772);
    }

    @Override
    public void addTo(EpoxyController controller) {
        AppMethodBeat.i(4565);
        super.addTo(controller);
        // Must follow super.addTo so the model is already in the controller when its state is
        // recorded as the baseline for the bind checks.
        addWithDebugValidation(controller);
        AppMethodBeat.o(4565);
    }

    @Override
    public AdItemEpoxyModel_ id(long id) {
        AppMethodBeat.i(4759);
        AppMethodBeat.i(4627);
        // Overridden only to return this subtype so setter chains keep their type; the id is
        // stored by EpoxyModel.
        super.id(id);
        AppMethodBeat.o(4627);
        AppMethodBeat.o(4759);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(4685);
        if (this == obj) {
            AppMethodBeat.o(4685);
            return true;
        } else if (!(obj instanceof AdItemEpoxyModel_)) {
            AppMethodBeat.o(4685);
            return false;
        } else if (super.equals(obj)) {
            AdItemEpoxyModel_ adItemEpoxyModel_ = (AdItemEpoxyModel_) obj;
            // Listeners are compared only by whether they are set, so replacing one non-null
            // listener with another does not make two models differ.
            if ((this.visibilityStateChangedListener == null) != (adItemEpoxyModel_.visibilityStateChangedListener == null)) {
                AppMethodBeat.o(4685);
                return false;
            }
            ZalsaViaItemUiState.AdItemUiState adItem = this.item;
            if (adItem == null ? adItemEpoxyModel_.item != null : !adItem.equals(adItemEpoxyModel_.item)) {
                AppMethodBeat.o(4685);
                return false;
            }
            HeartAnimationHelper animHelper = this.likeRedAnimHelper;
            // Unlike the listeners, the animation helper is compared by value here.
            if (animHelper == null ? adItemEpoxyModel_.likeRedAnimHelper != null : !animHelper.equals(adItemEpoxyModel_.likeRedAnimHelper)) {
                AppMethodBeat.o(4685);
                return false;
            }
            Object itemEvent = this.event;
            if (itemEvent == null ? adItemEpoxyModel_.event != null : !itemEvent.equals(adItemEpoxyModel_.event)) {
                AppMethodBeat.o(4685);
                return false;
            }
            if ((this.listener == null) != (adItemEpoxyModel_.listener == null)) {
                AppMethodBeat.o(4685);
                return false;
            }
            AppMethodBeat.o(4685);
            return true;
        } else {
            AppMethodBeat.o(4685);
            return false;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(4696);
        // The zero terms add nothing, but each still multiplies by 31. A set visibility listener
        // adds 1 at this point, and five more multiplications by 31 follow, so it shifts the
        // result by 31^5 = 28629151. Larger values wrap in int arithmetic.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + 0) * 31;
        ZalsaViaItemUiState.AdItemUiState adItem = this.item;
        int i = 0;
        int hashCode2 = (hashCode + (adItem != null ? adItem.hashCode() : 0)) * 31;
        HeartAnimationHelper animHelper = this.likeRedAnimHelper;
        hashCode2 = (hashCode2 + (animHelper != null ? animHelper.hashCode() : 0)) * 31;
        Object itemEvent = this.event;
        hashCode2 = (hashCode2 + (itemEvent != null ? itemEvent.hashCode() : 0)) * 31;
        // The listener counts only by whether it is set: two models that differ only in having one
        // have hashes that differ by exactly 1.
        if (this.listener != null) {
            i = 1;
        }
        hashCode = hashCode2 + i;
        AppMethodBeat.o(4696);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(4701);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdItemEpoxyModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append(", likeRedAnimHelper=");
        stringBuilder.append(this.likeRedAnimHelper);
        stringBuilder.append(", event=");
        stringBuilder.append(this.event);
        stringBuilder.append(", listener=");
        stringBuilder.append(this.listener);
        stringBuilder.append("}");
        // The base model's own string is appended after the closing brace, not nested inside it.
        stringBuilder.append(super.toString());
        String stringBuilder2 = stringBuilder.toString();
        AppMethodBeat.o(4701);
        return stringBuilder2;
    }

    @Override
    public AdItemEpoxyModel_ id(CharSequence key) {
        // Returns this subtype so the id can begin a setter chain.
        super.id(key);
        return this;
    }

    public AdItemEpoxyModel_ item(ZalsaViaItemUiState.AdItemUiState item) {
        // onMutation comes before the write so that Epoxy can reject a change to a model already
        // added to a controller before the field changes.
        onMutation();
        this.item = item;
        return this;
    }

    public AdItemEpoxyModel_ event(Object event) {
        onMutation();
        this.event = event;
        return this;
    }

    public AdItemEpoxyModel_ adEventListener(ItemActionListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public AdItemEpoxyModel_ likeRedAnimHelper(HeartAnimationHelper likeRedAnimHelper) {
        onMutation();
        this.likeRedAnimHelper = likeRedAnimHelper;
        return this;
    }

    public AdItemEpoxyModel_ stateListener(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    // A null listener leaves the model's own click handling on the views.
    public AdItemEpoxyModel_ clickListener(OnModelClickListener<AdItemEpoxyModel_, ViewHolder> listener) {
        onMutation();
        // The wrapper lets the listener receive this model, its holder, the clicked view and the
        // position, not a bare view click.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
