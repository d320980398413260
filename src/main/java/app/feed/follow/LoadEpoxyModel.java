/*
 * Epoxy model for the follow feed's centered loading indicator. It adds bind checks, equality,
 * hashing, a debug string and visibility forwarding on top of LoadModelBase. The controller calls
 * addTo, then handlePreBind, then handlePostBind. Both checks compare the model with the state
 * recorded at addTo, so a model changed after being added is caught. Binding starts the Lottie
 * animation in LoadModelBase, and unbind here cancels it.
 */
package app.feed.follow;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.feed.follow.LoadModelBase.LoadHolder;

public class LoadEpoxyModel extends LoadModelBase implements com.airbnb.epoxy.GeneratedModel {

    /**
     * Optional visibility-state callback. Equality and hashing record only whether it is set.
     */
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelBoundListener;

    @Override
    public void handlePostBind(Object obj, int i) {
        AppMethodBeat.i(22528);
        LoadHolder loadHolder = (LoadHolder) obj;
        AppMethodBeat.i(22303);
        // Runs after binding, so a model that changes itself during its own bind is detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        AppMethodBeat.o(22303);
        AppMethodBeat.o(22528);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        AppMethodBeat.i(22533);
        LoadHolder loadHolder = (LoadHolder) obj;
        AppMethodBeat.i(22299);
        // Runs before binding and catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
        AppMethodBeat.o(22299);
        AppMethodBeat.o(22533);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        AppMethodBeat.i(22297);
        super.addTo(controller);
        // Registers the model first, then records the baseline state that the two bind checks
        // compare against.
        addWithDebugValidation(controller);
        AppMethodBeat.o(22297);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(22419);
        if (obj == this) {
            AppMethodBeat.o(22419);
            return true;
        } else if (!(obj instanceof LoadEpoxyModel)) {
            AppMethodBeat.o(22419);
            return false;
        } else if (!super.equals(obj)) {
            AppMethodBeat.o(22419);
            return false;
        } else {
            LoadEpoxyModel loadEpoxyModel = (LoadEpoxyModel) obj;
            Objects.requireNonNull(loadEpoxyModel);
            // This presence check is the only field this class compares. Everything else comes
            // from super.equals.
            if ((this.onModelBoundListener == null) != (loadEpoxyModel.onModelBoundListener == null)) {
                AppMethodBeat.o(22419);
                return false;
            }
            AppMethodBeat.o(22419);
            return true;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(22423);
        // With super hash h, this works out to h·31^4 + 31 when onModelBoundListener is set and
        // h·31^4 when it is not. It matches equals, so equal models hash equally.
        int hashCode = (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + 0;
        AppMethodBeat.o(22423);
        return hashCode;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        AppMethodBeat.i(22507);
        AppMethodBeat.i(22347);
        super.id(id);
        AppMethodBeat.o(22347);
        AppMethodBeat.o(22507);
        return this;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(22428);
        // The braces are empty because no fields are printed. The base model's string follows.
        StringBuilder sb = new StringBuilder("LoadEpoxyModel_{}");
        sb.append(super.toString());
        String result = sb.toString();
        AppMethodBeat.o(22428);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        // This is the same layout that LoadModelBase.createNewHolder inflates directly, so the
        // view type and the inflated view agree.
        return R.layout.layout_center_load_popular;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22435);
        // The visibility sizes are ignored. Only state changes are forwarded.
        LoadHolder loadHolder = (LoadHolder) epoxyHolder;
        AppMethodBeat.i(22336);
        AppMethodBeat.o(22336);
        AppMethodBeat.o(22435);
    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22441);
        LoadHolder loadHolder = (LoadHolder) epoxyHolder;
        AppMethodBeat.i(22324);
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener boundListener = this.onModelBoundListener;
        // Forwards only when a callback is set, passing this model, the holder and the new state.
        if (boundListener != null) {
            boundListener.onVisibilityStateChanged(this, loadHolder, i);
        }
        AppMethodBeat.o(22324);
        AppMethodBeat.o(22441);
    }

    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder epoxyHolder) {
        AppMethodBeat.i(22445);
        LoadHolder loadHolder = (LoadHolder) epoxyHolder;
        AppMethodBeat.i(22313);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadHolder, "holder");
        // Cancels the loading animation that bind started, so a recycled holder does not keep it
        // running.
        loadHolder.getLoadView().cancelAnimation();
        AppMethodBeat.o(22313);
        AppMethodBeat.o(22445);
    }
}
