/*
 * Binds a list of game items in two row layouts: type 0 rows show a cover or icon image, and type
 * 2 rows are weekly-featured cards with title, fixed rating, rank tag, icon, cover and an optional
 * preview video driven through videoProxy. The constructor works out corner radii and card size
 * once, and convert reads them on every bind. reportExposure walks an inclusive position range
 * from the layout manager and reports each item once, remembering keys in exposedItems.
 * onItemClick opens details, notifies itemListener, reports the click and resets GuideCounter.
 * updateVideoPlayback and reportExposure read mRecyclerView, so it must be set before either is
 * called.
 */
package app.game.guide.list;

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
import com.alnevia.game.exoplayer.PlayView;
import com.alnevia.game.exoplayer.VideoData;
import com.alnevia.homepage.webgame.play.GameVideoPlayerProxy;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.util3.AppUtils;
import app.main.data.game.bean.GameItem;
import app.main.data.guide.GuideCounter;
import app.game.guide.WebGameTracker;
import app.webgame.callbacks.GameAdapterListenerHolder;
import app.util.ImageLoader;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.diff.MultiItemAdapter;
import app.common.util.DisplayUtils;
import e.h.a.p.u_2;
import e.h.a.p.y.c.t_2;

import java.util.List;

public class GameHistoryAdapter extends MultiItemAdapter implements BaseQuickAdapter.ItemClickListener {

    /**
     * Created only when the constructor gets showVideo true and stays null otherwise, which is why
     * every use checks it first.
     */
    public GameVideoPlayerProxy videoProxy;

    /**
     * Keys are the item id joined with its title; once a key maps to true, reportExposure skips
     * that item on later passes.
     */
    public ArrayMap<String, Boolean> exposedItems = new ArrayMap<>();
    /**
     * Corner radius in pixels from a dimension resource, applied to the image of type 0 rows.
     */
    public int historyRadius;
    /**
     * Corner radius in pixels applied to the icon of type 2 cards.
     */
    public int centerRadius;
    /**
     * Copy of showVideo; updateVideoPlayback uses it to choose between controlling the video and
     * toggling icon animations.
     */
    public boolean videoEnabled;
    /**
     * Computed only when showVideo is true; otherwise both stay 0, the value convert then writes
     * into the type 2 card's layout params.
     */
    public int coverWidth, coverHeight;
    /**
     * 8dp converted to pixels; it is the value handed four times to cornerTransform.
     */
    public int cornerRadius;
    /**
     * Built once from cornerRadius and passed as the last argument when loading the type 2 icon.
     */
    public u_2 cornerTransform;
    /**
     * onItemClick casts this to GameAdapterListenerHolder, so any value set here must be of that
     * type.
     */
    public GameAdapter.GameAdapterListener fragmentCallback;
    /**
     * Gets onGameClick for every clicked item that is not null, so it must be non-null by the time
     * a click arrives.
     */
    public GameAdapter itemListener;

    public GameHistoryAdapter(Context context, List<GameItem> items, GameAdapter itemListener, boolean showVideo) {
        super(context, items);
        // The numbers 0 and 2 must match the view types the items report and the cases checked in
        // convert, onViewDetachedFromWindow and onViewRecycled.
        addItemType(0, R.layout.item_game_history);
        addItemType(2, R.layout.item_game_weekly_featured);
        mBaseAdapter = this;
        historyRadius = context.getResources().getDimensionPixelSize(R.dimen.game_history_item_radius);
        centerRadius = context.getResources().getDimensionPixelSize(R.dimen.game_center_item_radius);
        cornerRadius = DisplayUtils.dpToPx(context, 8);
        cornerTransform = new t_2(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        this.itemListener = itemListener;
        if (items != null) {
            items.size();
        }
        videoEnabled = showVideo;
        if (showVideo) {
            // Two cards share the screen width after 36dp is taken off; for a 1080px screen at
            // density 3 that is (1080 - 108) / 2 = 486, and the height becomes 486 * 216 / 162 =
            // 648, with the multiply done before the divide so integer division loses less.
            coverWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(mContext, 36)) / 2;
            // cover keeps a 162:216 aspect ratio
            coverHeight = coverWidth * 216 / 162;
            // The proxy is given this adapter and is created only after the card size is known.
            videoProxy = new GameVideoPlayerProxy(context, this);
        }
    }

    @Override
    public void setNewData(List data) {
        super.setNewData(data);
        if (videoEnabled && data != null) {
            data.size();
        }
    }

    // With video enabled, starts or pauses the preview video; otherwise toggles the icon animations
    public void updateVideoPlayback(boolean playing, boolean payloadRefresh) {
        if (videoEnabled) {
            if (videoProxy != null) {
                PlayView playView = videoProxy.playView;
                // The view counts as playing only when started and neither paused nor stopped; a
                // call acts only when the requested state differs, so repeating the same flag does
                // nothing.
                boolean isPlaying = playView.started && !playView.paused && !playView.stopped;
                if (playing && !isPlaying) {
                    VideoData videoData = playView.videoData;
                    if (videoData != null) {
                        // Resumes from the URL of the VideoData already held by the view; with no
                        // VideoData nothing starts.
                        playView.play(videoData.url);
                    }
                } else if (!playing && isPlaying) {
                    playView.pause();
                }
            }
        } else if (!payloadRefresh) {
            // Only rows currently attached to the RecyclerView are toggled; every row layout
            // carries an R.id.icon image, as convert shows.
            for (int index = 0; index < mRecyclerView.getChildCount(); ++index) {
                View child = mRecyclerView.getChildAt(index);
                ImageView icon = (ImageView) child.findViewById(R.id.icon);
                AppUtils.toggleGifAnimation(icon, playing);
            }
        }
    }

