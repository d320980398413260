/*
 * Bound function reference used as a game click callback. Invoking it with a GameEntity calls
 * openGameDetail on the fragment given to the constructor and returns Unit.
 */
package app.webgame.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.cache.model.GameEntity;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Function reference to GameFragment.onGameItemClicked.
public final class GameItemClickHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public GameItemClickHandler(GameFragment gameFragment) {
        super(1, gameFragment, GameFragment.class, "onGameItemClicked", "onGameItemClicked(Lcom/alnevia/game/repository/data/GameEntity;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(41154);
        GameEntity gameEntity = (GameEntity) obj;
        AppMethodBeat.i(41159);
        // A null entity throws here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(gameEntity, "p1");
        GameFragment gameFragment = (GameFragment) this.receiver;
        int i = GameFragment.DEFAULT_POSITION;
        AppMethodBeat.i(41289);
        gameFragment.openGameDetail(gameEntity);
        AppMethodBeat.o(41289);
        AppMethodBeat.o(41159);
        // Unit is returned, so the result is never null and passes a null check like the one in
        // GameItemCallbackAdapter.
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41154);
        return unit;
    }
}
