/*
 * Binds each recommended-user row from a UserInfo: name, avatar with its widget badge, level
 * badge, a label saying why the user is recommended, and the follow button. The label is picked
 * from recommendType and may then be overridden by the friend check. The follow button is hidden
 * on the logged-in user's own row; otherwise it is shown, registered for the adapter's click
 * handling and set from followStatus.
 */
package app.account.profile;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.follow.UserInfo;
import app.image.ImageLoaderHelper;
import app.level.LevelBadgeUtils;
import app.account.AccountManager2;
import app.user.profile.UserInfoPrefs;
import app.util.AvatarUtil;
import app.ui.widget.ButtonStyler;
import com.alnevia.view.adapter.BaseQuickAdapter;

public final class RecommendUserAdapter extends BaseQuickAdapter {
    public RecommendUserAdapter(Context context) {
        super(context, R.layout.layout_account_recommend_user_item, null);
    }

    @Override
    public void convert(BaseQuickViewHolder holder, Object data) {
        AppMethodBeat.i(45421);
        UserInfo item = (UserInfo) data;
        AppMethodBeat.i(45418);
        // A null item returns before any view is touched, leaving the row as it was last bound.
        if (item == null) {
            AppMethodBeat.o(45418);
            AppMethodBeat.o(45421);
            return;
        }
        if (holder != null) {
            holder.setText2(R.id.name, item.nickname);
        }

        if (holder != null) {
            ImageView imageView = (ImageView) holder.getView(com.inmobi.ads.R.id.icon);
            if (imageView != null) {
                ImageLoaderHelper.loadAvatar(imageView, item.icon, item.userId, null, 8);
            }
        }

        // bindAvatar is called even when holder is null, receiving a null view in that case.
        AvatarUtil.bindAvatar(holder != null ? (ImageView) holder.getView(R.id.iv_avatar_badge) : null, item.topicWidgetUrl, item.userRank);
        ImageView creatorBadge = holder != null ? (ImageView) holder.getView(R.id.recommend_creator_badge) : null;
        if (creatorBadge != null) {
            LevelBadgeUtils.showIconLevel(creatorBadge, item.level);
        }

        TextView recTypeView = holder != null ? (TextView) holder.getView(R.id.recommend_user_type) : null;
        // Types 0 and 1 and any unknown value show the interested label, 2 the original-authors
        // label and 3 the popular-authors label.
        switch (item.recommendType) {
            case 0:
            case 1: { // Interested
                if (recTypeView != null)
                    recTypeView.setText(R.string.interested_user);
                break;
            }
            case 2: { // Origin
                if (recTypeView != null)
                    recTypeView.setText(R.string.original_authors);
                break;
            }
            case 3: { // Popular
                if (recTypeView != null)
                    recTypeView.setText(R.string.popular_authors);
                break;
            }
            default: {
                if (recTypeView != null)
                    recTypeView.setText(R.string.interested_user);
                break;
            }
        }

        // This runs after the switch so it overrides it: with friendType 1 and the preference on,
        // a type 3 row shows may_be_friends instead of popular authors.
        if (item.friendType > 0 && UserInfoPrefs.INSTANCE.isRecOthersToMe()) {
            if(recTypeView != null)
                recTypeView.setText(R.string.may_be_friends);
        }

        if (holder != null) {
            FollowButton btnFollow = (FollowButton) holder.getView(R.id.btn_follow);
            if (btnFollow != null) {
                // The alternate follow style is applied to every non-null button, including one
                // that is then hidden on the own row.
                ButtonStyler.applyAltFollowStyle(btnFollow);
            }
        }

        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        // The own-user row needs an active login and a matching id; for it the button is hidden
        // and no click listener is added.
        if (accountManager.isLoggedIn() && TextUtils.equals(accountManager.getUserId(), item.userId)) {
            if (holder != null) {
                holder.setVisibleOrInvisible(R.id.btn_follow, false);
            }
        } else {
            if (holder != null) {
                holder.setVisibleOrInvisible(R.id.btn_follow, true);
            }

            if (holder != null) {
                holder.addOnClickListener(R.id.btn_follow);
            }
            
            if (holder != null) {
                FollowButton btnFollow = (FollowButton) holder.getView(R.id.btn_follow);
                if (btnFollow != null) {
                    // Only 0 and 1 set the state; any other followStatus leaves the button showing
                    // whatever state it already had.
                    switch (item.followStatus) {
                        case 0:
                            btnFollow.setFollowing(false);
                            break;
                        case 1:
                            btnFollow.setFollowing(true);
                            break;
                    }
                }
            }
        }
        AppMethodBeat.o(45418);
        AppMethodBeat.o(45421);
    }
}
