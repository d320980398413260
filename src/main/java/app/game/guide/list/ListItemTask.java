/*
 * Runs the click on the adapter item at a fixed position. A null item does nothing. Otherwise the
 * item is opened through the fragment when there is a listener and a URL. The click is then
 * reported with the item's offset from its group header, and the adapter handles the click.
 * Finally the adapter is marked clicked and the guide time and flag are cleared.
 */
package app.game.guide.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;

import app.main.data.game.model.GameItem;
import app.main.data.prefs.GuideCounter;
import app.game.guide.WebGameTracker;
import app.webgame.callbacks.GameAdapterListenerHolder;

import java.util.Objects;

public final class ListItemTask implements Runnable {
    public final GameAdapter adapter;
    public final int position;

    public ListItemTask(GameAdapter gameAdapter, int position) {
        this.adapter = gameAdapter;
        this.position = position;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(35656);
        GameAdapter gameAdapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(gameAdapter);
        AppMethodBeat.i(35525);
        GameItem item = gameAdapter.getItem(position);
        if (item == null) {
            AppMethodBeat.o(35525);
        } else {
            // Opening needs both a listener and a non-empty URL. The listener is cast to
            // GameAdapterListenerHolder to reach its fragment.
            if (gameAdapter.listener != null && !TextUtils.isEmpty(item.getUrl())) {
                GameAdapter.GameAdapterListener gameAdapterListener = gameAdapter.listener;
                GameFragment gameFragment = ((GameAdapterListenerHolder) gameAdapterListener).fragment;
                int pageIndex = GameFragment.pageIndex;
                gameFragment.onOpenActivity(item);
            }
            AppMethodBeat.i(35622);
            GameItem item2 = gameAdapter.getItem(position);
            if (item2 != null) {
                int groupId = item2.groupId;
                AppMethodBeat.i(35628);
                // Find the index of the group's header item (type 2)
                int firstIndex = 0;
                // This is a linear scan for the first type-2 item with the same groupId. If none
                // is found, firstIndex falls back to 0, so the reported position is absolute. For
                // example, with the header at 3 and a click at 5, it reports 2.
                while (true) {
                    if (firstIndex >= gameAdapter.getItemCount()) {
                        AppMethodBeat.o(35628);
                        firstIndex = 0;
                        break;
                    }
                    GameItem item3 = gameAdapter.getItem(firstIndex);
                    if (item3 != null && item3.type == 2 && item3.groupId == groupId) {
                        AppMethodBeat.o(35628);
                        break;
                    }
                    firstIndex++;
                }
                WebGameTracker.INSTANCE.reportClickGame(item2.type, position - firstIndex, item2.getGameId());
                AppMethodBeat.o(35622);
            } else {
                AppMethodBeat.o(35622);
            }
            // Runs after reporting, whether or not the item was opened above.
            gameAdapter.handleItemClick(item);
            gameAdapter.hasClicked = true;
            GuideCounter guideCounter = GuideCounter.INSTANCE;
            // Any handled click zeroes the guide time and disables the guide.
            guideCounter.setGuideTime(0L);
            guideCounter.setGuideEnabled(false);
            AppMethodBeat.o(35525);
        }
        AppMethodBeat.o(35656);
    }
}
