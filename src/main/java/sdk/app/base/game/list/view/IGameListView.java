package sdk.app.base.game.list.view;

import com.cocos.vs.core.bean.GameListBean;

/** A screen of games that hears a game's row tapped, with its place in the list. */
public interface IGameListView {
    void onGameClick(GameListBean.GameInfo gameInfo, int position);
}
