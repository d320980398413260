/*
 * Binds a staggered feed cell for a video item in one of two layouts, chosen by view type. Type
 * -99 loads the image only for valid items, shows a delete control for status 3, and always shows
 * the review status. Types -98, 16 and 17 add the author avatar and a popular tag, and show review
 * status only when the signed-in user is the author. While its view is attached, the holder
 * observes the "like_action" channel, so likes on the bound docId update the item and the like
 * count in place. The item field written in bindItem is shared by the like observer and the delete
 * click.
 */
package com.alnevia.feed.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.feed.view.StaggeredFlowImageView;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.account.AccountManager2;
import app.feed.viewholder.BaseStaggeredViewHolder;
import app.image.ImageLoaderHelper;
import app.message.model.LikeBean;
import app.god.PopularVideoManager;
import app.util.ImageLoadUtils;
import app.util.NumberFormatter;

import common.core.event.EventBus;

import app.download.task.AppUtils;

public class StaggeredFlowVideoViewHolder extends BaseStaggeredViewHolder implements View.OnAttachStateChangeListener {

    /**
     * Created once per holder and reused, so the removeObserver call on detach removes exactly the
     * instance added on attach.
     */
    public Observer<LikeBean> likeObserver;

    public StaggeredFlowVideoViewHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(24886);
        likeObserver = new Observer<LikeBean>() {
            @Override
            public void onChanged(LikeBean likeBean) {
                AppMethodBeat.i(24908);
                AppMethodBeat.i(24904);
                // Events for other documents are ignored. A matching event is copied into the
                // item, so later rebinds keep the new like state and count.
                if (TextUtils.equals(likeBean.docId, item.docId)) {
                    ZalsaViaItem newsItem = item;
                    AppMethodBeat.i(24930);
                    AppMethodBeat.i(24916);
                    if (newsItem != null) {
                        newsItem.isLiked = likeBean.isLike;
                        newsItem.likeCount = likeBean.likeCount;
                        bindLikeCount(newsItem);
                    }
                    AppMethodBeat.o(24916);
                    AppMethodBeat.o(24930);
                }
                AppMethodBeat.o(24904);
                AppMethodBeat.o(24908);
            }
        };
        AppMethodBeat.o(24886);
    }

    @Override
    public void bindItem(BaseFlowItem item2, boolean isLastDataList) {
        AppMethodBeat.i(24891);
        ZalsaViaItem newsItem = (ZalsaViaItem) item2;
        // Stored in the shared item field, which the like observer and the delete click read
        // later.
        item = newsItem;
        int itemViewType = getItemViewType();
        switch (itemViewType) {
            case -99:
                setLayoutRatio(R.id.img_big_layout, newsItem.getImgRatio());
                // For an invalid item an empty url is loaded so only the placeholder appears, and
                // the like count is hidden.
                if (!ZalsaViaItem.isItemValidate(item)) {
                    ImageLoadUtils.loadCroppedImage((ImageView) getView(R.id.img_big),
                            "",
                            R.drawable.staggered_img_default_level2,
                            imgRadius,
                            true,
                            null);
                    getView(R.id.tv_like_num).setVisibility(View.GONE);
                } else {
                    loadImage(R.id.img_big, newsItem.getImgUrl(), (ResizeFrameLayout) getView(R.id.img_big_layout), false);
                    bindLikeCount(newsItem);
                    getView(R.id.tv_like_num).setVisibility(View.VISIBLE);
                }
                bindTitle(newsItem.title);
                getView(R.id.tv_title).setVisibility(View.GONE);
                bindAvatar(newsItem, false);
                // Removing before adding keeps a holder that is bound many times down to a single
                // attach listener.
                itemView.removeOnAttachStateChangeListener(this);
                itemView.addOnAttachStateChangeListener(this);

                int status = newsItem.status;
                AppMethodBeat.i(24895);
                ImageView deleteVideoIv = (ImageView) getView(R.id.delete_video_iv);
                // Delete is offered only for status 3 items not already marked removed. For
                // example, status 3 with deleteStatus 0 shows it, and status 3 with deleteStatus 1
                // or status 1 hides it.
                if (status == 3 && newsItem.deleteStatus != 1) {
                    deleteVideoIv.setVisibility(View.VISIBLE);
                    deleteVideoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppMethodBeat.i(24926);
                            // Posts the item field at click time rather than newsItem, so the
                            // event follows the current binding.
                            EventBus.get().with("delete_video").postValue(item);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            AppMethodBeat.o(24926);
                        }
                    });
                } else {
                    deleteVideoIv.setVisibility(View.GONE);
                }
                AppMethodBeat.o(24895);
                // Runs after the like count binding because it may hide tv_like_num again for
                // status 1 and 3, overriding the visibility set above.
                bindVideoStatus(newsItem);
                if (!ZalsaViaItem.isItemValidate(item)) {
                    getView(R.id.tv_like_num).setVisibility(View.GONE);
                }
                break;
            case -98:
            case 16:
            case 17:
                // Feed cards use the adjusted ratio and pass the item's own width and height into
                // the image request.
                setLayoutRatio(R.id.img_big_layout, newsItem.getAdjustImgRatio());
                ((ImageView) getView(R.id.img_big)).setImageLevel(getImageLevel());
                ((StaggeredFlowImageView) getView(R.id.img_big)).loadImage(newsItem.getImgUrl(), newsItem.getWidth(), newsItem.getHeight());
                bindTitle(newsItem.title);
                getView(R.id.tv_title).setVisibility(View.GONE);

                itemView.removeOnAttachStateChangeListener(this);
                itemView.addOnAttachStateChangeListener(this);

                getView(R.id.delete_video_iv).setVisibility(View.GONE);
                String accountId = AccountManager2.InstanceHolder.instance.getUserId();
                // Review status is shown only to the author. An empty account id, or an item from
                // another user, hides both the status label and the no-video overlay.
                if (!TextUtils.isEmpty(accountId) && TextUtils.equals(newsItem.userId, accountId)) {
                    bindVideoStatus(newsItem);
                } else {
                    getView(R.id.video_status).setVisibility(View.GONE);
                    setVisible(R.id.iv_no_video, false);
                }
                bindAvatar(newsItem, true);
                bindLikeCount(newsItem);

                // 16、17 两种类型 like=0 时不显示 like_num
                if ((itemViewType == 16 || itemViewType == 17)
                        && newsItem.likeCount == 0) {
                    getView(R.id.tv_like_num).setVisibility(View.GONE);
                } else {
                    getView(R.id.tv_like_num).setVisibility(View.VISIBLE);
                }

                getView(R.id.popular_tag).setVisibility(View.GONE);
                // The popular tag needs a channel that allows submission and a popular item.
                // Otherwise it stays hidden from the reset above.
                if (item2 instanceof ZalsaViaItem && PopularVideoManager.isSubmitAllowed(item2.channelId)) {
                    if (PopularVideoManager.isPopular((ZalsaViaItem) item2)) {
                        getView(R.id.popular_tag).setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
        AppMethodBeat.o(24891);
    }

    @Override
    public int getImageLevel() {
        AppMethodBeat.i(24927);
        int level = super.getImageLevel();
        AppMethodBeat.o(24927);
        return level;
    }

    /**
     * With isFollow false the avatar is hidden and any earlier click listener stays attached. With
     * true, the placeholder is set first so a recycled view does not show the previous author
     * while loading, and a tap opens the author's account page.
     */
    public final void bindAvatar(ZalsaViaItem newsItem, boolean isFollow) {
        AppMethodBeat.i(24905);
        ImageView imageView = (ImageView) getView(R.id.avatar);
        if (isFollow) {
            imageView.setImageResource(R.drawable.slide_video_avatar);
            ImageLoaderHelper.loadImageWithCallback(imageView, newsItem.getSourceIcon(), newsItem.userId, null);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(24896);
                    AppUtils.navigateToAccountPageNoType(newsItem.userId, newsItem.source, newsItem.sourceIcon, "follow_feed_image");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(24896);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(24905);
    }

    public final void bindLikeCount(ZalsaViaItem newsItem) {
        AppMethodBeat.i(24901);
        TextView tv = (TextView) getView(R.id.tv_like_num);
        tv.setText(NumberFormatter.formatCount(newsItem.likeCount, false));

        // 设置图标
        AppMethodBeat.i(24902);
        // The icon is rebuilt on each bind and given square bounds from the dimension width,
        // because setCompoundDrawablesRelative draws a drawable only with the bounds already set
        // on it.
        Drawable drawable = getItemContext().getResources().getDrawable(R.drawable.ic_staggered_like);
        int widthImage = getItemContext().getResources().getDimensionPixelSize(R.dimen.staggered_flow_item_like_image_width);
        drawable.setBounds(0, 0, widthImage, widthImage);
        AppMethodBeat.o(24902);
        tv.setCompoundDrawablesRelative(drawable, null, null, null);

        // Logged-out users always see the unselected state, whatever isLiked holds.
        if (AccountManager2.InstanceHolder.instance.isLoggedIn()) {
            tv.setSelected(newsItem.isLiked);
        } else {
            tv.setSelected(false);
        }
        AppMethodBeat.o(24901);
    }

    public final void bindTitle(String title) {
        AppMethodBeat.i(24898);
        if (TextUtils.isEmpty(title)) {
            getView(R.id.tv_title).setVisibility(View.GONE);
        } else {
            TextView titleTV = (TextView) getView(R.id.tv_title);
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(24898);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AppMethodBeat.i(24909);
        AppMethodBeat.i(24920);
        // The item context is cast to LifecycleOwner, so it must implement that interface. The
        // registration lasts only while the view is attached.
        EventBus.get().<LikeBean>with("like_action").observe((LifecycleOwner) getItemContext(), likeObserver);
        AppMethodBeat.o(24920);
        AppMethodBeat.o(24909);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AppMethodBeat.i(24913);
        AppMethodBeat.i(24923);
        EventBus.get().<LikeBean>with("like_action").removeObserver(likeObserver);
        AppMethodBeat.o(24923);
        AppMethodBeat.o(24913);
    }

    public final void bindVideoStatus(ZalsaViaItem newsItem) {
        AppMethodBeat.i(24894);
        TextView videoStatus = (TextView) getView(R.id.video_status);
        // A removed video, with deleteStatus 1, shows the removed text with no background and the
        // no-video overlay. It then returns early and leaves the like count's visibility as it
        // was.
        if (newsItem.deleteStatus == 1) {
            videoStatus.setText(R.string.video_removed);
            videoStatus.setBackground(null);
            videoStatus.setVisibility(View.VISIBLE);
            setVisible(R.id.iv_no_video, true);
            AppMethodBeat.o(24894);
            return;
        }
        // The background and overlay are reset first, because a recycled view may still carry the
        // removed state.
        videoStatus.setVisibility(View.GONE);
        videoStatus.setBackground(getItemContext().getResources().getDrawable(R.drawable.video_status_bg));
        setVisible(R.id.iv_no_video, false);
        TextView likeNum = (TextView) getView(R.id.tv_like_num);
        // Status 1 and 3 show a review label and hide the like count. Any other status hides the
        // label and shows the count.
        if (newsItem.status == 1) {
            videoStatus.setVisibility(View.VISIBLE);
            videoStatus.setText(getItemContext().getString(R.string.video_state_verifying));
            likeNum.setVisibility(View.GONE);
        } else if (newsItem.status == 3) {
            videoStatus.setVisibility(View.VISIBLE);
            videoStatus.setText(getItemContext().getString(R.string.my_video_state_not_verified));
            likeNum.setVisibility(View.GONE);
        } else {
            videoStatus.setVisibility(View.GONE);
            likeNum.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(24894);
    }
}
