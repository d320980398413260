/*
 * Binds a feed card that shows one large image together with title, publisher, like and share
 * controls. bind sets up the text, the like and share views and the attach listener on the image,
 * then chooses between dislike and menu visibility. Last, it sizes the image container from the
 * item's ratio and starts an ImageLoader request with an ImageLoadCallback. While the image view
 * is attached, the holder subscribes likeSubscriber to the app event bus, and onClick handles taps
 * on the like and share views. The static methods give code outside the class access to the item,
 * URL, image view and subscription field.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.news.NoDoubleClickListener;
import com.mi.globalTrendNews.view.InLineShareView;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.data.model.FeedItem;
import app.news.core.feed.holder.BaseFeedViewHolder;
import app.news.core.feed.holder.ImageEventSubscriber;
import app.news.core.feed.holder.ImageLoadCallback;
import app.news.core.image.ImageLoader;
import app.news.core.share.ShareChannel;
import app.news.core.stats.StatsReporter;

import e.b.b.b_2;

import lib.common.event.BusEvent;
import lib.common.event.BusSubscriber;
import lib.common.event.EventBus;

public class ImageViewHolder extends BaseFeedViewHolder implements View.OnAttachStateChangeListener,
        View.OnClickListener {
    public ZalsaViaItem newsItem;
    /**
     * Looked up again on each bind, so it is always the view of the item bound last.
     */
    public ImageView imageView;
    public String imageUrl;
    /**
     * Assigned only through setSubscription; unsubscribe and onViewDetachedFromWindow act on
     * whatever it holds.
     */
    public b_2 subscription;
    public BusSubscriber<BusEvent> likeSubscriber = new ImageEventSubscriber(this);

    public ImageViewHolder(View itemView) {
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
        imageUrl = newsItem.getImageUrl();

        imageView = (ImageView)findView(R.id.injoy_img_big);
        // Removing before adding stops a recycled holder, bound many times, from registering
        // itself on the image view more than once.
        imageView.removeOnAttachStateChangeListener(this);
        imageView.addOnAttachStateChangeListener(this);

        // The like and share views were already made visible above, so the dislike style has to
        // hide them again; the else branch binds them a second time.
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

        float picHeight = newsItem.getImageRatio();
        setLayoutRatio(R.id.injoy_img_big_layout, picHeight);
        // The old drawable is cleared before loading, so a recycled view does not keep the
        // previous item's picture; the tag records the URL now requested, and the callback also
        // gets the layout ratio.
        imageView.setImageDrawable(null);
        imageView.setTag(imageUrl);
        ImageLoader.load(imageView.getContext(), imageUrl,
                new ImageLoadCallback(
                        this, picHeight));
    }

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

    public void setupShareView(ZalsaViaItem item) {
        InLineShareView shareView = (InLineShareView)findView(R.id.tv_share_num);
        shareView.setShareCount(item.shareCount);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new NoDoubleClickListener(this));
    }

    public void bindLikeView(ZalsaViaItem item) {
        LikeView likeView = (LikeView)findView(R.id.tv_like_num);
        likeView.setLikeData(item.likeCount, item.liked);
        likeView.setVisibility(View.VISIBLE);
        likeView.setOnClickListener(this);
    }

    /**
     * Writes the new state to the item and then reads it back into the view; nothing changes if
     * either is null.
     */
    public void updateLikeState(ZalsaViaItem item, boolean like) {
        LikeView likeView = (LikeView)findView(R.id.tv_like_num);
        if (item != null && likeView != null) {
            item.liked = like;
            likeView.setLike(item.liked);
        }
    }

    public void updateShareState(ZalsaViaItem item, boolean share) {
        InLineShareView shareView = (InLineShareView)findView(R.id.tv_share_num);
        shareView.share(item, share);
        StatsReporter.reportShare(item);
    }

    public static ZalsaViaItem getNewsItem(ImageViewHolder holder) {
        return holder.newsItem;
    }

    public static String getImageUrl(ImageViewHolder holder) {
        return holder.imageUrl;
    }

    public static ImageView getImageView(ImageViewHolder holder) {
        return holder.imageView;
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in one expression.
     */
    public static b_2 setSubscription(ImageViewHolder holder, b_2 params) {
        holder.subscription = params;
        return params;
    }
}
