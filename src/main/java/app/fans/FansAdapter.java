/*
 * Binds FansInfo records to rows of a fans list by inflating item_fans_layout and filling in the
 * intro, name, counts, avatar, rank image, level badge and follow button for each record. convert
 * reads only the record and the remote config, and does nothing to the row when the holder is
 * null. updateFollowState is the shared way to flip a row's FollowButton: FollowClickConsumer and
 * FollowErrorConsumer call it with 0 or 1 after a follow request finishes. Clicks on the avatar
 * and on a visible follow button are registered on the holder in convert.
 */
package app.fans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.abtest2.RemoteConfig;
import app.image.ImageLoaderHelper;
import app.level.LevelBadgeUtils;
import app.ui.widget.ButtonStyler;
import app.follow.diff.MultiItemAdapter;
import app.util.AvatarUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FansAdapter extends MultiItemAdapter<FansInfo, BaseQuickViewHolder> {
    /**
     * Set once in the constructor and used only to get the LayoutInflater for new rows.
     */
    public Context context;

    static {
        AppMethodBeat.i(41918);
        AppMethodBeat.o(41918);
    }

    public FansAdapter(Context context, List list) {
        super(context, list);
        AppMethodBeat.i(41914);
        // Throws NullPointerException on a null context; the list goes to the base adapter as
        // given.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppMethodBeat.o(41914);
    }

    @Override // app.follow.diff.MultiItemAdapter
    public BaseQuickViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(41902);
        // Passing parent with attachToRoot false gives the row the parent's layout params but does
        // not add it to the parent.
        BaseQuickViewHolder holder = new BaseQuickViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_fans_layout, parent, false));
        AppMethodBeat.o(41902);
        return holder;
    }

    /**
     * Status 0 shows not following and 1 shows following; any other value leaves the button
     * unchanged. The view must be a FollowButton, or the cast throws ClassCastException.
     */
    public final void updateFollowState(View view, int status) {
        AppMethodBeat.i(41905);
        Intrinsics.checkNotNullParameter(view, "view");
        FollowButton followButton = (FollowButton) view;
        if (status != 0) {
            if (status == 1) {
                followButton.setFollowing(true);
            }
        } else {
            followButton.setFollowing(false);
        }

        AppMethodBeat.o(41905);
    }

    @Override // app.follow.diff.MultiItemAdapter
    public void convert(BaseQuickViewHolder holder, FansInfo data) {
        AppMethodBeat.i(41898);
        FansInfo item = data;
        AppMethodBeat.i(41895);
        Intrinsics.checkNotNullParameter(item, "item");
        // A null or empty intro hides fans_profile; otherwise it is made visible and given the
        // text.
        if (TextUtils.isEmpty(item.intro)) {
            if (holder != null) {
                holder.setVisible(R.id.fans_profile, false);
            }
        } else {

            if (holder != null) {
                holder.setVisibleOrInvisible(R.id.fans_profile, true);
            }
            if (holder != null) {
                holder.setText(R.id.fans_profile, item.intro);
            }
        }
        if (holder != null) {
            holder.setText(R.id.fans_name, item.nickName);
        }
        if (holder != null) {
            // Counts are longs shown as plain decimals, so 12000 appears as "12000" with no
            // abbreviation.
            holder.setText(R.id.fans_count, String.valueOf(item.fansCount));
        }
        if (holder != null) {
            holder.setText(R.id.video_count, String.valueOf(item.videoCount));
        }
        if (holder != null) {
            ImageView icon = (ImageView) holder.getView(R.id.iv_avatar);
            if (icon != null) {
                ImageLoaderHelper.loadAvatar(icon, item.icon, item.userId, null, 8);
            }
        }
        // When holder is null, these two helpers receive null instead of a view.
        AvatarUtil.bindAvatar(holder != null ? (ImageView) holder.getView(R.id.iv_rank_img) : null, item.topicWidgetUrl, item.userRank);
        LevelBadgeUtils.showSmallLevel(holder != null ? (ImageView) holder.getView(R.id.iv_level) : null, item.level);
        if (holder != null) {
            holder.addOnClickListener( R.id.iv_avatar);
        }
        if (holder != null) {
            FollowButton followButton = (FollowButton) holder.getView(R.id.btn_follow);
            if (followButton != null) {
                AppMethodBeat.i(43257);
                // The remote config decides whether the alternative style is applied, and it is
                // applied before the state is set.
                boolean activeType = ButtonStyler.isCustomStyle(RemoteConfig.getConfigState().getAltFollowMode());
                AppMethodBeat.o(43257);
                if (activeType) {
                    ButtonStyler.applyAltFollowStyle(followButton);
                }

                // -1 hides the button, 0 shows it as not following and 1 as following, and both
                // visible cases register a click on btn_follow. Any other value changes neither
                // the visibility nor the state.
                int status = item.followStatus;
                if (status != -1) {
                    if (status != 0) {
                        if (status == 1) {
                            followButton.setVisibility(View.VISIBLE);
                            followButton.setFollowing(true);
                            holder.addOnClickListener( R.id.btn_follow);
                        }
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setFollowing(false);
                        holder.addOnClickListener(R.id.btn_follow);
                    }
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        }
        AppMethodBeat.o(41895);
        AppMethodBeat.o(41898);
    }
}
