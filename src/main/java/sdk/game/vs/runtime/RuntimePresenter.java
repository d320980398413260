package sdk.game.vs.runtime;

import android.content.Context;

import com.cocos.vs.h5.module.singlegame.GamePresenter;

/** The runtime game screen's presenter: the game box's calls that the H5 game screen makes. */
public class RuntimePresenter extends GamePresenter {
    public RuntimePresenter(Context context, RuntimeView view) {
        super(context, view);
    }
}
