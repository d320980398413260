/*
 * Base holder for video feed rows, holding the bound item, the event-bus subscription and the like
 * and share click handling. On attach it disposes the stored subscription, unless
 * VideoResultLauncher.keepSubscriptions is set, and subscribes its BusEventSubscriber to BusEvent
 * traffic. Detach disposes the stored subscription under the same condition. onClick serves
 * share-app icons, the share counter and the like counter; when no item is bound, each does only
 * the analytics call. releasePlayer does nothing here and is overridden by subclasses.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.view.InLineShareView;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.common.ItemActions;
import app.news.core.common.action.ItemActionListener;
import app.news.core.feed.holder.BaseFeedViewHolder;
import app.news.core.feed.holder.BusEventSubscriber;
import app.news.core.share.ShareApp;
import app.news.core.util.VideoResultLauncher;

import io.reactivex.disposables.Disposable;

import lib.base.bus.AppEventBus;
import lib.base.bus.BusEvent;
import lib.base.bus.EventSubscriber;

public abstract class VideoFeedViewHolder extends BaseFeedViewHolder implements View.OnAttachStateChangeListener,
        ItemActionListener,
        View.OnClickListener {

    public ZalsaViaItem newsItem;
    /**
     * Set only through setDisposable; disposed on attach and detach unless keepSubscriptions is
     * true.
     */
    public Disposable disposable;

    public VideoFeedViewHolder(View itemView) {
        super(itemView);
    }

    // Stores the bus subscription on the holder so it can be disposed later.
    public static Disposable setDisposable(VideoFeedViewHolder holder, Disposable disposable) {
        holder.disposable = disposable;
        return disposable;
    }

    public final void disposeSubscription() {
        if (!VideoResultLauncher.keepSubscriptions && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public String buildViewCountText(ZalsaViaItem newsItem) {
        // A null item counts as 0 views. The raw count selects the plural form, while the
        // formatCount result is the number shown in the text.
        int num = newsItem == null? 0 : newsItem.viewCount;
        return getContext().getResources().getQuantityString(R.plurals.item_views, num,
                VideoResultLauncher.formatCount(num));
    }

    public void setLikeState(ZalsaViaItem newsItem, boolean isChanged) {
        LikeView likedVideoNumberView = (LikeView) findView(R.id.tv_like_num);
        // When the item or the like view is missing, nothing changes; otherwise the item's liked
        // flag is written before the view is updated.
        if (newsItem == null || likedVideoNumberView == null) {
            return;
        }
        newsItem.liked = isChanged;
        likedVideoNumberView.setLike(newsItem.liked);
    }

    public void releasePlayer() {

    }

    /**
     * One subscriber per holder, created with it and subscribed again on every attach.
     */
    public EventSubscriber<BusEvent>
            eventSubscriber = new BusEventSubscriber(this);

    @Override
    public void onViewAttachedToWindow(View v) {
        // clear disposables
        disposeSubscription();
        AppEventBus.getInstance().dispatcher.observe(BusEvent.class)
                .subscribe(eventSubscriber);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Same condition as disposeSubscription, so with keepSubscriptions true the bus
        // subscription survives detach.
        if (!VideoResultLauncher.keepSubscriptions && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void bindShareView(ZalsaViaItem newsItem, boolean isShare) {
        InLineShareView shareVideoNumberView = (InLineShareView) findView(R.id.tv_share_num);
        shareVideoNumberView.setShared(newsItem, isShare);
        ItemActions.updateShareCount(newsItem);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_icon:
                final ZalsaViaItem newsItem = this.newsItem;
                if(newsItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The tag holds the ShareApp set when the share row was built; its package name
                // targets the share, whose text is built from the item's share link, and then the
                // counter is marked shared and the share is reported.
                final ShareApp shareItem = (ShareApp) v.getTag();
                Context context = getContext();
                ShareHelper.shareTo(context, shareItem.packageName,
                        ShareHelper.buildShareText(
                                context, ShareHelper.buildShareLink(newsItem)));
                bindShareView(newsItem, true);

                ItemActions.reportShare(newsItem, shareItem);
                break;

            case R.id.tv_share_num:
                final ZalsaViaItem itemShare = this.newsItem;
                if(itemShare == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The share counter reads whatever ShareApp is in its own tag, marks the item not
                // shared, then updates and reports the count.
                final ShareApp shareITem = (ShareApp) v.getTag();
                ((InLineShareView) findView(R.id.tv_share_num)).setShared(itemShare, false);
                ItemActions.updateShareCount(itemShare);
                ItemActions.reportShare(itemShare, shareITem);
                break;
            case R.id.tv_like_num:
                ZalsaViaItem likeItem = this.newsItem;
                if (likeItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Toggles the like state: a liked item becomes unliked and an unliked one liked,
                // then the like is reported with true.
                boolean likeTheContent = !likeItem.liked;
                setLikeState(likeItem, likeTheContent);
                ItemActions.reportLike(getContext(), this.newsItem, true);
                break;
            default:
                break;
        }
        // Reached after each case whose item was non-null; the early returns above make their own
        // tracking call, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
