/*
 * Binds game items into title-and-icon rows and handles their taps itself. When a callback is set,
 * a tap on an item with a URL switches the hosting GameDetailActivity to that game. It records and
 * loads the new URL, replaces the view model's CDN data and game id, refreshes the game and
 * notifies the switch handler. It then closes the dialog and broadcasts the item.
 */
package app.game.back;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$dimen;
import com.alnevia.game.R$id;
import com.alnevia.game.R$layout;
import com.alnevia.game.repository.data.CdnAccData;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.game.ui.view.GameBackDialog;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.diff.MultiItemAdapter;
import app.game.data.model.GameItem;
import app.game.detail.view.GameBackDialogCallback;
import app.game.detail.view.GameSwitchHandler;
import game.cdn.GameDetailViewModel;
import app.util.ImageLoader;
import app.util3.AppUtils;
import common.core.event.EventBus;

import java.util.List;

public class GameBackAdapter extends MultiItemAdapter implements BaseQuickAdapter.ItemClickListener {
    /**
     * Must be a GameBackDialogCallback, since onItemClick casts it; while it is null, taps do
     * nothing.
     */
    public GameBackCallback callback;
    public int iconSize;

    public GameBackAdapter(Context context, List data) {
        super(context, data);
        AppMethodBeat.i(60042);
        // Routes item taps back into this adapter's own onItemClick.
        this.itemClickListener = this;
        this.iconSize = context.getResources().getDimensionPixelSize(R$dimen.dp_10);
        // Item type 4 is the only type registered here, mapped to item_game_back.
        addItemType(4, R$layout.item_game_back);
        AppMethodBeat.o(60042);
    }

    @Override
    public void convert(BaseQuickViewHolder holder, Object data) {
        AppMethodBeat.i(60059);
        // Every item is cast to GameItem; any other data type throws ClassCastException.
        GameItem gameItem = (GameItem) data;
        AppMethodBeat.i(60045);
        holder.setText(R$id.title, gameItem.getTitle());
        ImageLoader.loadObjectImage((ImageView) holder.getView(R$id.icon), gameItem.getIconUrl(), 0, this.iconSize, null);
        AppUtils.applyViewStyle(holder.itemView);
        AppMethodBeat.o(60045);
        AppMethodBeat.o(60059);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppMethodBeat.i(60048);
        AppMethodBeat.i(60053);
        GameItem data = (GameItem) getItem(position);
        if (data == null) {
            AppMethodBeat.o(60053);
        } else {
            // Items with an empty or null URL are ignored, so nothing switches and no event is
            // posted.
            if (this.callback != null && !TextUtils.isEmpty(data.getUrl())) {
                GameBackDialog dialog = ((GameBackDialogCallback) this.callback).dialog;
                AppMethodBeat.i(60003);
                GameDetailActivity activity = dialog.activity;
                AppMethodBeat.i(59940);
                activity.currentGameUrl = data.getUrl();
                String url = data.getUrl();
                activity.url = url;
                if (url != null) {
                    activity.loadPageUrl(url);
                }
                GameDetailViewModel viewModel = activity.getViewModel();
                CdnAccData cdnAccData = data.getCdnAccData();
                String gameId = data.getGameId();
                AppMethodBeat.i(60011);
                // The CDN data is replaced even when the new item has none, which clears the
                // previous game's value; prepare runs only when data exists.
                viewModel.cdnAccData = cdnAccData;
                viewModel.gameId = gameId;
                if (cdnAccData != null) {
                    cdnAccData.prepare();
                }
                AppMethodBeat.o(60011);
                // Called only after the view model holds the new game id and CDN data.
                activity.refreshGame();
                GameSwitchHandler switchHandler = activity.gameSwitchHandler;
                if (switchHandler != null) {
                    switchHandler.onGameSwitched();
                }
                AppMethodBeat.o(59940);
                // The dialog is dismissed before the close is tracked with the reason "game".
                dialog.dismiss();
                dialog.trackClose("game");
                // tell observers which game was picked from the list
                EventBus.get().with("game_record").postValue(data);
                AppMethodBeat.o(60003);
            }
            AppMethodBeat.o(60053);
        }
        AppMethodBeat.o(60048);
    }

    public interface GameBackCallback {
    }
}
