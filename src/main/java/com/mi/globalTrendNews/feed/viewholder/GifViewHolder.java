/*
 * Binds a feed card that shows either an animated GIF or a still cover image, and moves the GIF
 * through idle, loading and done looks. bind fills the title, publisher, like and share controls,
 * then calls loadGif for GIF cards. loadGif shows cached bytes at once, joins a download already
 * running, or waits for a tap on the cover to start one. Download results come back through
 * GifLoadCallback, which checks that the holder has not been rebound before calling setLoadState
 * and showGifBytes. While gifView is attached, the holder subscribes likeSubscriber to the app
 * event bus, and onClick handles the like and share views.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.news.NoDoubleClickListener;
import com.mi.globalTrendNews.view.InLineShareView;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.media.core.base.download.GifDownloader;
import app.news.core.data.model.FeedItem;
import app.news.core.feed.holder.BaseFeedViewHolder;
import app.news.core.feed.holder.FaceImageLoadCallback;
import app.news.core.feed.holder.GifEventSubscriber;
import app.news.core.feed.holder.GifLoadTask;
import app.news.core.feed.holder.GifPreviewLoadCallback;
import app.news.core.gif.GifCache;
import app.news.core.gif.GifDownloadTask;
import app.news.core.image.ImageLoader;
import app.news.core.share.ShareChannel;
import app.news.core.stats.StatsReporter;

import e.b.b.b_2;

import java.io.IOException;
import java.lang.ref.WeakReference;

import lib.common.event.BusEvent;
import lib.common.event.BusSubscriber;
import lib.common.event.EventBus;
import lib.common.log.Logger;
import lib.common.thread.AppExecutors;

import m.a.a.h_2;

import pl.droidsonroids.gif.GifImageView;

public class GifViewHolder extends BaseFeedViewHolder
        implements View.OnAttachStateChangeListener, View.OnClickListener {

    /**
     * Values accepted by setLoadState; any other value is treated like LOADSTATE_IDLE.
     */
    private static final int LOADSTATE_IDLE = 0;
    private static final int LOADSTATE_DONE = 1;
    private static final int LOADSTATE_LOADING = 2;
    // Darkens the cover image while the GIF is loading
    public final float grayMatrixValues[] = {1f, 0, 0, 0, -80, 0, 1f, 0, 0, -80, 0, 0, 1f, 0, -80, 0, 0, 0,
            1f, 0};
    /**
     * These four views are looked up again on each bind, so they always belong to the item bound
     * last.
     */
    public GifImageView gifView;
    public ImageView faceImage;
    public TextView bgText;
    public ProgressBar loadingView;

    /**
     * gifKey is the bound item's GIF URL; it is also the key into GifCache and the value that
     * onGifLoaded compares with the secondTag of gifView.
     */
    public String gifKey;
    public String imageUrl;
    /**
     * Replaced on each loadGif, so a download started for an earlier item calls back on an older
     * instance. onGifLoaded drops calls that do not come from the current instance.
     */
    public GifLoadCallback loadCallback = new GifLoadCallback(this);
    public ZalsaViaItem newsItem;

    /**
     * Assigned only through setSubscription; unsubscribe and onViewDetachedFromWindow act on
     * whatever it holds.
     */
    public b_2 subscription;
    public BusSubscriber<BusEvent> likeSubscriber = new GifEventSubscriber(this);

    public GifViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedItem item, boolean shouldInfoExpose) {
        this.shouldInfoExpose = shouldInfoExpose;
        this.newsItem = (ZalsaViaItem) item;
        bindTitle(item.title, item.read);
        bindPublisher(newsItem.publisher, newsItem.read);
        bindLikeView(newsItem);
        setupShareView(newsItem);

        gifKey = newsItem.gifUrl;
        imageUrl = newsItem.getCoverUrl();

        gifView = (GifImageView)findView(R.id.gif_image_view);
        faceImage = (ImageView)findView(R.id.gif_face_img);
        bgText = (TextView)findView(R.id.gif_text_bg);
        loadingView = (ProgressBar)findView(R.id.loading_view);

        // Removing before adding stops a recycled holder, bound many times, from registering
        // itself on gifView more than once; removing a listener that is not registered does
        // nothing.
        gifView.removeOnAttachStateChangeListener(this);

        gifView.addOnAttachStateChangeListener(this);

        // bindLikeView and setupShareView above have already made the like and share views
        // visible, so the dislike style has to hide them again here; the else branch binds them a
        // second time.
        if (newsItem.dislikeStyle != 0) {
            findView(R.id.img_dislike).setVisibility(View.VISIBLE);
            findView(R.id.img_menu).setVisibility(View.GONE);
            findView(R.id.tv_like_num).setVisibility(View.GONE);
            findView(R.id.tv_share_num).setVisibility(View.GONE);
        } else {
            bindLikeView(newsItem);
            setupShareView(newsItem);
            findView(R.id.img_menu).setVisibility(View.VISIBLE);
            findView(R.id.img_dislike).setVisibility(View.GONE);
        }

        // 7: animated GIF card, 13: still image card
        switch (itemType) {
            case 7:
                loadGif();
                break;
            case 13:
                setLoadState(LOADSTATE_IDLE);
                // Still-image cards never call loadGif, so loadCallback and the gifView tags keep
                // values from any earlier GIF binding; the cover goes to the idle look, and its
                // tag records the URL requested before the load starts.
                float picHeight = newsItem.getImageRatio();
                setLayoutRatio(R.id.gif_img_layout, picHeight);
                faceImage.setImageDrawable(null);
                faceImage.setTag(imageUrl);

                ImageLoader.load(faceImage.getContext(), imageUrl,
                        new FaceImageLoadCallback(
                                this,
                                picHeight));
                break;
        }
    }

    /**
     * Must run after bind has set gifKey, imageUrl, newsItem and the four views. A fresh
     * GifLoadCallback is made first, so results from downloads started for an earlier item no
     * longer match. Three cases follow: bytes already in GifCache are shown at once; a download
     * already running for gifKey gets this callback added and the card shows loading; otherwise
     * the card stays idle until the cover is tapped.
     */
    public final void loadGif() {
        loadCallback = new GifLoadCallback(this);
        gifView.setImageDrawable(null);
        faceImage.setImageDrawable(null);
        float picHeight = newsItem.getImageRatio();
        setLayoutRatio(R.id.gif_img_layout, picHeight);
        setLoadState(LOADSTATE_IDLE);

        if (GifCache.isCached(gifKey)) {
            setLoadState(LOADSTATE_DONE);

            byte[] bytes = GifCache.getBytes(gifKey);

            showGifBytes(bytes);

        } else {
            // While no GIF bytes are at hand, the cover URL is loaded as a preview; firstTag
            // records that URL and secondTag records the GIF key checked later in onGifLoaded.
            gifView.setTag(R.id.firstTag, imageUrl);

            ImageLoader.load(gifView.getContext(), imageUrl,
                    new GifPreviewLoadCallback(
                            this));
            gifView.setTag(R.id.secondTag, gifKey);

            if (GifCache.isDownloading(gifKey)) {
                setLoadState(LOADSTATE_LOADING);

                // If no task object is found for the key, no callback is registered and the card
                // stays in the loading look.
                if (GifCache.tasks.containsKey(gifKey)) {
                    GifDownloadTask task = GifCache.tasks.get(gifKey);
                    if (task != null) {
                        task.addCallback(loadCallback);
                    }
                }
            } else {
                setLoadState(LOADSTATE_IDLE);

                faceImage.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final View v) {
                        // A tap while gifKey is downloading or already cached only records the
                        // click, so a second download is never started from here. Every path ends
                        // in trackViewOnClick.
                        if (GifCache.isDownloading(gifKey) || GifCache.isCached(gifKey)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The loading look is set before any work starts. loadCallback is read at
                        // tap time, so GifDownloader gets the callback from the latest loadGif,
                        // not from the binding that added this listener.
                        setLoadState(LOADSTATE_LOADING);
                        newsItem.recordAction(0, 1, false, "others");

                        loadGifAsync(newsItem);
                        StatsReporter.reportGifPlay(getSource(), newsItem);
                        GifDownloader.start(gifKey, loadCallback);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Clicks on the share count view are wrapped in a NoDoubleClickListener given this holder; the
     * tv_share_num case in onClick handles that id.
     */
    public void setupShareView(ZalsaViaItem item) {
        InLineShareView shareView = (InLineShareView)findView(R.id.tv_share_num);
        shareView.setShareCount(item.shareCount);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new NoDoubleClickListener(this));
    }

    /**
     * Like flips newsItem.liked through updateLikeState and reports it. Share reads a ShareChannel
     * from the clicked view's tag, so that tag must hold a ShareChannel or null. Every path,
     * including the early returns when no item is bound, calls trackViewOnClick exactly once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_like_num:
                if (newsItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean like = !newsItem.liked;
                this.updateLikeState(newsItem, like);
                StatsReporter.reportLike(getSource(), newsItem, true);
                break;
            case R.id.tv_share_num:
                if (newsItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                this.updateShareState(newsItem, false);
                StatsReporter.reportShareChannel(newsItem, (ShareChannel) v.getTag());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.unsubscribe();
        EventBus.getInstance().bus.toObservable(BusEvent.class).subscribe(likeSubscriber);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (subscription != null && !subscription.a()) {
            subscription.b();
        }
    }

    public final void unsubscribe() {
        if (subscription != null && !subscription.a()) {
            subscription.b();
        }
    }

    /**
     * Posts a GifLoadTask built from this holder and the item to the shared background executor,
     * then returns at once.
     */
    public void loadGifAsync(final FeedItem item) {
            GifLoadTask task = new GifLoadTask(this, item);
            AppExecutors.background.execute(task);
    }

    /**
     * Sets the visibility of the GIF view, cover, hint text and progress bar together. For
     * example, LOADSTATE_LOADING hides gifView and shows the cover with the gray matrix filter and
     * the progress bar. DONE and IDLE both clear that filter, so a reused cover is not left
     * darkened.
     */
    public final void setLoadState(int loadingState) {
        switch (loadingState) {
            case LOADSTATE_DONE:
                gifView.setVisibility(View.VISIBLE);
                faceImage.setVisibility(View.GONE);
                bgText.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                faceImage.setColorFilter(null);
                break;
            case LOADSTATE_LOADING:
                gifView.setVisibility(View.GONE);
                faceImage.setVisibility(View.VISIBLE);
                faceImage.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(grayMatrixValues)));
                bgText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case LOADSTATE_IDLE:
            default:
                gifView.setVisibility(View.GONE);
                faceImage.setVisibility(View.VISIBLE);
                bgText.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                faceImage.setColorFilter(null);
                break;
        }
    }

    /**
     * On the non-dislike path this runs twice per bind; each call writes the same count, state and
     * listener again.
     */
    public void bindLikeView(ZalsaViaItem item) {
        LikeView likeView = (LikeView)findView(R.id.tv_like_num);
        likeView.setLikeData(item.likeCount, item.liked);
        likeView.setVisibility(View.VISIBLE);
        likeView.setOnClickListener(this);
    }

    /**
     * Writes the new state to the item first and then reads it back into the view, so model and
     * view agree; nothing changes if either is null.
     */
    public void updateLikeState(ZalsaViaItem item, boolean like) {
        LikeView likeView = (LikeView)findView(R.id.tv_like_num);
        if (item != null && likeView != null) {
            item.liked = like;
            likeView.setLike(item.liked);
        }
    }

    /**
     * Expects a non-null item; onClick calls it only after checking newsItem.
     */
    public void updateShareState(ZalsaViaItem item, boolean share) {
        InLineShareView shareView = (InLineShareView)findView(R.id.tv_share_num);
        shareView.share(item, share);
        StatsReporter.reportShare(item);
    }

    /**
     * Holds the holder weakly, so a download task that keeps this callback does not keep a
     * scrolled-away holder reachable; each method returns quietly once the holder is gone.
     */
    static class GifLoadCallback implements GifDownloadTask.Callback {

        public WeakReference<GifViewHolder> holderRef;

        public GifLoadCallback(GifViewHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void onGifLoaded(final byte[] bytes) {
            final GifViewHolder holder = holderRef.get();
            if (holder != null) {
                // 滑动加载Gif时，holder会复用，可能导致展示的Gif为其他的，这里校验这一点
                if (holder.loadCallback != this
                        || !TextUtils.equals(holder.gifKey, (String) holder.gifView.getTag(R.id.secondTag))) {
                    return;
                }
                holder.setLoadState(LOADSTATE_DONE);
                holder.showGifBytes(bytes);
            }
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onReset() {
            final GifViewHolder holder = holderRef.get();
            if (holder != null) {
                holder.setLoadState(LOADSTATE_IDLE);
            }
        }
    }

    /**
     * Builds a drawable from the bytes, with the current gifView drawable also handed to the
     * factory, and installs it. Only gifView and faceImage visibility is set here; both callers in
     * this class call setLoadState(LOADSTATE_DONE) first, so the text and progress bar are hidden
     * too. If building throws IOException, gifView gets a null drawable and the layout ratio stays
     * as it was.
     */
    public final void showGifBytes(byte[] bytes) {

        gifView.setVisibility(View.VISIBLE);
        faceImage.setVisibility(View.GONE);

        m.a.a.f_2 gifDrawable = (m.a.a.f_2) gifView.getDrawable();

        h_2<m.a.a.g_2> gifFactory = new m.a.a.g_2();
        gifFactory.a(gifDrawable);
        gifFactory.a(bytes);

        m.a.a.f_2 drawable = null;
        try {
            drawable = gifFactory.a();
        } catch (IOException e) {
            Logger.log("GifViewHolder", "exception = " + e);
        }
        gifView.setImageDrawable(drawable);
        if (drawable != null) {
            gifView.setBackground(null);
            // The ratio is measured once per item from the drawable's r and q fields and cached on
            // newsItem, so later calls skip the measurement; for example, r 300 and q 200 give
            // 1.5. Only a positive ratio resizes the layout.
            if (newsItem.gifRatio == 0) {
                newsItem.gifRatio = drawable.r * 1.0f / drawable.q;
            }
            if (newsItem.gifRatio > 0) {
                setLayoutRatio(R.id.gif_img_layout,  newsItem.gifRatio);
            }
        }
    }

    public static String getImageUrl(GifViewHolder holder) {
        return holder.imageUrl;
    }

    public static ImageView getFaceImage(GifViewHolder holder) {
        return holder.faceImage;
    }

    public static GifLoadCallback getLoadCallback(GifViewHolder holder) {
        return holder.loadCallback;
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in one expression; this is
     * the only place in the class that sets subscription.
     */
    public static b_2 setSubscription(GifViewHolder holder, b_2 params) {
        holder.subscription = params;
        return params;
    }

    public static void applyLoadState(GifViewHolder holder, int state) {
        holder.setLoadState(state);
    }

    public static String getGifKey(GifViewHolder holder) {
        return holder.gifKey;
    }

    /**
     * Only GIF cards (itemType 7) reload; still-image cards are left as they are.
     */
    public static void reloadIfPending(GifViewHolder holder) {
        if (holder.itemType == 7) {
            holder.loadGif();
        }
    }

    public static void showGifBytes(GifViewHolder holder, byte[] bytes) {
        holder.showGifBytes(bytes);
    }

    public static GifImageView getGifView(GifViewHolder holder) {
        return holder.gifView;
    }

    public static ZalsaViaItem getNewsItem(GifViewHolder holder) {
        return holder.newsItem;
    }

}
