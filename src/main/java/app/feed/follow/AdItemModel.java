/*
 * Adds Epoxy's generated-model hooks to SlideAdModel so one ad page of the slide video pager can
 * be placed in an Epoxy list. addTo registers the model with the controller and records its state
 * at that point. The pre-bind and post-bind hooks then check that the state has not changed since.
 * Visibility-state changes go to the optional listener3. equals and hashCode cover the item, both
 * helpers and which listeners are present, and these decide whether Epoxy rebinds the page. Where
 * trace enter/exit calls appear, each return path closes them in reverse order.
 */
package app.feed.follow;

import app.ui.state.item.ListItem;
import app.playvideo.state.ZalsaViaItemUiState;
import app.norteria.HeartAnimationHelper;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdItemModel extends SlideAdModel implements GeneratedModel {
    /**
     * Optional listener; when null, visibility-state changes are dropped. equals and hashCode
     * count only whether it is set, so replacing one listener with another does not make two
     * models differ.
     */
    public OnModelVisibilityStateChangedListener<AdItemModel, AdViewHolder> listener3;

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AdViewHolder epoxyHolder) {
        AppMethodBeat.i(22515);
        AdViewHolder adViewHolder = epoxyHolder;
        AppMethodBeat.i(22352);
        AppMethodBeat.o(22352);
        AppMethodBeat.o(22515);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AdViewHolder epoxyHolder) {
        AppMethodBeat.i(22521);
        AdViewHolder adViewHolder = epoxyHolder;
        AppMethodBeat.i(22342);
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnModelVisibilityStateChangedListener<AdItemModel, AdViewHolder> visibilityListener = this.listener3;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, adViewHolder, visibilityState);
        }
        AppMethodBeat.o(22342);
        AppMethodBeat.o(22521);
    }

    @Override
    public int getDefaultLayout() {
        // Epoxy inflates this layout for the model when no other layout has been set.
        return R.layout.slide_video_pager_ad_item;
    }

    @Override
    public EpoxyModel id(long j) {
        AppMethodBeat.i(22596);
        AppMethodBeat.i(22424);
        // Delegates to the base id setter and returns this, so setter calls can be chained.
        super.id(j);
        AppMethodBeat.o(22424);
        AppMethodBeat.o(22596);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        AppMethodBeat.i(22619);
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        AppMethodBeat.i(22311);
        // Epoxy throws with this message if the model's state differs from what was recorded when
        // addTo ran. Assigning any field that hashCode covers after adding the model trips this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        AppMethodBeat.o(22311);
        AppMethodBeat.o(22619);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        AppMethodBeat.i(22614);
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        AppMethodBeat.i(22316);
        // Runs the same check after binding, so it also catches fields changed inside the bind
        // call itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        AppMethodBeat.o(22316);
        AppMethodBeat.o(22614);
    }

    /**
     * The untyped overloads come from the compiler as bridges to this one.
     */
    @Override
    public void unbind(AdViewHolder adViewHolder) {
        AppMethodBeat.i(22327);
        super.unbind(adViewHolder);
        AppMethodBeat.o(22327);
    }

    @Override
    public void addTo(EpoxyController controller) {
        AppMethodBeat.i(22307);
        // The base addTo runs first. addWithDebugValidation then records the state that the
        // pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
        AppMethodBeat.o(22307);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(22498);
        // The identity shortcut returns true before any field is compared.
        if (obj == this) {
            AppMethodBeat.o(22498);
            return true;
        } else if (!(obj instanceof AdItemModel)) {
            AppMethodBeat.o(22498);
            return false;
        } else if (super.equals(obj)) {
            AdItemModel adItemModel = (AdItemModel) obj;
            // Only the presence of listeners matters here. With both listener3 values set to
            // different objects, the comparison continues; with one set and one null, it returns
            // false.
            if ((this.listener3 == null) != (adItemModel.listener3 == null)) {
                AppMethodBeat.o(22498);
                return false;
            } else if (this.item != null ? !this.item.equals(adItemModel.item) : adItemModel.item != null) {
                AppMethodBeat.o(22498);
                return false;
            } else if (this.likeRedAnimHelper != null ? !this.likeRedAnimHelper.equals(adItemModel.likeRedAnimHelper) : adItemModel.likeRedAnimHelper != null) {
                AppMethodBeat.o(22498);
                return false;
            } else if (this.eventHelper != null ? !this.eventHelper.equals(adItemModel.eventHelper) : adItemModel.eventHelper != null) {
                AppMethodBeat.o(22498);
                return false;
            } else if ((this.listener == null) != (adItemModel.listener == null)) {
                AppMethodBeat.o(22498);
                return false;
            } else if ((this.clickListener == null) != (adItemModel.clickListener == null)) {
                AppMethodBeat.o(22498);
                return false;
            } else {
                AppMethodBeat.o(22498);
                return true;
            }
        } else {
            AppMethodBeat.o(22498);
            return false;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(22506);
        // Mirrors equals: each listener adds 1 or 0, and the literal 0 terms only keep the chain
        // of multiplications by 31. Example: a super hash of 0 with listener3 set gives 961 before
        // item is added. Overflow wraps silently but gives the same result every time.
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + (this.listener3 != null ? 1 : 0)) * 31 + 0) * 31;
        ZalsaViaItemUiState item = this.item;
        hashCode = (hashCode + (item != null ? item.hashCode() : 0)) * 31;
        HeartAnimationHelper heartAnimationHelper = this.likeRedAnimHelper;
        hashCode = (hashCode + (heartAnimationHelper != null ? heartAnimationHelper.hashCode() : 0)) * 31;
        ListItem eventHelper = this.eventHelper;
        hashCode = ((hashCode + (eventHelper != null ? eventHelper.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
        AppMethodBeat.o(22506);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        AppMethodBeat.i(22511);
        // listener3 is not printed. The base class's text is appended after the closing brace.
        stringBuilder.append("AdItemEpoxyModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append(", likeRedAnimHelper=");
        stringBuilder.append(this.likeRedAnimHelper);
        stringBuilder.append(", event=");
        stringBuilder.append(this.eventHelper);
        stringBuilder.append(", listener=");
        stringBuilder.append(this.listener);
        stringBuilder.append(", clickListener=");
        stringBuilder.append(this.clickListener);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        String stringBuilder2 = stringBuilder.toString();
        AppMethodBeat.o(22511);
        return stringBuilder2;
    }
}
