/*
 * Handles the result of a follow request for a pager item, treating status 1 as success and any
 * other value as failure. On success it reports the click, plays the avatar's success mark, and
 * moves the nickname button and a visible action button to their followed states. It then resets
 * the cover and drops the follow-guide cache for the user. On failure it restores the same idle UI
 * as FollowErrorConsumer and reports the click as failed. followInProgress is cleared on both
 * paths.
 */
package app.norteria;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.alnevia.view.FollowAvatarView;
import com.alnevia.view.FollowButton;

import app.follow.FollowGuideManager;
import app.follow.FollowReporter;
import app.follow.FollowUtils;
import app.util.MainHandler;
import app.video.edit.follow.guide.FollowGuideState;

import java.util.Objects;

import miui.common.log.LogRecorder;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultConsumer implements Consumer {
    public final String channel;
    public final boolean isFollow;
    public final VideoPagerItemView view;

    @Override // p.a.x.Consumer
    public final void accept(Object obj) {
        VideoPagerItemView videoPagerItemView = this.view;
        String str = this.channel;
        boolean z = this.isFollow;
        FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
        Objects.requireNonNull(videoPagerItemView);
        AppMethodBeat.i(33948);
        // status is an Integer, so a null status throws when unboxed here rather than counting as
        // a failure.
        if (followResult.status.intValue() == 1) {
            FollowReporter followReporter = FollowReporter.instance;
            ZalsaViaItem zalsaViaItem = videoPagerItemView.zalsaViaItem;
            followReporter.reportFollowButtonClickDetail(str, 0, z, true, zalsaViaItem.source, zalsaViaItem.userId, zalsaViaItem.recQueueName, zalsaViaItem.friendType);
            FollowAvatarView followAvatarView = videoPagerItemView.viewHolder.followAvatarView;
            if (followAvatarView.showSuccessAnimation) {
                AppMethodBeat.i(52535);
                // The 700 ms fade-in is built once and reused on later successes.
                if (followAvatarView.fadeInAnimation == null) {
                    (followAvatarView.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f)).setDuration(700L);
                }
                // The hide runnable fires 1700 ms after the fade starts, so the mark stays fully
                // shown for about 1000 ms after its 700 ms fade-in.
                MainHandler.postDelayed(followAvatarView.hideSuccessRunnable, 1700L);
                ImageView successImageView = followAvatarView.successImageView;
                if (successImageView != null) {
                    successImageView.setVisibility(0);
                }
                ImageView successImageView2 = followAvatarView.successImageView;
                if (successImageView2 != null) {
                    successImageView2.startAnimation(followAvatarView.fadeInAnimation);
                }
                AppMethodBeat.o(52535);
            }
            // Only status 2 is moved to 3; any other nickname state is left as it is.
            if (videoPagerItemView.viewHolder.followNicknameButton.getFollowStatus() == 2) {
                videoPagerItemView.viewHolder.followNicknameButton.setFollowStatus(3);
            }
            Button button = videoPagerItemView.viewHolder.actionButton;
            // Visibility 0 is View.VISIBLE; a hidden or missing action button skips both the
            // restyle and the scheduled hide.
            if (button != null && button.getVisibility() == 0) {
                FollowButton followButton = videoPagerItemView.viewHolder.actionButton;
                AppMethodBeat.i(43340);
                Objects.requireNonNull(FollowGuideState.Companion);
                AppMethodBeat.i(43233);
                Intrinsics.checkNotNullParameter(followButton, "followBtn");
                followButton.setState(1);
                followButton.setText(NewsApplication.Companion.getContext().getString(R.string.following));
                Drawable drawable = ContextCompat.getDrawable(NewsApplication.Companion.getContext(), R.drawable.follow_guide_button_success);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // icon is sized to its minimum width and height before being placed on the
                    // left.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = null;
                }
                followButton.setCompoundDrawables(drawable, null, null, null);
                AppMethodBeat.o(43233);
                AppMethodBeat.o(43340);
                videoPagerItemView.scheduleHideButton(1000L);
            }
            videoPagerItemView.resetCoverState();
            ZalsaViaItem zalsaViaItem2 = videoPagerItemView.zalsaViaItem;
            // A null channelId is sent as an empty string.
            FollowGuideManager.deleteCacheByUser(zalsaViaItem2.userId, zalsaViaItem2.channelId != null ? zalsaViaItem2.channelId : "");
        } else {
            LogRecorder.d(6, "VideoPagerItemView", "follow fail");
            videoPagerItemView.updateFollowStatus();
            videoPagerItemView.resetFollowBigButtonStatus();
            videoPagerItemView.setButtonActive();
            videoPagerItemView.viewHolder.followAvatarView.resetState();
            FollowReporter followReporter2 = FollowReporter.instance;
            ZalsaViaItem zalsaViaItem3 = videoPagerItemView.zalsaViaItem;
            followReporter2.reportFollowButtonClickDetail(str, 0, z, false, zalsaViaItem3.source, zalsaViaItem3.userId, zalsaViaItem3.recQueueName, zalsaViaItem3.friendType);
        }
        // Cleared only after the UI and report work of either branch is done.
        videoPagerItemView.followInProgress = false;
        AppMethodBeat.o(33948);
    }

    public FollowResultConsumer(VideoPagerItemView videoPagerItemView, String str, boolean z) {
        this.view = videoPagerItemView;
        this.channel = str;
        this.isFollow = z;
    }
}
