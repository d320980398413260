/*
 * Holds a game card item for a list row, narrowing any item it is given to the card model type.
 */
package app.game.cardview;

import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;

public final class GameCardBinder extends ItemHolder {

    public interface CardModel extends ItemMarker {}

    public GameCardBinder(int layoutId) {
    }

    @Override
    public void setItem(ItemMarker item) {
        // An item that is not a CardModel fails here with a ClassCastException.
        this.item = (CardModel) item;
    }
}
