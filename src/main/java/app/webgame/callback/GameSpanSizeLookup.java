/*
 * Decides how many grid columns each game list item spans by asking the game center adapter for
 * the item's view type.
 */
package app.webgame.callback;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import app.game.history.GameCenterAdapter;

import java.util.Objects;

public final class GameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GameFragment fragment;

    public GameSpanSizeLookup(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    // Items of view type 3 take one column, all others the full row.
    @Override
    public int getSpanSize(int i) {
        AppMethodBeat.i(41153);
        GameCenterAdapter adapterOf = GameFragment.getAdapterOf(this.fragment);
        Objects.requireNonNull(adapterOf);
        AppMethodBeat.i(25334);
        // For example, a position whose view type is 3 returns 1, and a position of any other type
        // returns 3.
        int spanSize = adapterOf.getItemViewType(i) == 3 ? 1 : 3;
        AppMethodBeat.o(25334);
        AppMethodBeat.o(41153);
        return spanSize;
    }
}
