/*
 * Keeps a GameBackDialog and registers as a GameBackAdapter.GameBackListener, declaring no methods
 * of its own.
 */
package app.game.ui.widget;

import app.game.adapter.GameBackAdapter;

import com.alnevia.game.ui.view.GameBackDialog;

public final class GameBackDialogHolder implements GameBackAdapter.GameBackListener {
    public final GameBackDialog dialog;

    public GameBackDialogHolder(GameBackDialog gameBackDialog) {
        this.dialog = gameBackDialog;
    }
}
