/*
 * Observes lists of GameEntity for a GameFragment and pushes them into that fragment's
 * GameCenterAdapter by section number. Mode 0 puts a non-empty list into section 0. Mode 1 splits
 * a non-empty list at the first mini-channel game. Entries before it go to section 1; that game
 * and all after it go to section 3. Each non-empty part is pushed. Then, only if the
 * GameViewModel's isLoading flag was false, mode 1 sets the flag to true and calls
 * onFirstPageLoaded. Empty lists change nothing, and other modes throw a NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.cache.model.GameEntity;
import app.tracking.EventTracker;
import app.game.util.GameListUtils;
import app.game.history.GameCenterAdapter;
import app.homepage.webgame.viewmodel.GameViewModel;
import app.util.AppUtilsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class GameListObserver<T> implements Observer {
    /**
     * Chooses the branch in onChanged. Only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * Cast to GameFragment in both modes, to reach its adapter and view model.
     */
    public final Object owner;

    public GameListObserver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(41160);
                List list = (List) obj;
                AppMethodBeat.i(41162);
                // An empty list skips both the section updates and the view-model step.
                if (!list.isEmpty()) {
                    GameFragment gameFragment = (GameFragment) this.owner;
                    GameCenterAdapter adapter = GameFragment.getAdapterOf(gameFragment);
                    AppMethodBeat.i(25408);
                    EventTracker eventTracker = GameListUtils.statsSink;
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    AppMethodBeat.i(58820);
                    // This stays -1 when no entry is a mini channel.
                    int miniChannelIndex = -1;
                    Iterator it = list.iterator();
                    int index = 0;
                    // The loop stops at the first match, so index then equals the number of
                    // entries before it.
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        if (((GameEntity) it.next()).isMiniChannel()) {
                            miniChannelIndex = index;
                            break;
                        }
                        index++;
                    }
                    // Entries before the first mini-channel game go to section 1, the rest to section 3.
                    if (miniChannelIndex > 0) {
                        // For example, [a, b, mini, c] gives section 1 [a, b] and section 3 [mini,
                        // c].
                        arrayList.addAll(list.subList(0, miniChannelIndex));
                        arrayList2.addAll(list.subList(miniChannelIndex, list.size()));
                    } else if (miniChannelIndex == 0) {
                        arrayList2.addAll(list.subList(miniChannelIndex, list.size()));
                    } else {
                        // With no mini-channel game, the whole list goes to section 1.
                        arrayList.addAll(list);
                    }
                    Pair pair = new Pair(arrayList, arrayList2);
                    AppMethodBeat.o(58820);
                    // Each section is updated only when its part is non-empty, so a list without
                    // mini channels never calls updateData for section 3.
                    if (!((List) pair.getFirst()).isEmpty()) {
                        adapter.updateData(1, (List) pair.getFirst());
                    }
                    if (!((List) pair.getSecond()).isEmpty()) {
                        adapter.updateData(3, (List) pair.getSecond());
                    }
                    AppMethodBeat.o(25408);
                    GameViewModel viewModel = GameFragment.getViewModelOf(gameFragment);
                    AppMethodBeat.i(41365);
                    // compareAndSet succeeds only while isLoading is false. Once it is set, later
                    // emissions skip onFirstPageLoaded until isLoading becomes false again.
                    if (!viewModel.isLoading.compareAndSet(false, true)) {
                        AppMethodBeat.o(41365);
                    } else {
                        viewModel.onFirstPageLoaded();
                        AppMethodBeat.o(41365);
                    }
                }
                AppMethodBeat.o(41162);
                AppMethodBeat.o(41160);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(41167);
        List games = (List) obj;
        AppMethodBeat.i(41168);
        // Mode 0 ignores an empty list and leaves section 0 as it was.
        if (!games.isEmpty()) {
            GameFragment.getAdapterOf((GameFragment) this.owner).updateData(0, games);
        }
        AppMethodBeat.o(41168);
        AppMethodBeat.o(41167);
    }
}
