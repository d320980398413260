/*
 * Binds game entries to rows that show a title and an icon, and turns a child click on a row into
 * switching the open game detail screen to that game. The click goes from this adapter to the
 * dialog held by the listener, and then to that dialog's activity. There it resets the activity's
 * URLs and loads the page, gives the entry's CDN data and id to the view model, and reloads the
 * detail. It then closes the dialog, logs the click and posts the entry on the game_record
 * channel.
 */
package app.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.game.cdn.CdnViewModel;
import app.cache.model.GameEntity;
import app.game.ui.widget.DraggableFloatView;
import app.game.ui.widget.GameBackDialogHolder;
import app.util.ImageLoadUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.diff.MultiItemAdapter;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$dimen;
import com.alnevia.game.R$id;
import com.alnevia.game.R$layout;
import com.alnevia.game.repository.data.CdnAccData;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.game.ui.view.GameBackDialog;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;

public class GameBackAdapter extends MultiItemAdapter implements BaseQuickAdapter.OnItemChildClickListener2 {
    /**
     * Null until a caller assigns it, and while it is null child clicks do nothing. When set, it
     * must be a GameBackDialogHolder, or the cast in the click handler fails.
     */
    public GameBackListener backListener;
    /**
     * Pixel size of the dp_10 dimension, read once here and passed to the image loader for every
     * icon.
     */
    public int iconSize;

    public GameBackAdapter(Context context, List list) {
        super(context, list);
        AppMethodBeat.i(58695);
        // Registering itself sends each child click on a row to onItemChildClick below.
        onItemChildClickListener = this;
        this.iconSize = context.getResources().getDimensionPixelSize(R$dimen.dp_10);
        // Rows of view type 4 inflate the item_game_back layout.
        setLayoutId(4, R$layout.item_game_back);
        AppMethodBeat.o(58695);
    }

    /**
     * Declares no methods; the click handler casts the stored listener to GameBackDialogHolder to
     * reach its dialog.
     */
    public interface GameBackListener {
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(58714);
        // Every item bound here must be a GameEntity; any other type fails this cast.
        GameEntity gameEntity2 = (GameEntity) obj;
        AppMethodBeat.i(58699);
        baseQuickViewHolder.setText2(R$id.title, gameEntity2.getName());
        ImageView imageView = (ImageView) baseQuickViewHolder.getView(R$id.icon);
        String image = gameEntity2.getImage();
        ImageLoadUtils.loadObjectImage(imageView, image, 0, this.iconSize, null);
        CommonUtils.applyTouchAnimation(baseQuickViewHolder.itemView);
        AppMethodBeat.o(58699);
        AppMethodBeat.o(58714);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(58706);
        AppMethodBeat.i(58710);
        // A position with no entry gives null, and the click is then ignored.
        GameEntity gameEntity = (GameEntity) getItem(i);
        if (gameEntity == null) {
            AppMethodBeat.o(58710);
            AppMethodBeat.o(58706);
            return;
        }
        // An entry whose URL is null or empty is ignored, so the screen is switched only to a game
        // that has a URL.
        if (this.backListener != null && !TextUtils.isEmpty(gameEntity.getUrl())) {
            GameBackDialog gameBackDialog = ((GameBackDialogHolder) this.backListener).dialog;
            Objects.requireNonNull(gameBackDialog);
            AppMethodBeat.i(58668);
            GameDetailActivity gameDetailActivity = gameBackDialog.activity;
            Objects.requireNonNull(gameDetailActivity);
            AppMethodBeat.i(58595);
            Intrinsics.checkNotNullParameter(gameEntity, "gameItem");
            // Both URLs are set before the load below, which reads sourceUrl.
            gameDetailActivity.homeUrl = gameEntity.getUrl();
            gameDetailActivity.sourceUrl = gameEntity.getUrl();
            String str = gameDetailActivity.sourceUrl;
            if (str != null) {
                gameDetailActivity.loadUrl(str);
            }
            CdnViewModel cdnViewModel = gameDetailActivity.getViewModel();
            CdnAccData cdnAccData = gameEntity.getCdnAccData();
            String gameId = gameEntity.getId();
            Objects.requireNonNull(cdnViewModel);
            AppMethodBeat.i(58667);
            // The CDN data and the game id are replaced together, and the URL map is built only
            // when the entry has CDN data.
            cdnViewModel.cdnData = cdnAccData;
            cdnViewModel.gameId = gameId;
            if (cdnAccData != null) {
                cdnAccData.initUrlMap();
            }
            AppMethodBeat.o(58667);
            gameDetailActivity.loadGameDetail();
            DraggableFloatView draggableFloatView = gameDetailActivity.floatWindow;
            if (draggableFloatView != null) {
                draggableFloatView.updateLayoutParams();
            }
            AppMethodBeat.o(58595);
            // The dialog closes only after the activity has been switched; then the click is
            // logged with the label game and the entry is posted to game_record observers.
            gameBackDialog.dismiss();
            gameBackDialog.trackPopupClick("game");
            EventBus.get().with("game_record").postValue(gameEntity);
            AppMethodBeat.o(58668);
        }
        AppMethodBeat.o(58710);
        AppMethodBeat.o(58706);
    }
}
