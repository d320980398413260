/*
 * Shows the friend-update popup on HomeVideoFragment when a non-null update arrives for a
 * logged-in user. The update's video item becomes FriendUpdateManager.latestItem. The lazily built
 * FriendUpdateView then gets its frame inflated from a ViewStub on first use, filled with the
 * friend's avatar and a formatted tip, and made visible. A click listener and a delayed hide
 * runnable both receive the same FriendUpdateRefreshAction, which selects the friend-update tab.
 * The view object keeps the inflated frame, so later updates reuse it.
 */
package app.follow.recommend;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.social.FriendUpdateView$showFriendUpdateView$$inlined$let$lambda$1;

import app.account.AccountManager2;
import app.config.AppConfig;
import app.friend.update.FriendUpdateBean;
import app.friend.update.FriendUpdateManager;
import app.friend.update.FriendUpdateView;
import app.friend.update.HideFrameRunnable;
import app.image.ImageLoaderHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FriendUpdateObserver<T> implements m1.a.e.a.c {
    public final HomeVideoFragment fragment;

    public FriendUpdateObserver(HomeVideoFragment homeVideoFragment) {
        this.fragment = homeVideoFragment;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(40366);
        FriendUpdateBean friendUpdateBean2 = (FriendUpdateBean) o;
        AppMethodBeat.i(40369);
        // Null updates and logged-out users are ignored entirely, and latestItem is left
        // unchanged.
        if (friendUpdateBean2 != null) {
            AccountManager2 instance = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
            if (instance.isLoggedIn()) {
                FriendUpdateManager.latestItem = friendUpdateBean2.videoItem;
                HomeVideoFragment homeVideoFragment = this.fragment;
                AppMethodBeat.i(40774);
                AppMethodBeat.i(40564);
                // getValue on the Lazy builds the view on first access and returns the same
                // instance afterwards.
                FriendUpdateView friendUpdateView = (FriendUpdateView) homeVideoFragment.friendUpdateViewLazy.getValue();
                AppMethodBeat.o(40564);
                AppMethodBeat.o(40774);
                if (friendUpdateView != null) {
                    View view = this.fragment.getView();
                    String string = this.fragment.getString(R.string.friend_update_tip);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.friend_update_tip)");
                    FriendUpdateRefreshAction refreshAction = new FriendUpdateRefreshAction(this);
                    AppMethodBeat.i(42559);
                    // Inflate the popup from its stub on first use
                    if (friendUpdateView.updateView == null) {
                        // Without a fragment view there is nowhere to inflate. The early return
                        // closes all three open trace sections so the markers stay balanced.
                        if (view == null) {
                            AppMethodBeat.o(42559);
                            AppMethodBeat.o(40369);
                            AppMethodBeat.o(40366);
                            return;
                        }
                        // A ViewStub is replaced in the hierarchy once inflated, so this lookup
                        // only succeeds the first time. Caching updateView is what lets later
                        // calls skip it.
                        ViewStub stub = (ViewStub) view.findViewById(R.id.vs_friend_update_popup);
                        View inflated;
                        if (stub != null) {
                            inflated = stub.inflate();
                        } else {
                            inflated = null;
                        }
                        // A missing stub or a result that is not a FrameLayout leaves updateView
                        // null, and nothing is shown.
                        friendUpdateView.updateView = (FrameLayout) (!(inflated instanceof FrameLayout) ? null : inflated);
                    }
                    FrameLayout updateView = friendUpdateView.updateView;
                    if (updateView != null) {
                        updateView.setVisibility(0);
                        View avatar = updateView.findViewById(R.id.avatar);
                        Intrinsics.checkNotNullExpressionValue(avatar, "updateView.findViewById(R.id.avatar)");
                        ImageView avatarView = (ImageView) avatar;
                        ZalsaViaItem videoItem = friendUpdateBean2.videoItem;
                        ImageLoaderHelper.loadAvatar(avatarView, videoItem.userId, videoItem.sourceIcon, null, 8);
                        View content = updateView.findViewById(com.applovin.sdk.R.id.content);
                        Intrinsics.checkNotNullExpressionValue(content, "updateView.findViewById<TextView>(R.id.content)");
                        TextView contentView = (TextView) content;
                        String source = friendUpdateBean2.videoItem.source;
                        // A null source is formatted as an empty string.
                        if (source == null) {
                            source = "";
                        }
                        Intrinsics.checkNotNullExpressionValue(source, "bean.videoItem.source ?: \"\"");
                        AppMethodBeat.i(42567);
                        // Long source names are cut to nine characters
                        String text = String.format(string,
                                Arrays.copyOf(new Object[]{source.length() > 10
                                ? source.subSequence(0, 9).toString() + "..." : source}, 1));
                        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                        AppMethodBeat.o(42567);
                        contentView.setText(text);
                        updateView.setOnClickListener(new FriendUpdateView$showFriendUpdateView$$inlined$let$lambda$1(friendUpdateView,
                                friendUpdateBean2, string, refreshAction));
                        // The frame stays up for AppConfig's friend-update show time, in
                        // milliseconds, before HideFrameRunnable runs. The click listener and the
                        // runnable share the bean, the tip format and the refresh action.
                        updateView.postDelayed(new HideFrameRunnable(friendUpdateView, friendUpdateBean2, string, refreshAction),
                                AppConfig.getInstance().getFriendUpdateShowTime());
                    }
                    AppMethodBeat.o(42559);
                }
            }
        }
        AppMethodBeat.o(40369);
        AppMethodBeat.o(40366);
    }
}
