/*
 * Splits each non-empty game list at the first item whose isSectionStart is true. The items before
 * that item fill adapter section 1 and the rest fill section 3, and a side that ends up empty
 * leaves its section untouched. After the split, only the first non-empty list launches
 * FirstPageLoadedJob in the view model's scope, guarded by firstPageLoaded.
 */
package app.webgame.callbacks;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.app.game.data.model.GameItem;
import app.game.guide.list.GameAdapter;
import app.config.model.FirstPageLoadedJob;
import app.config.model.GameViewModel;
import app.util.CoroutineUtils;
import app.trace.util.TracedHelpers;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class GameListObserver implements Observer {
    public final GameFragment fragment;

    public GameListObserver(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GameFragment fragment = this.fragment;
        List list = (List) obj;
        AppMethodBeat.i(50272);
        if (!list.isEmpty()) {
            GameAdapter adapter = fragment.mAdapter;
            AppMethodBeat.i(35593);
            ArrayList firstSection = TracedHelpers.beginNewList(60162);
            ArrayList secondSection = new ArrayList<>();
            Iterator iterator = list.iterator();
            // Index of the first item that opens the second section, or -1 if none does
            int splitIndex = 0;
            // For [A, B, C, D] where C starts a section, the loop stops at C with splitIndex 2; if
            // no item starts a section, it ends at -1.
            while (true) {
                if (!iterator.hasNext()) {
                    splitIndex = -1;
                    break;
                }
                if (((GameItem) iterator.next()).isSectionStart()) {
                    break;
                }
                splitIndex++;
            }
            // Index 2 gives [A, B] and [C, D]. Index 0 means the list opens with a section start,
            // so everything goes to the second part. -1 puts everything in the first.
            if (splitIndex > 0) {
                firstSection.addAll(list.subList(0, splitIndex));
                secondSection.addAll(list.subList(splitIndex, list.size()));
            } else if (splitIndex == 0) {
                secondSection.addAll(list.subList(splitIndex, list.size()));
            } else {
                firstSection.addAll(list);
            }
            Pair sections = new Pair<>(firstSection, secondSection);
            AppMethodBeat.o(60162);
            if (!((List) sections.getFirst()).isEmpty()) {
                adapter.setSectionData(1, (List) sections.getFirst());
            }
            if (!((List) sections.getSecond()).isEmpty()) {
                adapter.setSectionData(3, (List) sections.getSecond());
            }
            AppMethodBeat.o(35593);
            GameViewModel viewModel = fragment.getViewModel();
            AppMethodBeat.i(50282);
            // compareAndSet turns false into true only once, so later lists, or a concurrent call,
            // skip the launch.
            if (!viewModel.firstPageLoaded.compareAndSet(false, true)) {
                AppMethodBeat.o(50282);
            } else {
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FirstPageLoadedJob(viewModel, null), 3);
                AppMethodBeat.o(50282);
            }
        }
        AppMethodBeat.o(50272);
    }
}
