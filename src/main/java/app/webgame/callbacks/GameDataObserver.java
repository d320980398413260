/*
 * Reacts to a Boolean LiveData value. On true, it starts the first game of the first section in
 * the adapter data, resets the adapter's guide, adds that game to history, reports the click and
 * turns the guide off in GuideCounter. False, or a missing first section, child list or first
 * game, changes nothing.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;

import com.app.game.data.model.GameItem;
import com.app.game.guide.GuideCounter;
import app.game.guide.WebGameTracker;
import app.game.guide.list.GameAdapter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameDataObserver implements Observer {
    public final GameFragment fragment;

    public GameDataObserver(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameFragment fragment = this.fragment;
        // Unboxing in the if below throws NullPointerException if the value posted is null.
        Boolean show = (Boolean) obj;
        AppMethodBeat.i(50256);
        if (show) {
            AppMethodBeat.i(50172);
            // mAdapter is read twice: first as a BaseQuickAdapter for its data list, then as a
            // GameAdapter for the guide and history calls.
            BaseQuickAdapter adapter = fragment.mAdapter;
            List data = adapter.data;
            // Start the first game of the first section
            GameItem firstSection = (GameItem) CollectionsKt.getOrNull(data, 0);
            if (firstSection != null) {
                List<GameItem> children = firstSection.children;
                if (children != null) {
                    GameItem firstGame = CollectionsKt.getOrNull(children, 0);
                    if (firstGame != null) {
                        fragment.playGame(firstGame);
                        GameAdapter gameAdapter = fragment.mAdapter;
                        AppMethodBeat.i(35530);
                        // The guide is reset and history updated only after playGame has been
                        // called with the same item.
                        gameAdapter.resetGuide();
                        gameAdapter.addToHistory(firstGame);
                        AppMethodBeat.o(35530);
                        WebGameTracker.INSTANCE.reportGameClick(firstGame.id, 1, firstGame.getName());
                        GuideCounter.INSTANCE.setGuideEnabled(false);
                    }
                }
            }
            AppMethodBeat.o(50172);
        }
        AppMethodBeat.o(50256);
    }
}
