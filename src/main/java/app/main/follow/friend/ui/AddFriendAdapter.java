/*
 * List adapter for "add friend" rows, binding each UserInfo to one inflated item view. convert
 * fills in the name, an optional source label and the avatar with its rank and level badges. It
 * also sets up the follow button from followStatus and followedStatus. The avatar and follow
 * button are registered as clickable children, and setFollowState lets a caller switch a bound
 * button between following and not following.
 */
package app.main.follow.friend.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.follow.UserInfo;
import app.friend.model.FriendLabel;
import app.image.ImageLoaderHelper;
import app.level.LevelBadgeUtils;
import app.util.AvatarUtil;
import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddFriendAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * When false, the source label stays hidden even for friends that have a label.
     */
    public boolean showSource;

    static {
        AppMethodBeat.i(42763);
        AppMethodBeat.o(42763);
    }

    public AddFriendAdapter(Context context, List<UserInfo> list, boolean z) {
        // Layout id 0 is given to the base class because rows are inflated in
        // onCreateDefViewHolder instead.
        super(context, 0, list);
        this.context = context;
        this.showSource = z;
    }

    @Override
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(42745);
        // The row is inflated against the parent for its layout params, but not attached (false),
        // since the list attaches it itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_add_friend_item, viewGroup, false);
        BaseQuickViewHolder baseQuickViewHolder = new BaseQuickViewHolder(inflate);
        AppMethodBeat.o(42745);
        return baseQuickViewHolder;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        String content2;
        AppMethodBeat.i(42741);
        BaseQuickViewHolder baseQuickViewHolder2 = baseQuickViewHolder;
        UserInfo userInfo2 = (UserInfo) obj;
        AppMethodBeat.i(42736);
        // With no user or no context, nothing is bound, and the row keeps whatever views it
        // already had.
        if (userInfo2 == null || this.context == null) {
            AppMethodBeat.o(42736);
            AppMethodBeat.o(42741);
            return;
        }
        if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.setText2(R.id.tv_friend_name, userInfo2.nickname);
        }
        boolean z = true;
        // The source label shows only if friendType > 0, the label's content is non-empty and
        // showSource is true. For example, friendType 2 with content present but showSource false
        // hides it, and friendType 0 always hides it.
        if (userInfo2.friendType > 0) {
            FriendLabel friendLabel = userInfo2.friendLabel;
            if (friendLabel == null || (content2 = friendLabel.getContent()) == null || content2.length() == 0 || !this.showSource) {
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setVisible(R.id.tv_source, false);
                }
            } else {
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setVisible(R.id.tv_source, true);
                }
                if (baseQuickViewHolder2 != null) {
                    FriendLabel friendLabel2 = userInfo2.friendLabel;
                    baseQuickViewHolder2.setText2(R.id.tv_source, friendLabel2 != null ? friendLabel2.getContent() : null);
                }
            }
        } else if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.setVisible(R.id.tv_source, false);
        }
        if (baseQuickViewHolder2 != null) {
            ImageView avatarView = (ImageView) baseQuickViewHolder2.getView(R.id.iv_avatar);
            if (avatarView != null) {
                ImageLoaderHelper.loadAvatar(avatarView, userInfo2.icon, userInfo2.userId, null, 8);
            }
        }
        // The rank and level badges receive a null view when there is no holder.
        AvatarUtil.bindAvatar(baseQuickViewHolder2 != null ? (ImageView) baseQuickViewHolder2.getView(R.id.iv_rank_img) : null, userInfo2.topicWidgetUrl, userInfo2.userRank);
        LevelBadgeUtils.showSmallLevel(baseQuickViewHolder2 != null ? (ImageView) baseQuickViewHolder2.getView(R.id.iv_original) : null, userInfo2.level);
        if (baseQuickViewHolder2 != null) {
            // Avatar taps are registered as child clicks on the holder, so the adapter's click
            // handling can open the user.
            baseQuickViewHolder2.addOnClickListener(R.id.iv_avatar);
        }
        if (baseQuickViewHolder2 != null) {
            FollowButton followButton = (FollowButton) baseQuickViewHolder2.getView(R.id.btn_follow);
            if (followButton != null) {
                int followStatus = userInfo2.followStatus;
                // -1 removes the button. 0 and 1 show it and take clicks. Any other
                // value leaves the button as it was last bound.
                if (followStatus != -1) {
                    if (followStatus == 0) {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setFollowing(false);
                        // A non-zero followedStatus switches to the follow-back text at 12sp
                        // instead of 13sp.
                        if (userInfo2.followedStatus != 0) {
                            // z starts true, so only a user with a non-zero followedStatus gets
                            // the follow-back text.
                            z = false;
                        }
                        Context context = this.context;
                        // With a null context, the state is shown with null text.
                        followButton.showFollowState(false, context != null ? context.getString(z ? R.string.follow : R.string.follow_back) : null);
                        followButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, z ? 13.0f : 12.0f);
                        baseQuickViewHolder2.addOnClickListener(R.id.btn_follow);
                    } else if (followStatus == 1) {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setFollowing(true);
                        baseQuickViewHolder2.addOnClickListener(R.id.btn_follow);
                    }
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        }
        AppMethodBeat.o(42736);
        AppMethodBeat.o(42741);
    }

    /**
     * Updates a follow button in place without rebinding. view must be a FollowButton, or the cast
     * throws. Status 0 clears following, 1 sets it, and any other value changes nothing.
     */
    public final void setFollowState(View view, int i) {
        AppMethodBeat.i(42748);
        Intrinsics.checkNotNullParameter(view, "view");
        FollowButton followButton = (FollowButton) view;
        if (i == 0) {
            followButton.setFollowing(false);
        } else if (i == 1) {
            followButton.setFollowing(true);
        }
        AppMethodBeat.o(42748);
    }
}
