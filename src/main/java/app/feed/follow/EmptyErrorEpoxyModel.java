/*
 * Epoxy model for the follow feed's error state. It inflates the empty/error layout and adds bind
 * checks, equality, hashing, a debug string and visibility forwarding on top of
 * EmptyAndRetryEpoxyModel. The controller calls addTo, then handlePreBind, then handlePostBind.
 * Both bind checks compare the model's current state with the state recorded when it was added, so
 * Epoxy's validation catches a model that is changed after being added. Equality and hashing look
 * only at whether each listener is set, not at which listener object it is.
 */
package app.feed.follow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.model.EmptyAndRetryEpoxyModel;

import java.util.Objects;

public class EmptyErrorEpoxyModel extends EmptyAndRetryEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
    /**
     * Optional visibility-state callback. When it is null, onVisibilityStateChanged only traces.
     */
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelBoundListener;

    @Override
    public void handlePostBind(Object obj, int i) {
        AppMethodBeat.i(22545);
        Holder holder = (Holder) obj;
        AppMethodBeat.i(22304);
        // This check runs after binding, so a model that changes itself inside its own bind call
        // is detected. i is the position handed to the check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        AppMethodBeat.o(22304);
        AppMethodBeat.o(22545);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        AppMethodBeat.i(22551);
        Holder holder = (Holder) obj;
        AppMethodBeat.i(22300);
        // This check runs before binding and catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
        AppMethodBeat.o(22300);
        AppMethodBeat.o(22551);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        AppMethodBeat.i(22298);
        super.addTo(controller);
        // super.addTo registers the model first. addWithDebugValidation then records the state
        // that the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller);
        AppMethodBeat.o(22298);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(22432);
        // Each return path calls AppMethodBeat.o before leaving, so every traced entry is closed.
        if (obj == this) {
            AppMethodBeat.o(22432);
            return true;
        } else if (!(obj instanceof EmptyErrorEpoxyModel)) {
            AppMethodBeat.o(22432);
            return false;
        } else if (!super.equals(obj)) {
            AppMethodBeat.o(22432);
            return false;
        } else {
            EmptyErrorEpoxyModel emptyErrorEpoxyModel = (EmptyErrorEpoxyModel) obj;
            Objects.requireNonNull(emptyErrorEpoxyModel);
            // Listeners are compared only by presence. Two models holding different non-null
            // listeners are equal, so Epoxy's diffing does not see a swapped listener as a change.
            if ((this.onModelBoundListener == null) != (emptyErrorEpoxyModel.onModelBoundListener == null)) {
                AppMethodBeat.o(22432);
                return false;
            } else if ((this.listener == null) != (emptyErrorEpoxyModel.listener == null)) {
                AppMethodBeat.o(22432);
                return false;
            } else {
                AppMethodBeat.o(22432);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(22439);
        // Follows equals: the added zeros leave the value unchanged, and each listener adds only 1
        // or 0. With super hash h, only listener set gives h·31^5 + 1, while only
        // onModelBoundListener set gives h·31^5 + 961.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
                + (this.listener != null ? 1 : 0);
        AppMethodBeat.o(22439);
        return hashCode;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        // Calls super.id and returns this, so calls can be chained.
        AppMethodBeat.i(22522);
        AppMethodBeat.i(22360);
        super.id(id);
        AppMethodBeat.o(22360);
        AppMethodBeat.o(22522);
        return this;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(22443);
        // Prints only listener inside the braces, then appends the base model's own string.
        StringBuilder sb = new StringBuilder("EmptyAndRetryEpoxyModel_{listener=");
        sb.append(this.listener);
        sb.append("}");
        sb.append(super.toString());
        String result = sb.toString();
        AppMethodBeat.o(22443);
        return result;
    }

    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22459);
        Holder holder = (Holder) epoxyHolder;
        AppMethodBeat.i(22315);
        AppMethodBeat.o(22315);
        AppMethodBeat.o(22459);
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22449);
        Holder holder = (Holder) epoxyHolder;
        AppMethodBeat.i(22338);
        AppMethodBeat.o(22338);
        AppMethodBeat.o(22449);
    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22454);
        Holder holder = (Holder) epoxyHolder;
        AppMethodBeat.i(22326);
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onVisibilityStateChanged(this, holder, i);
        }
        AppMethodBeat.o(22326);
        AppMethodBeat.o(22454);
    }

    @Override
    public int getDefaultLayout() {
        // By default Epoxy uses this layout id both to inflate the view and as the model's view
        // type.
        return R.layout.empty_layout_error_popular;
    }
}
