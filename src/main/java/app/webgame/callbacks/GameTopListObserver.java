/*
 * Puts each non-empty list into adapter section 0, separate from sections 1 and 3 that
 * GameListObserver fills. An empty list leaves that section as it was.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;

import app.game.guide.list.GameAdapter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import java.util.List;

public final class GameTopListObserver implements Observer {
    public final GameFragment fragment;

    public GameTopListObserver(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameFragment fragment = this.fragment;
        List list = (List) obj;
        AppMethodBeat.i(50260);
        if (!list.isEmpty()) {
            GameAdapter adapter = fragment.mAdapter;
            adapter.setSectionData(0, list);
        }
        AppMethodBeat.o(50260);
    }
}
