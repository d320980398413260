/*
 * Binds game entries into two row layouts. View type 0 is a compact history icon and type 2 is a
 * weekly featured card with title, tag, icon and cover, optionally backed by a video player proxy
 * sized to half the screen. Clicks come back through onItemClick, which passes the game to the
 * optional game listener and the GameCenterAdapter, logs a 1-based click report and resets two
 * GamePrefs values. reportVisibleItems and updatePlayback read the attached RecyclerView, so they
 * belong after onAttachedToRecyclerView. Exposure reports are deduplicated through reportedKeys.
 */
package app.game.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.play.GameVideoPlayerProxy;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.cache.model.GameEntity;
import app.common.util.DisplayUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.diff.MultiItemAdapter;
import app.game.util.GamePrefs;
import app.report.game.GameReporter;
import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.List;
import java.util.Objects;

public class GameHistoryAdapter extends MultiItemAdapter implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Eight dp in pixels, shared by all four corners of cornerTransform, which is used for the
     * featured card's icon.
     */
    public int cornerRadius;
    public Transformation cornerTransform;
    public int historyItemRadius;
    public int centerItemRadius;
    /**
     * Keys are the game id followed by its name, and a key maps to true once its exposure is
     * reported. setNewData does not clear this map, so a game that reappears after a data refresh
     * is not reported again.
     */
    public ArrayMap<String, Boolean> reportedKeys = new ArrayMap<>();
    /**
     * Receives setCurrentGame on every click on a non-null item, so it must be non-null by then.
     */
    public GameCenterAdapter clickListener;
    public int videoWidth;
    public int videoHeight;
    public GameVideoPlayerProxy videoProxy;
    public boolean videoEnabled;
    /**
     * Optional, and told about a click only when the clicked game has a URL.
     */
    public GameCenterAdapter.OnGameClickListener listener;

    public GameHistoryAdapter(Context context, List<GameEntity> gameList, GameCenterAdapter clickListener, boolean videoEnabled) {
        super(context, gameList);
        AppMethodBeat.i(25277);
        // View type 0 uses the history row layout and type 2 the featured card; no other type gets
        // a layout here.
        setLayoutId(0, R.layout.item_game_history);
        setLayoutId(2, R.layout.item_game_weekly_featured);
        setOnItemClickListener(this);
        historyItemRadius = context.getResources().getDimensionPixelSize(R.dimen.game_history_item_radius);
        centerItemRadius = context.getResources().getDimensionPixelSize(R.dimen.game_center_item_radius);
        cornerRadius = DisplayUtils.dpToPx(context, 8);
        cornerTransform = new GranularRoundedCorners(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        this.clickListener = clickListener;
        if (gameList != null) {
            gameList.size();
        }
        this.videoEnabled = videoEnabled;
        if (videoEnabled) {
            // Two cards across the screen width less 36dp. For a 1080px screen at density 3, 36dp
            // is 108px, which gives (1080 - 108) / 2 = 486px.
            videoWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(mContext, 36)) / 2;
            // Height is four thirds of the width, so 486px wide gives 486 * 216 / 162 = 648px;
            // multiplying before dividing keeps integer truncation to the last step.
            videoHeight = (videoWidth * 216) / 162;
            // Only created with video enabled; otherwise videoProxy stays null and updatePlayback
            // toggles GIFs instead.
            videoProxy = new GameVideoPlayerProxy(context, this);
        }
        AppMethodBeat.o(25277);
    }

    @Override
    public void setNewData(List list) {
        AppMethodBeat.i(25286);
        super.setNewData(list);
        if (videoEnabled && list != null) {
            list.size();
        }
        AppMethodBeat.o(25286);
    }

    /**
     * With video enabled, playback goes through the proxy. Without video, the GIF animation on
     * every attached child's icon is started or stopped, unless the call comes from an icon item
     * click. That path needs recyclerView to be attached and every child to hold an R.id.icon
     * ImageView.
     */
    public void updatePlayback(boolean isPlaying, boolean isIconItemClick) {
        AppMethodBeat.i(25349);
        if (videoEnabled) {
            if (videoProxy != null) {
                videoProxy.updatePlayback(isPlaying);
            }
        } else if (!isIconItemClick) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                CommonUtils.toggleGifAnimation(((ImageView) recyclerView.getChildAt(i).findViewById(R.id.icon)), isPlaying);
            }
        }
        AppMethodBeat.o(25349);
    }

    public void reportVisibleItems() {
        AppMethodBeat.i(25340);
        // The cast assumes a LinearLayoutManager, and recyclerView must already be set, which
        // happens on attach.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            AppMethodBeat.o(25340);
            return;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // When nothing is laid out, both ends are RecyclerView.NO_POSITION (-1). That passes this
        // check, the start is clamped to 0, and the loop from 0 to -1 then does nothing.
        if (firstVisibleItemPosition > lastVisibleItemPosition) {
            AppMethodBeat.o(25340);
            return;
        }

        if (firstVisibleItemPosition < 0) {
            firstVisibleItemPosition = 0;
        }
        // Both ends are inclusive, so a screen showing positions 2 to 4 checks three items.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            GameEntity gameEntity = (GameEntity) getItem(i);
            if (gameEntity != null) {
                String key = gameEntity.getId() + gameEntity.getName();
                Boolean reported = reportedKeys.get(key);
                if (reported == null || !reported) {
                    reportedKeys.put(key, true);
                    // Exposure uses the entity's own position plus one, while reportClick uses the
                    // adapter position plus one.
                    GameReporter.instance.reportExposure(gameEntity.channel, gameEntity.position + 1, gameEntity.getName());
                }
            }
        }
        AppMethodBeat.o(25340);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        AppMethodBeat.i(25282);
        super.onAttachedToRecyclerView(recyclerView);
        AppMethodBeat.o(25282);
    }


    @Override
    public void convert(BaseQuickViewHolder holder, Object obj) {
        AppMethodBeat.i(25358);
        GameEntity item = (GameEntity) obj;
        AppMethodBeat.i(25298);
        switch (holder.getItemViewType()) {
            case 0:
                ImageView icon = holder.getView(R.id.icon);
                String url = item.getImage();
                // Mini-channel games with a non-empty GIF or video URL show that animated source.
                // Every other game shows its static image.
                ImageLoadUtils.loadObjectImage(icon, item.isMiniChannel() && !TextUtils.isEmpty(item.getGifOrVideo()) ? item.getGifOrVideo() : url, -1, historyItemRadius, null);
                break;
            case 2:
                // The card takes the size computed for video, so cards match the player area.
                holder.getView(R.id.weekly_featured).getLayoutParams().width = videoWidth;
                holder.getView(R.id.weekly_featured).getLayoutParams().height = videoHeight;
                holder.setText(R.id.title, item.getName());
                // rating
                holder.setText(R.id.rating, "5.0");
                // The first game is tagged HOT and the others get NO. plus their position, so
                // position 3 gives "NO.3".
                holder.setText(R.id.game_tag, item.position == 0 ? "HOT" : TraceHelper.concatInt("NO.", item.position));
                ImageView start = (ImageView) holder.getView(R.id.category_view_star);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.game_category_view_star);
                if (null != drawable) {
                    // Auto-mirroring flips the star in right-to-left layouts.
                    drawable.setAutoMirrored(true);
                }
                start.setImageDrawable(drawable);
                ImageView iconView = holder.getView(R.id.icon);
                ImageLoadUtils.loadObjectImage(iconView, item.getImage(), R.drawable.ic_game_default, centerItemRadius, cornerTransform);

                ImageView coverView = holder.getView(R.id.iv_cover);
                // The cover gets the same image without rounding and is made visible on each bind.
                ImageLoadUtils.loadObjectImage(holder.getView(R.id.iv_cover), item.getImage(), R.drawable.ic_game_default, 0, null);
                coverView.setVisibility(View.VISIBLE);
                if (videoProxy != null) {
                    videoProxy.currentPlayIndex = 0;
                    // Every featured bind resets the proxy's play index to 0, but playback only
                    // starts for the holder at layout position 0.
                    if (holder.getLayoutPosition() == 0) {
                        videoProxy.playCurrentItem(false);
                    }
                }
                Objects.requireNonNull(clickListener);
                AppMethodBeat.i(58821);
                // Sets the icon to full opacity, 255 of 255, on each featured bind.
                iconView.setImageAlpha(255);
                AppMethodBeat.o(58821);
                break;
            default:
                break;
        }
        // Applied to every row, whatever its view type.
        CommonUtils.applyTouchAnimation(holder.itemView);
        AppMethodBeat.o(25298);
        AppMethodBeat.o(25358);
    }

    @Override
    public void onViewDetachedFromWindow(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(25362);
        AppMethodBeat.i(25312);
        super.onViewDetachedFromWindow(holder);
        if (videoEnabled && holder.getItemViewType() == 2) {
            GameVideoPlayerProxy proxy = videoProxy;
        }
        AppMethodBeat.o(25312);
        AppMethodBeat.o(25362);
    }

    @Override
    public void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(25364);
        AppMethodBeat.i(25317);
        super.onViewRecycled(holder);
        if (videoEnabled && holder.getItemViewType() == 2) {
            GameVideoPlayerProxy proxy = videoProxy;
        }
        AppMethodBeat.o(25317);
        AppMethodBeat.o(25364);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppMethodBeat.i(25308);
        AppMethodBeat.i(25323);
        GameEntity gameEntity = (GameEntity) getItem(position);
        // A null item at the clicked position ends the click with no callbacks or reports.
        if (gameEntity == null) {
            AppMethodBeat.o(25323);
        } else {
            if (listener != null && gameEntity.getUrl() != null) {
                listener.onGameClick(gameEntity);
            }
            // Runs for every non-null item, with or without a URL.
            clickListener.setCurrentGame(gameEntity);
            reportClick(position);
            // After the click report, the stored load-finished time is set to 0 and the
            // first-click flag to false.
            GamePrefs.INSTANCE.setGameLoadFinishedTime(0L);
            GamePrefs.INSTANCE.setFirstClickGame(false);
            AppMethodBeat.o(25323);
        }
        AppMethodBeat.o(25308);
    }

    private void reportClick(int position) {
        AppMethodBeat.i(25343);
        GameEntity gameEntity = (GameEntity) getItem(position);
        if (gameEntity == null) {
            AppMethodBeat.o(25343);
        } else {
            // The reported position is 1-based, so adapter position 0 is reported as 1.
            GameReporter.instance.reportClick(gameEntity.channel, position + 1, gameEntity.getName());
            AppMethodBeat.o(25343);
        }
    }

}
