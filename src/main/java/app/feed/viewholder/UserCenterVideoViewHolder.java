/*
 * Binds video cards in a user's profile grid, and nests two extra holders: a drafts entry and a
 * post-prompt card. The main holder chooses between view counts and like counts based on the owner
 * view types. It swaps the cover for an invalid-video image when a video is deleted or rejected,
 * and shows status labels and a delete button. While its item view is attached, it subscribes its
 * LikeChangeObserver to the "like_action" channel, so like counts update in place. The post-prompt
 * holder plays a guide animation up to three times, spaced by at least one day, and records each
 * dismissal in preferences.
 */
package app.feed.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.feed.view.UserCenterVideoImageView;
import com.alnevia.feed.viewholder.DeleteVideoClickListener;

import app.abtest2.RemoteConfig;
import app.message.model.LikeBean;
import app.profile.ProfileEntryHelper;
import app.profile.ProfilePrefs;
import app.util.DateUtils2;
import app.util.ImageLoadUtils;
import app.util.MainHandler;
import app.util.NumberFormatter;
import app.util.Prefs;
import app.util.UrlUtils;
import app.util.UserUtils;
import app.content.DensityUtils;
import common.core.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

public class UserCenterVideoViewHolder extends BaseStaggeredViewHolder implements View.OnAttachStateChangeListener {
    /**
     * Created once per holder and reused, so the attach and detach handlers add and remove the
     * same listener object.
     */
    public EventBus.ChangeListener<LikeBean> likeObserver;
    /**
     * Fixed at construction and forwarded to every cover load in bindItem.
     */
    public boolean needsReload;

    /**
     * Drafts entry card. For item type -94 whose user is not the current account, it loads the
     * first entry of imgsList and shows the total draft count. For any other item only the ratio
     * is set.
     */
    public static class DraftViewHolder extends BaseStaggeredViewHolder {
        public DraftViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
            AppMethodBeat.i(24907);
            this.item = (ZalsaViaItem) baseFlowItem;
            setLayoutRatio(R.id.img_big_layout, 1.3333334f);
            if (this.item.getItemType() == -94 && !UserUtils.isCurrentAccount(this.item.userId)) {
                ImageView imageView = (ImageView) getView(R.id.img_big);
                // The first image loads only when this list check passes. Otherwise the image view
                // keeps whatever it showed before, and only the count text changes.
                if (!UrlUtils.isNullOrEmpty(((ZalsaViaItem) baseFlowItem).imgsList)) {
                    ImageLoadUtils.loadImage(imageView, this.item.imgsList.get(0));
                }
                ((TextView) getView(R.id.tv_num)).setText(getItemContext().getString(R.string.draft_works, new Object[]{Integer.valueOf(this.item.totalCount)}));
            }
            AppMethodBeat.o(24907);
        }

