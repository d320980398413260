/*
 * Ties a GameFragment to GameAdapter.GameAdapterListener; it overrides nothing, so every listener
 * method keeps the interface's own behaviour.
 */
package app.webgame.callbacks;

import app.game.guide.list.GameAdapter;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

public final class GameAdapterListenerHolder implements GameAdapter.GameAdapterListener {
    public final GameFragment fragment;

    public GameAdapterListenerHolder(GameFragment fragment) {
        this.fragment = fragment;
    }
}
