package app.ui.holder;

import app.ui.marker.ItemMarker;

@Deprecated
public abstract class ItemHolder<U extends ItemMarker> {
    public U item;

    /**
     * Passes the given value, not the current item, to onDetach before clearing item.
     */
    public final void clearItem(U u) {
        onDetach(u);
        item = null;
    }

    public void setItem(U u) {
        item = u;
    }

    public void onDetach(U u) {
    }

    /** The page showing this holder's item was paused; subclasses stop what runs for it. */
    public void onPause(U u) {
    }

    /** The page showing this holder's item came back to the front. */
    public void onResume(U u) {
    }
}
