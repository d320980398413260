/*
 * Shows a friend-update tip on the home tab when a FriendUpdateBean arrives for a logged-in user.
 * The bean's video item is published to FriendUpdateManager. The tip frame is inflated from a
 * ViewStub on first use and cached in the fragment's FrameLayoutHolder, then filled with the
 * friend's avatar and a formatted message. Clicks go through ClickTrackListener to
 * FriendUpdateClickCallback. A HideFrameRunnable hides the frame after a duration read from remote
 * config.
 */
package app.home.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest.RemoteConfigHelper;
import app.account.AccountManager2;
import androidx.lifecycle.Observer;
import app.guide.actions.ClickTrackListener;
import app.guide.actions.FrameLayoutHolder;
import app.guide.actions.FriendUpdateBean;
import app.guide.actions.FriendUpdateManager;
import app.guide.actions.HideFrameRunnable;
import app.image.ImageLoader;

import java.util.Arrays;

public final class FriendUpdateTipObserver implements Observer {
    public final HomeTabFragment fragment;

    public FriendUpdateTipObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        FriendUpdateBean bean = (FriendUpdateBean) o;
        AppMethodBeat.i(49767);
        // A null bean or a logged-out user leaves the tip untouched.
        if (bean != null && AccountManager2.getInstance().isLoggedIn()) {
            FriendUpdateManager.currentVideoItem = bean.videoItem;
            AppMethodBeat.i(49524);
            FrameLayoutHolder holder = (FrameLayoutHolder) fragment.friendUpdateHolder.getValue();
            AppMethodBeat.o(49524);
            if (holder != null) {
                View view = fragment.getView();
                String string = fragment.getString(R.string.friend_update_tip);
                FriendUpdateClickCallback onClick = new FriendUpdateClickCallback(fragment);
                AppMethodBeat.i(51510);
                // The stub is inflated only while no frame is cached; later updates reuse the
                // cached frame.
                if (holder.updateView == null) {
                    // With no root view there is nothing to inflate into, so the method returns
                    // early, closing both open trace sections in inner-then-outer order first.
                    if (view == null) {
                        AppMethodBeat.o(51510);
                        AppMethodBeat.o(49767);
                        return;
                    }
                    ViewStub stub = (ViewStub) view.findViewById(R.id.vs_friend_update_popup);
                    View inflated;
                    if (stub != null) {
                        inflated = stub.inflate();
                    } else {
                        inflated = null;
                    }
                    // If the stub is not found, or it inflates to something other than a
                    // FrameLayout, updateView stays null and nothing is shown.
                    holder.updateView = inflated instanceof FrameLayout ? (FrameLayout) inflated : null;
                }
                FrameLayout updateView = holder.updateView;
                if (updateView != null) {
                    // 0 is View.VISIBLE; the frame may have been hidden by an earlier hide
                    // runnable.
                    updateView.setVisibility(0);
                    View avatar = updateView.findViewById(R.id.avatar);
                    ImageView avatarView = (ImageView) avatar;
                    ZalsaViaItem videoItem = bean.videoItem;
                    ImageLoader.loadAvatar(avatarView, videoItem.userId, videoItem.sourceIcon, null, 8);
                    TextView contentView = (TextView) updateView.findViewById(com.applovin.sdk.R.id.content);
                    String source = bean.videoItem.source;
                    if (source == null) {
                        source = "";
                    }
                    // Example: a 12-character source keeps its first 9 characters plus "...",
                    // giving 12 characters in all; a source of exactly 10 characters is used
                    // unchanged. The result is the single argument to the friend_update_tip format
                    // string.
                    AppMethodBeat.i(51523);
                    // Long source names are shortened before being put into the tip text.
                    String text = String.format(string,
                            Arrays.copyOf(new Object[]{source.length() > 10 ? source.subSequence(0, 9) + "..." : source},
                            1));
                    AppMethodBeat.o(51523);
                    contentView.setText(text);
                    updateView.setOnClickListener(new ClickTrackListener(holder, bean, onClick));
                    // The hide delay is read from remote config each time a tip is shown.
                    updateView.postDelayed(new HideFrameRunnable(holder), RemoteConfigHelper.getInstance().getFriendUpdateTipDuration());
                }
                AppMethodBeat.o(51510);
            }
        }
        AppMethodBeat.o(49767);
    }
}
