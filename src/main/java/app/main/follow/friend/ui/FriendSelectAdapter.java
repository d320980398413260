/*
 * List adapter for a selectable friend list with light and dark styling. convert binds the name
 * and an optional source label, colour-tinted by darkMode. It also binds the avatar with its rank
 * and level badges, a gender icon, and a follow button that is hidden on the signed-in user's own
 * row. It sets the selection checkmark from the user's select flag. Follow buttons and checkmarks
 * are registered as clickable children so the owner's click handling can act on them.
 */
package app.main.follow.friend.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import app.follow.UserInfo;
import app.friend.model.FriendLabel;
import app.image.ImageLoaderHelper;
import app.level.LevelBadgeUtils;
import app.util.AvatarUtil;
import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FriendSelectAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * Picks the white-on-dark or black-on-light colours and the unselected checkmark drawable.
     */
    public boolean darkMode;

    public FriendSelectAdapter(Context context, int layoutResId, boolean darkMode) {
        // Starts with a null data list, so the owner supplies rows later.
        super(context, layoutResId, null);
        this.context = context;
        this.darkMode = darkMode;
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        boolean isSelf;
        ImageView imageView;
        String labelContent;
        AppMethodBeat.i(42740);
        BaseQuickViewHolder baseQuickViewHolder2 = baseQuickViewHolder;
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(42735);
        // With no user or no context, the row is left as previously bound.
        if (userInfo == null || this.context == null) {
            AppMethodBeat.o(42735);
            AppMethodBeat.o(42740);
            return;
        }
        if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.setText2(R.id.name, userInfo.nickname);
        }
        boolean notFollowedBack = true;
        // Unlike AddFriendAdapter, no flag gates this. Any friendType > 0 with non-empty label
        // content shows the source.
        if (userInfo.friendType > 0) {
            FriendLabel friendLabel = userInfo.friendLabel;
            if (friendLabel == null || (labelContent = friendLabel.getContent()) == null || labelContent.length() == 0) {
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setVisible(R.id.source, false);
                }
            } else {
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setVisible(R.id.source, true);
                }
                if (baseQuickViewHolder2 != null) {
                    FriendLabel label = userInfo.friendLabel;
                    baseQuickViewHolder2.setText2(R.id.source, label != null ? label.getContent() : null);
                }
            }
        } else if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.setVisible(R.id.source, false);
        }
        if (baseQuickViewHolder2 != null) {
            ImageView iconView = (ImageView) baseQuickViewHolder2.getView(com.inmobi.ads.R.id.icon);
            if (iconView != null) {
                ImageLoaderHelper.loadAvatar(iconView, userInfo.icon, userInfo.userId, null, 8);
            }
        }
        if (baseQuickViewHolder2 != null) {
            TextView nameText = (TextView) baseQuickViewHolder2.getView(R.id.name);
            if (nameText != null) {
                Context context = this.context;
                // This always passes, because a null context returned early above.
                Intrinsics.checkNotNull(context);
                nameText.setTextColor(ContextCompat.getColor(context, this.darkMode ? R.color.text_color_white_90alpha : R.color.black));
            }
        }
        if (baseQuickViewHolder2 != null) {
            TextView sourceText = (TextView) baseQuickViewHolder2.getView(R.id.source);
            if (sourceText != null) {
                Context context2 = this.context;
                Intrinsics.checkNotNull(context2);
                sourceText.setTextColor(ContextCompat.getColor(context2, this.darkMode ? R.color.text_color_white_30alpha : R.color.text_color_black_30alpha));
            }
        }
        if (baseQuickViewHolder2 != null) {
            imageView = (ImageView) baseQuickViewHolder2.getView(R.id.iv_rank_img);
        } else {
            imageView = null;
        }
        AvatarUtil.bindAvatar(imageView, userInfo.topicWidgetUrl, userInfo.userRank);
        LevelBadgeUtils.showIconLevel(baseQuickViewHolder2 != null ? (ImageView) baseQuickViewHolder2.getView(R.id.iv_level) : null, userInfo.level);
        // Gender 0 makes the icon invisible (it still takes space), 1 shows the male icon and 2
        // the female icon. Any other value leaves the icon as last bound.
        int gender = userInfo.gender;
        if (gender != 0) {
            if (gender != 1) {
                if (gender == 2) {
                    if (baseQuickViewHolder2 != null) {
                        baseQuickViewHolder2.setVisibleOrInvisible(R.id.gender, true);
                    }
                    if (baseQuickViewHolder2 != null) {
                        baseQuickViewHolder2.setImageResource2(R.id.gender, R.drawable.ic_female);
                    }
                }
            } else {
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setVisibleOrInvisible(R.id.gender, true);
                }
                if (baseQuickViewHolder2 != null) {
                    baseQuickViewHolder2.setImageResource2(R.id.gender, R.drawable.ic_male);
                }
            }
        } else if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.setVisibleOrInvisible(R.id.gender, false);
        }
        AccountManager2 accountManager = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        // Signed out, no row counts as self. Signed in, the ids are compared with null-safe
        // equality.
        if (accountManager.isLoggedIn()) {
            Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            isSelf = Intrinsics.areEqual(accountManager.getUserId(), userInfo.userId);
        } else {
            isSelf = false;
        }
        // The follow button is hidden on the signed-in user's own entry.
        if (isSelf) {
            if (baseQuickViewHolder2 != null) {
                baseQuickViewHolder2.setVisibleOrInvisible(R.id.btn_follow, false);
            }
        } else {
            if (baseQuickViewHolder2 != null) {
                baseQuickViewHolder2.setVisibleOrInvisible(R.id.btn_follow, true);
            }
            if (baseQuickViewHolder2 != null) {
                baseQuickViewHolder2.addOnClickListener(R.id.btn_follow);
            }
            if (baseQuickViewHolder2 != null) {
                FollowButton followButton = (FollowButton) baseQuickViewHolder2.getView(R.id.btn_follow);
                if (followButton != null) {
                    int followStatus = userInfo.followStatus;
                    // Only 0 and 1 change the following state, and other values keep the previous
                    // one. Unlike AddFriendAdapter, -1 does not hide the button, and the label and
                    // text size are set for every status.
                    if (followStatus != 0) {
                        if (followStatus == 1) {
                            followButton.setFollowing(true);
                        }
                    } else {
                        followButton.setFollowing(false);
                    }
                    // A non-zero followedStatus switches to the follow-back text at 12sp,
                    // otherwise 13sp.
                    if (userInfo.followedStatus != 0) {
                        notFollowedBack = false;
                    }
                    Context context3 = this.context;
                    followButton.showFollowState(false, context3 != null ? context3.getString(notFollowedBack ? R.string.follow : R.string.follow_back) : null);
                    followButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, notFollowedBack ? 13.0f : 12.0f);
                }
            }
        }
        if (baseQuickViewHolder2 != null) {
            baseQuickViewHolder2.addOnClickListener(R.id.iv_select);
        }
        if (baseQuickViewHolder2 != null) {
            ImageView imageView2 = (ImageView) baseQuickViewHolder2.getView(R.id.iv_select);
            if (imageView2 != null) {
                int resId;
                // A selected row always uses the red checked icon. An unselected one uses the
                // black outline in dark mode and the red outline otherwise.
                if (userInfo.select) {
                    resId = R.drawable.ic_seleccted_red;
                } else if (this.darkMode) {
                    resId = R.drawable.ic_not_seleccted_black;
                } else {
                    resId = R.drawable.ic_not_seleccted_red;
                }
                imageView2.setImageResource(resId);
            }
        }
        AppMethodBeat.o(42735);
        AppMethodBeat.o(42740);
    }
}
