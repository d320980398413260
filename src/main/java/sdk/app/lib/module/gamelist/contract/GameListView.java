package sdk.app.lib.module.gamelist.contract;

import sdk.app.base.game.list.view.IGameListView;

/** The game list screen: its games' taps and its loading overlay. */
public interface GameListView extends IGameListView {
    void showLoading(boolean isLoading);
}