        @Override
        public int getImageLevel() {
            AppMethodBeat.i(24911);
            int imageLevel = super.getImageLevel();
            AppMethodBeat.o(24911);
            return imageLevel;
        }
    }

    /**
     * Post-prompt card for item type -101. It themes its background, camera icon and tip color
     * from the post profile's style. It may also play a Lottie guide animation, which hides itself
     * after 3400 ms.
     */
    public static class PostGuideViewHolder extends BaseStaggeredViewHolder {
        public LottieAnimationView animationView;
        /**
         * Built on the first showing and reused afterwards, so a pending hide can be cancelled and
         * posted again.
         */
        public Runnable hideRunnable;
        public PostGuideViewHolder(View view) {
            super(view);
            AppMethodBeat.i(24903);
            this.animationView = (LottieAnimationView) getView(R.id.post_animation);
            AppMethodBeat.o(24903);
        }

        @Override
        public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
            boolean isDarkStyle;
            AppMethodBeat.i(24910);
            this.item = (ZalsaViaItem) baseFlowItem;
            setLayoutRatio(R.id.img_big_layout, 1.3333334f);
            if (this.item.getItemType() == -101) {
                ProfileEntryHelper profileEntryHelper = ProfileEntryHelper.INSTANCE;
                Objects.requireNonNull(profileEntryHelper);
                AppMethodBeat.i(46086);
                // Style 1 selects the dark assets; any other value selects the light ones.
                if (profileEntryHelper.getMPostProfile().getStyle() == 1) {
                    isDarkStyle = true;
                } else {
                    isDarkStyle = false;
                }
                AppMethodBeat.o(46086);
                ImageView imageView = (ImageView) getView(R.id.img_bg);
                ImageView imageView2 = (ImageView) getView(R.id.iv_camera);
                TextView textView = (TextView) getView(R.id.tv_tip);
                if (isDarkStyle) {
                    imageView.setImageResource(R.drawable.profile_post_bg_1);
                    imageView2.setImageResource(R.drawable.profile_post_camera_dark);
                    textView.setTextColor(getItemContext().getResources().getColor(R.color.color_75797d));
                } else {
                    imageView.setImageResource(R.drawable.profile_post_bg_2);
                    imageView2.setImageResource(R.drawable.profile_post_camera_light);
                    textView.setTextColor(getItemContext().getResources().getColor(R.color.white));
                }
                boolean showGuide = false;
                AppMethodBeat.i(46087);
                // The guide shows only when all of these hold: the remote switch is 1, the guide
                // is not marked done, fewer than 3 showings are recorded, and either it never ran
                // (last time 0) or getDaysBetween reports more than zero days since. For example,
                // times=2 and last shown yesterday shows the guide, while times=3 stops it for
                // good.
                if (profileEntryHelper.getMPostProfile().getGuideSwitch() == 1) {
                    Objects.requireNonNull(ProfilePrefs.INSTANCE);
                    AppMethodBeat.i(45897);
                    Prefs prefs = ProfilePrefs.prefs;
                    boolean guideDone = prefs.getBoolean("post_videos_guide", false);
                    AppMethodBeat.o(45897);
                    if (!guideDone) {
                        AppMethodBeat.i(45905);
                        int times = prefs.getInt("post_videos_guide_times", 0);
                        AppMethodBeat.o(45905);
                        if (times < 3) {
                            AppMethodBeat.i(45915);
                            long lastTime = prefs.getLong("post_videos_guide_last_time", 0L);
                            AppMethodBeat.o(45915);
                            if (lastTime > 0) {
                                DateUtils2 dateUtils2 = DateUtils2.INSTANCE;
                                AppMethodBeat.i(45915);
                                long lastShownTime = prefs.getLong("post_videos_guide_last_time", 0L);
                                AppMethodBeat.o(45915);
                                if (dateUtils2.getDaysBetween(lastShownTime, System.currentTimeMillis()) > 0) {
                                    showGuide = true;
                                }
                            } else {
                                showGuide = true;
                            }
                        }
                    }
                }
                AppMethodBeat.o(46087);
                if (showGuide) {
                    this.animationView.setVisibility(View.VISIBLE);
                    this.animationView.playAnimation();
                    Runnable runnable = this.hideRunnable;
                    // The first showing creates the hide task. Later showings remove the pending
                    // post first, so only one hide is queued and the 3400 ms timer restarts.
                    if (runnable == null) {
                        this.hideRunnable = new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(24890);
                                PostGuideViewHolder.this.dismissGuide();
                                AppMethodBeat.o(24890);
                            }
                        };
                    } else {
                        MainHandler.removeCallbacks2(runnable);
                    }
                    // Stays true while the guide is visible; dismissGuide clears it.
                    ProfileEntryHelper.pendingFlag = true;
                    MainHandler.postDelayed2(this.hideRunnable, 3400L);
                }
            }
            AppMethodBeat.o(24910);
        }

        @Override
        public int getImageLevel() {
            AppMethodBeat.i(24917);
            int imageLevel = super.getImageLevel();
            AppMethodBeat.o(24917);
            return imageLevel;
        }

        /**
         * Cancels any pending hide, then stops and hides the animation and clears pendingFlag. It
         * then increments the stored showing count and stamps the current time; these two values
         * are what cap and space the guide in bindItem. A direct call before the timer fires also
         * counts as one showing.
         */
        public void dismissGuide() {
            AppMethodBeat.i(24914);
            if (this.animationView != null) {
                Runnable runnable = this.hideRunnable;
                if (runnable != null) {
                    MainHandler.removeCallbacks2(runnable);
                }
                this.animationView.cancelAnimation();
                this.animationView.setVisibility(View.GONE);
                Objects.requireNonNull(ProfileEntryHelper.INSTANCE);
                ProfileEntryHelper.pendingFlag = false;
                Objects.requireNonNull(ProfilePrefs.INSTANCE);
                AppMethodBeat.i(45910);
                AppMethodBeat.i(45905);
                Prefs prefs = ProfilePrefs.prefs;
                int times = prefs.getInt("post_videos_guide_times", 0);
                AppMethodBeat.o(45905);
                // Read-then-write increment. For example, a stored 2 becomes 3, which prevents any
                // further showings.
                prefs.putInt("post_videos_guide_times", times + 1);
                AppMethodBeat.o(45910);
                AppMethodBeat.i(45919);
                prefs.putLong("post_videos_guide_last_time", System.currentTimeMillis());
                AppMethodBeat.o(45919);
            }
            AppMethodBeat.o(24914);
        }
    }

    public UserCenterVideoViewHolder(View view, boolean needsReload) {
        super(view);
        AppMethodBeat.i(24918);
        this.likeObserver = new LikeChangeObserver(this);
        // Overwrites the radius that the base constructor read from resources with 1 dp converted
        // to pixels.
        this.imgRadius = DensityUtils.dpToPxDefault(1.0f);
        this.needsReload = needsReload;
        AppMethodBeat.o(24918);
    }

    /**
     * Binds in a fixed order: counters, cover, pin badge, title, avatar, attach listener, delete
     * button, and finally the status label. The status step runs last and may override the counter
     * visibility set earlier.
     */
    @Override
    public void bindItem(BaseFlowItem baseFlowItem, boolean z) {
        AppMethodBeat.i(24925);
        this.item = (ZalsaViaItem) baseFlowItem;
        setLayoutRatio(R.id.img_big_layout, 1.3333334f);
        UserCenterVideoImageView userCenterVideoImageView = (UserCenterVideoImageView) getView(R.id.img_big);
        // View counts replace like counts only when shouldShowViewCount agrees. The private icon
        // additionally requires the current account and visibleStatus 2.
        if (shouldShowViewCount().booleanValue()) {
            ZalsaViaItem countItem = this.item;
            AppMethodBeat.i(24943);
            ((TextView) getView(R.id.tv_view_count)).setText(NumberFormatter.formatCount(countItem.viewCount, false));
            AppMethodBeat.o(24943);
            getView(R.id.tv_view_count).setVisibility(View.VISIBLE);
            getView(R.id.tv_like_num).setVisibility(View.GONE);
            if (!UserUtils.isCurrentAccount(this.item.userId) || this.item.visibleStatus != 2) {
                getView(R.id.video_private_iv).setVisibility(View.GONE);
            } else {
                getView(R.id.video_private_iv).setVisibility(View.VISIBLE);
            }
        } else {
            bindLikeCount(this.item);
            getView(R.id.tv_like_num).setVisibility(View.VISIBLE);
        }
        ZalsaViaItem zalsaViaItem = this.item;
        // The cover falls back to the invalid-video drawable when deleteStatus is 1, when status
        // is 3, or when status is 4 on a foreign item. For example, a status-4 video in a -96 list
        // still loads its real cover.
        if (zalsaViaItem.deleteStatus == 1 || zalsaViaItem.status == 3 || (zalsaViaItem.status == 4 && isForeignItem().booleanValue())) {
            userCenterVideoImageView.loadResource(R.drawable.user_center_invalid_video);
        } else {
            AppMethodBeat.i(24985);
            int imageLevel = super.getImageLevel();
            AppMethodBeat.o(24985);
            userCenterVideoImageView.setImageLevel(imageLevel);
            userCenterVideoImageView.loadUrl(this.item.getImgUrl(), this.needsReload);
        }
        // The pin badge needs both the topping flag and an owner view type.
        setVisible(R.id.video_topping, this.item.topping && isOwnerItem().booleanValue());
        String title = this.item.title;
        AppMethodBeat.i(24936);
        if (TextUtils.isEmpty(title)) {
            ((TextView) getView(R.id.tv_title)).setVisibility(View.GONE);
        } else {
            TextView titleView = (TextView) getView(R.id.tv_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(24936);
        // the title is bound but always kept hidden in this list
        getView(R.id.tv_title).setVisibility(View.GONE);
        AppMethodBeat.i(24962);
        ((ImageView) getView(R.id.avatar)).setVisibility(View.GONE);
        AppMethodBeat.o(24962);
        // Removing before adding stops repeated binds of this holder from registering itself more
        // than once on the same item view.
        itemView.removeOnAttachStateChangeListener(this);
        itemView.addOnAttachStateChangeListener(this);
        int itemStatus = this.item.status;
        AppMethodBeat.i(24933);
        ImageView imageView = (ImageView) getView(R.id.delete_video_iv);
        // The delete button appears only for owner view types with status 3 and no deleteStatus of
        // 1. It gets a fresh click listener on each bind.
        if (!isOwnerItem().booleanValue() || itemStatus != 3 || this.item.deleteStatus == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new DeleteVideoClickListener(this));
        }
        AppMethodBeat.o(24933);
        ZalsaViaItem zalsaViaItem2 = this.item;
        AppMethodBeat.i(24929);
        TextView textView = (TextView) getView(R.id.video_status);
        // Status label priority: deleted first, then status 4 on a foreign item, then status 1
        // (verifying) or status 3 (not verified). Statuses 1 and 3 hide the like counter. In every
        // other case the label is hidden and shouldShowViewCount picks which counter shows.
        if (zalsaViaItem2.deleteStatus == 1) {
            textView.setText(R.string.video_removed);
            textView.setBackground((Drawable) null);
            textView.setVisibility(View.VISIBLE);
        } else if (zalsaViaItem2.status == 4 && isForeignItem().booleanValue()) {
            textView.setText(R.string.video_removed);
            textView.setBackground((Drawable) null);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            TextView textView2 = (TextView) getView(R.id.tv_like_num);
            TextView textView3 = (TextView) getView(R.id.tv_view_count);
            int videoStatus = zalsaViaItem2.status;
            if (videoStatus == 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getItemContext().getString(R.string.video_state_verifying));
                textView2.setVisibility(View.GONE);
            } else if (videoStatus == 3) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getItemContext().getString(R.string.my_video_state_not_verified));
                textView2.setVisibility(View.GONE);
            } else if (shouldShowViewCount().booleanValue()) {
                textView.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.o(24929);
        AppMethodBeat.o(24925);
    }

    @Override
    public int getImageLevel() {
        AppMethodBeat.i(24985);
        int imageLevel = super.getImageLevel();
        AppMethodBeat.o(24985);
        return imageLevel;
    }

    /**
     * True when the item's user is not the current account and the view type is -95 or -92. For
     * example, another user's video in a -95 list counts as foreign, but in a -96 list it does
     * not.
     */
    public final Boolean isForeignItem() {
        AppMethodBeat.i(24957);
        Boolean valueOf = Boolean.valueOf(!UserUtils.isCurrentAccount(this.item.userId) && (getItemViewType() == -95 || getItemViewType() == -92));
        AppMethodBeat.o(24957);
        return valueOf;
    }

    /**
     * For owner view types, view counts show when the channel is "profile_videos". Otherwise they
     * show when the remote "per_like" permission reports disabled. Non-owner view types always get
     * false, which means like counts.
     */
    public final Boolean shouldShowViewCount() {
        AppMethodBeat.i(24953);
        if (isOwnerItem().booleanValue()) {
            if (TextUtils.equals(this.item.channelId, "profile_videos")) {
                Boolean bool = Boolean.TRUE;
                AppMethodBeat.o(24953);
                return bool;
            }
            ArrayList<String> configKeys = RemoteConfig.configKeys;
            AppMethodBeat.i(30978);
            RemoteConfig.LikePermission likePermission = RemoteConfig.store.getConfig("per_like", RemoteConfig.LikePermission.class);
            AppMethodBeat.o(30978);
            Boolean valueOf = Boolean.valueOf(!likePermission.isEnabled());
            AppMethodBeat.o(24953);
            return valueOf;
        }
        Boolean bool2 = Boolean.FALSE;
        AppMethodBeat.o(24953);
        return bool2;
    }

    /**
     * Ownership is decided only by view type (-96 or -93), not by comparing user ids.
     */
    public final Boolean isOwnerItem() {
        AppMethodBeat.i(24950);
        if (getItemViewType() == -96 || getItemViewType() == -93) {
            AppMethodBeat.o(24950);
            return Boolean.TRUE;
        }
        Boolean bool = Boolean.FALSE;
        AppMethodBeat.o(24950);
        return bool;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        AppMethodBeat.i(24965);
        AppMethodBeat.i(24977);
        // The item view's context is cast to LifecycleOwner, so a context that does not implement
        // it throws ClassCastException here.
        EventBus.get().<LikeBean>with("like_action").observe((LifecycleOwner) getItemContext(), this.likeObserver);
        AppMethodBeat.o(24977);
        AppMethodBeat.o(24965);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        AppMethodBeat.i(24969);
        AppMethodBeat.i(24981);
        // Removes the same listener instance that was added on attach, so a detached holder stops
        // receiving like events.
        EventBus.get().<LikeBean>with("like_action").removeObserver(this.likeObserver);
        AppMethodBeat.o(24981);
        AppMethodBeat.o(24969);
    }

    /**
     * Called from bindItem and from LikeChangeObserver. It sets the formatted count and a square
     * like icon sized from resources. The text view's selected state follows isLiked.
     */
    public final void bindLikeCount(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(24940);
        TextView textView = (TextView) getView(R.id.tv_like_num);
        textView.setText(NumberFormatter.formatCount(zalsaViaItem.likeCount, false));
        AppMethodBeat.i(24959);
        Drawable drawable = getItemContext().getResources().getDrawable(R.drawable.ic_staggered_like);
        int dimensionPixelSize = getItemContext().getResources().getDimensionPixelSize(R.dimen.staggered_flow_item_like_image_width);
        // setCompoundDrawablesRelative uses the drawable's current bounds as they are, so without
        // this call the icon would be drawn with empty bounds.
        drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
        AppMethodBeat.o(24959);
        textView.setCompoundDrawablesRelative(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        textView.setSelected(zalsaViaItem.isLiked);
        AppMethodBeat.o(24940);
    }
}