    public void reportExposure() {
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        int first = lm.h();
        int end = lm.f();
        // An inverted range returns without reporting anything; a negative start is then clamped
        // to 0, while end is used as given.
        if (first > end) {
            return;
        }
        if (first < 0) {
            first = 0;
        }
        for (int index = first; index <= end; ++index) {
            GameItem data = (GameItem) getItem(index);
            // Positions with no item are skipped.
            if (data == null) {
                continue;
            }
            // For example id 12 and title "Chess" give the key "12Chess".
            String key = data.getId() + data.getTitle();
            Boolean exposure = exposedItems.get(key);
            //已经上过曝光的不重复上报
            if (exposure != null && exposure) {
                continue;
            }
            exposedItems.put(key, true);
            // The rank is sent one-based, so rank 0 is reported as 1.
            WebGameTracker.INSTANCE.reportImpGame(data.iconType, data.rank + 1, data.getTitle());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseQuickViewHolder helper, Object data) {
        final GameItem item = (GameItem) data;
        final int itemType = helper.getItemViewType();
        switch (itemType) {
            case 0:
                ImageView iv = (ImageView) helper.getView(R.id.icon);
                String defaultUrl = item.getIconUrl();
                // The cover is used only when the item has one and its URL is non-empty; hasCover
                // true with an empty cover URL falls back to the icon URL.
                final String imageUrl = item.hasCover() && !TextUtils.isEmpty(item.getCoverUrl()) ? item.getCoverUrl() : defaultUrl;
                ImageLoader.loadObjectImage(iv, imageUrl, -1, historyRadius, null);
                break;
            case 2:
                // Writes straight into the existing layout params of the card, using the size
                // worked out in the constructor.
                helper.getView(R.id.weekly_featured).getLayoutParams().width = coverWidth;
                helper.getView(R.id.weekly_featured).getLayoutParams().height = coverHeight;
                helper.setText(R.id.title, item.getTitle());
                //手机游戏评分固定为 5
                helper.setText(R.id.rating, "5.0");
                //根据排名数字显示tag
                int rank = item.rank;
                // Rank 0 shows "HOT" and rank 3 shows "NO.3".
                String tag = rank == 0 ? "HOT" : "NO." + rank;
                helper.setText(R.id.game_tag, tag);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.game_category_view_star);
                if (drawable != null) {
                    // Auto-mirroring flips the star in right-to-left layouts; if the drawable is
                    // missing, the star view is cleared with null.
                    drawable.setAutoMirrored(true);
                }
                ((ImageView) helper.getView(R.id.category_view_star)).setImageDrawable(drawable);
                final ImageView icon = (ImageView) helper.getView(R.id.icon);
                // The icon and the cover both load the icon URL; only the icon gets centerRadius
                // and cornerTransform, while the cover uses radius 0 and no transform.
                ImageLoader.loadObjectImage(icon, item.getIconUrl(), R.drawable.ic_game_default, centerRadius, cornerTransform);
                ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
                ImageLoader.loadObjectImage(ivCover, item.getIconUrl(), R.drawable.ic_game_default, 0, null);
                helper.getView(R.id.iv_cover).setVisibility(View.VISIBLE);
                if (videoProxy != null) {
                    // Every type 2 bind resets the proxy position to 0, and only the row at layout
                    // position 0 calls playCurrent.
                    videoProxy.currentPosition = 0;
                    if ((helper.getLayoutPosition() == 0)) {
                        videoProxy.playCurrent(false);
                    }

                }
                // Sets the icon fully opaque, whatever alpha a reused view held before.
                icon.setImageAlpha(255);
                break;
        }
        // Runs for every bound row, whatever its type.
        AppUtils.applyViewStyle(helper.itemView);
    }

    @Override
    public void onViewDetachedFromWindow(BaseQuickViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (videoEnabled && holder.getItemViewType() == 2) {
            if (videoProxy != null) {
            }
        }
    }

    @Override
    public void onViewRecycled(BaseQuickViewHolder holder) {
        super.onViewRecycled(holder);
        if (videoEnabled && holder.getItemViewType() == 2) {
            if (videoProxy != null) {
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In order: open details when both fragmentCallback and the item's detail exist, notify
        // itemListener, report the click, then reset GuideCounter.
        GameItem item = (GameItem) getItem(position);
        if (item == null) {
            return;
        }
        if (null != fragmentCallback && item.getDetail() != null) {
            ((GameAdapterListenerHolder) fragmentCallback).fragment.openGameDetail(item);
        }
        itemListener.onGameClick(item);
        // The item is fetched again after the callbacks, so the report uses whatever item sits at
        // the position then and is skipped if there is none.
        GameItem clickedItem = (GameItem) getItem(position);
        if (clickedItem != null) {
            // Positions are reported one-based, so the first row is sent as 1.
            WebGameTracker.INSTANCE.reportClickGame(clickedItem.iconType, position + 1, clickedItem.getTitle());
        }

        // Every click that reaches this point sets the timestamp to 0 and disables the counter.
        GuideCounter.INSTANCE.setTimestamp(0L);
        GuideCounter.INSTANCE.setEnabled(false);
    }
}
