/*
 * Binds one recommended user row: the nickname, a second line showing either a friend label or a
 * fans count, the avatar, a rank badge, a gender icon and a follow button. The base adapter calls
 * convert for each bound item; the follow button's click is registered on the holder, and the
 * button is hidden when the row is the signed-in user.
 */
package app.user.follow;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import app.util.AvatarUtil;
import app.follow.UserInfo;
import app.friend.model.FriendLabel;
import app.image.ImageLoaderHelper;
import app.user.profile.UserInfoPrefs;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FollowingRecommendAdapter extends BaseQuickAdapter {
    public Context context;

    public FollowingRecommendAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
        this.context = context;
    }

    /**
     * Items must be UserInfo or the cast throws; a null item binds nothing. Every holder call is
     * null-guarded, so a null holder still reaches the rank-badge call with a null view.
     */
    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object item) {
        AppMethodBeat.i(42606);
        UserInfo userInfo = (UserInfo) item;
        AppMethodBeat.i(42603);
        if (userInfo == null) {
            AppMethodBeat.o(42603);
        } else {
            if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setText(R.id.name, userInfo.nickname);
            }
            // 有好友标签时显示标签，否则显示粉丝数
            boolean labelShown = false;
            // The label replaces the fans count only when friendType is positive, the label
            // content is non-empty and the isRecOthersToMe preference is on; failing any of these
            // falls through to the count.
            if (userInfo.friendType > 0) {
                FriendLabel fansLabel = userInfo.friendLabel;
                String content = fansLabel != null ? fansLabel.getContent() : null;
                if (content != null && content.length() != 0 && UserInfoPrefs.INSTANCE.isRecOthersToMe()) {
                    labelShown = true;
                    if (baseQuickViewHolder != null) {
                        FriendLabel fansLabel2 = userInfo.friendLabel;
                        baseQuickViewHolder.setText(R.id.fans, fansLabel2 != null ? fansLabel2.getContent() : null);
                    }
                }
            }
            if (!labelShown && baseQuickViewHolder != null) {
                Object[] objArr = new Object[2];
                Context context2 = this.context;
                Resources resources;
                // Without a context the name is null, so 12 fans render as null:12; otherwise the
                // text is the fans string, a colon and the count with no space.
                objArr[0] = (context2 == null || (resources = context2.getResources()) == null) ? null : resources.getString(R.string.fans);
                objArr[1] = Integer.valueOf(userInfo.fansCount);
                String format = String.format("%s:%d", Arrays.copyOf(objArr, 2));
                baseQuickViewHolder.setText(R.id.fans, format);
            }
            if (baseQuickViewHolder != null) {
                ImageView iconView = (ImageView) baseQuickViewHolder.getView(com.inmobi.ads.R.id.icon);
                if (iconView != null) {
                    // A missing icon view skips avatar loading.
                    ImageLoaderHelper.loadAvatar(iconView, userInfo.icon, userInfo.userId, null, 8);
                }
            }
            ImageView rankView = baseQuickViewHolder != null ? (ImageView) baseQuickViewHolder.getView(R.id.iv_rank_img) : null;
            AvatarUtil.bindAvatar(rankView, null, userInfo.userRank);
            int gender = userInfo.gender;
            // 0 hides the icon and 1 or 2 show the male or female drawable; any other value leaves
            // the gender view as it already is.
            if (gender != 0) {
                if (gender != 1) {
                    if (gender == 2) {
                        if (baseQuickViewHolder != null) {
                            baseQuickViewHolder.setVisibleOrInvisible(R.id.gender, true);
                        }
                        if (baseQuickViewHolder != null) {
                            baseQuickViewHolder.setImageResource(R.id.gender, R.drawable.ic_female);
                        }
                    }
                } else {
                    if (baseQuickViewHolder != null) {
                        baseQuickViewHolder.setVisibleOrInvisible(R.id.gender, true);
                    }
                    if (baseQuickViewHolder != null) {
                        baseQuickViewHolder.setImageResource(R.id.gender, R.drawable.ic_male);
                    }
                }
            } else if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setVisibleOrInvisible(R.id.gender, false);
            }
            // Account state is read on each bind, so a login change appears once rows rebind.
            AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;

            // Logged-out viewers always see the button; logged-in viewers see it on every row
            // except the one whose userId matches their own.
            if (!accountManager2.isLoggedIn() || !Intrinsics.areEqual(accountManager2.getUserId(), userInfo.userId)) {
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.setVisibleOrInvisible(R.id.btn_follow, true);
                }
                if (baseQuickViewHolder != null) {
                    baseQuickViewHolder.addOnClickListener(R.id.btn_follow);
                }
                FollowButton followButton = baseQuickViewHolder != null ? (FollowButton) baseQuickViewHolder.getView(R.id.btn_follow) : null;
                if (followButton != null) {
                    int followStatus = userInfo.followStatus;
                    // Only 0 and 1 change the button; any other followStatus keeps its current
                    // state.
                    if (followStatus == 0) {
                        followButton.setFollowing(false);
                    } else if (followStatus == 1) {
                        followButton.setFollowing(true);
                    }
                }
            } else if (baseQuickViewHolder != null) {
                baseQuickViewHolder.setVisibleOrInvisible(R.id.btn_follow, false);
            }
            AppMethodBeat.o(42603);
        }
        AppMethodBeat.o(42606);
    }
}
