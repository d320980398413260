package sdk.game.vs.runtime;

import com.cocos.vs.h5.module.singlegame.IGameView;

/** The runtime game screen as its presenter drives it: the same as the H5 game screen. */
public interface RuntimeView extends IGameView {
}
