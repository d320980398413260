package app.main.feed.play.ui.model;

import app.feed.follow.EmptyErrorEpoxyModel;
import app.slideup.callback.Dismissable;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The play page's load-failure placeholder with its refresh button: the feed's generated error
 * model, with the chained setters the play-video controller builds it through.
 */
public class ErrorEpoxyModel_ extends EmptyErrorEpoxyModel {
    @Override
    public ErrorEpoxyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    // The refresh button calls dismiss() on this listener.
    public ErrorEpoxyModel_ retryListener(Dismissable listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    // Called with each visibility-state change of the bound placeholder; null clears it.
    @SuppressWarnings("unchecked")
    public ErrorEpoxyModel_ stateListener(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }
}
