package app.main.feed.play.ui.model;

import app.feed.follow.LoadEpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The play page's loading placeholder: the feed's generated loading model, with the chained
 * setters the play-video controller builds it through.
 */
public class LoadingEpoxyModel_ extends LoadEpoxyModel {
    @Override
    public LoadingEpoxyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    // Called with each visibility-state change of the bound placeholder; null clears it.
    @SuppressWarnings("unchecked")
    public LoadingEpoxyModel_ stateListener(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }
}
