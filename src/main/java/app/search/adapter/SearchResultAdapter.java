/*
 * Renders a mixed search-result list with three row kinds: section titles, users and topics. The
 * constructor maps each kind to its own layout, and the view type comes from each item's type.
 * convert switches on the holder's view type and fills the matching views from the item's
 * titleInfo, userInfo or topic field, ignoring the other two. Follow buttons and the "more" link
 * are registered as child click targets for the hosting screen, and updateFollowState lets that
 * screen refresh a follow button with the same -1/0/1 status values that convert reads.
 */
package app.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.follow.diff.MultiItemAdapter;
import app.fans.FansInfo;
import app.image.ImageLoaderHelper;
import app.level.LevelBadgeUtils;
import app.search.MusicPanel;
import app.search.SearchSection;
import app.search.model.SearchResultItem;
import app.abtest2.RemoteConfig;
import app.ui.widget.ButtonStyler;
import app.util.AvatarUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResultAdapter extends MultiItemAdapter<SearchResultItem, BaseQuickViewHolder> {
    static {
        AppMethodBeat.i(44458);
        AppMethodBeat.o(44458);
    }

    public SearchResultAdapter(Context context, List<SearchResultItem> searchResultList) {
        super(context, searchResultList);
        AppMethodBeat.i(44456);
        // Registers the three row kinds that convert handles; adding a row kind needs both a call
        // here and a branch in convert.
        addSection(MusicPanel.TITLE);
        addSection(MusicPanel.USER);
        addSection(MusicPanel.TOPIC);
        AppMethodBeat.o(44456);
    }

    public final void addSection(MusicPanel musicPanel) {
        AppMethodBeat.i(44452);
        // Maps the panel's view type number to its layout resource in the base adapter.
        setLayoutId(musicPanel.getType(), musicPanel.getLayoutId());
        AppMethodBeat.o(44452);
    }

    // followStatus: -1 hides the button, 0 shows "follow", 1 shows "following"
    public final void updateFollowState(View view, int followStatus) {
        AppMethodBeat.i(44453);
        Intrinsics.checkNotNullParameter(view, "view");
        // The caller must pass the FollowButton itself or the cast throws. Unlike convert,
        // statuses 0 and 1 do not set the button visible again, so a button hidden with -1 stays
        // GONE, and any other value leaves the button untouched.
        FollowButton followButton = (FollowButton) view;
        if (followStatus != -1) {
            if (followStatus != 0) {
                if (followStatus == 1) {
                    followButton.setFollowing(true);
                }
            } else {
                followButton.setFollowing(false);
            }
        } else {
            followButton.setVisibility(View.GONE);
        }
        AppMethodBeat.o(44453);
    }

    @Override
    public void convert(BaseQuickViewHolder holder, SearchResultItem object) {
        AppMethodBeat.i(44449);
        SearchResultItem item = object;
        AppMethodBeat.i(44447);
        // A null holder gives a null view type, so no branch below runs and nothing is bound.
        Integer viewType = holder != null ? Integer.valueOf(holder.getItemViewType()) : null;
        if (viewType != null && viewType.intValue() == MusicPanel.USER.getType()) {
            FansInfo fansInfo = item != null ? item.userInfo : null;
            // An empty or absent intro hides the profile line; otherwise it is shown and filled,
            // so a recycled row never keeps an earlier user's intro.
            if (TextUtils.isEmpty(fansInfo != null ? fansInfo.intro : null)) {
                holder.setVisible(R.id.fans_profile, false);
            } else {
                holder.setVisibleOrInvisible(R.id.fans_profile, true);
                holder.setText(R.id.fans_profile, fansInfo != null ? fansInfo.intro : null);
            }
            holder.setText(R.id.fans_name, fansInfo != null ? fansInfo.nickName : null);
            // String.valueOf on a null Long yields the text "null", so rows without userInfo show
            // that in both counts; a fansCount of 1200 is shown as "1200", unformatted.
            holder.setText(R.id.fans_count, String.valueOf(fansInfo != null ? Long.valueOf(fansInfo.fansCount) : null));
            holder.setText(R.id.video_count, String.valueOf(fansInfo != null ? Long.valueOf(fansInfo.videoCount) : null));
            ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
            if (imageView != null) {
                ImageLoaderHelper.loadAvatar(imageView, fansInfo != null ? fansInfo.icon : null, fansInfo != null ? fansInfo.userId : null, null, 8);
            }
            AvatarUtil.bindAvatar((ImageView) holder.getView(R.id.iv_rank_img), fansInfo != null ? fansInfo.topicWidgetUrl : null, fansInfo != null ? fansInfo.userRank : 0);
            LevelBadgeUtils.showSmallLevel((ImageView) holder.getView(R.id.iv_level), fansInfo != null ? fansInfo.level : 0);
            FollowButton followButton = (FollowButton) holder.getView(R.id.btn_follow);
            if (followButton != null) {
                // In light mode the follow button gets its alternate style before its follow state
                // is applied.
                if (ButtonStyler.isLightStyle(RemoteConfig.getColorConfig().getDefaultMode())) {
                    ButtonStyler.applyFollowButtonStyle(followButton);
                }
                Integer followStatus = fansInfo != null ? Integer.valueOf(fansInfo.followStatus) : null;
                // Status -1 hides the button; 0 shows it as not following and 1 as following, and
                // both register it as a click target. A null status or any other value leaves
                // visibility and state as the recycled row had them.
                if (followStatus == null || followStatus.intValue() != -1) {
                    if (followStatus == null || followStatus.intValue() != 0) {
                        if (followStatus != null && followStatus.intValue() == 1) {
                            followButton.setVisibility(View.VISIBLE);
                            followButton.setFollowing(true);
                            holder.addOnClickListener(R.id.btn_follow);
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
        } else if (viewType != null && viewType.intValue() == MusicPanel.TOPIC.getType()) {
            // Only light mode swaps the topic icon; otherwise iv_icon is not touched.
            if (ButtonStyler.isLightStyle(RemoteConfig.getColorConfig().getDefaultMode())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_search_topic_2);
            }
            Topic topic = item != null ? item.topic : null;
            holder.setText(R.id.tv_name, topic != null ? topic.name : null);
            // The series marker shows only when videoCount is exactly 2: a count of 2 shows it,
            // and 1 or 3 hides it.
            if (topic != null && topic.videoCount == 2) {
                holder.setVisible(R.id.iv_series, true);
            } else {
                holder.setVisible(R.id.iv_series, false);
            }
        } else if (viewType != null && viewType.intValue() == MusicPanel.TITLE.getType()) {
            SearchSection searchSection = item != null ? item.titleInfo : null;
            // The divider is hidden only at adapter position 0, so a title at the top of the list
            // has no line above it.
            holder.setVisible(R.id.divider, holder.getAdapterPosition() != 0);
            Integer titleRes = searchSection != null ? searchSection.type : null;
            // Title rows require titleInfo and its type, which holds a string resource id for
            // setText(int); a missing value throws NullPointerException here instead of binding.
            Intrinsics.checkNotNull(titleRes);
            int titleResId = titleRes;
            AppMethodBeat.i(50874);
            ((TextView) holder.getView(R.id.tv_title)).setText(titleResId);
            AppMethodBeat.o(50874);
            Boolean bool = searchSection != null ? searchSection.expanded : null;
            // expanded is required too; tv_more is visible exactly when it is true.
            Intrinsics.checkNotNull(bool);
            holder.setVisible(R.id.tv_more, bool);
            TextView textView = (TextView) holder.getView(R.id.tv_more);
            if (textView != null) {
                // The arrow goes in the relative end slot, so it follows the layout direction in
                // right-to-left locales.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, R.drawable.ic_more_arrow), null);
            }
            // The click target is registered even when tv_more is hidden.
            holder.addOnClickListener(R.id.tv_more);
        }
        AppMethodBeat.o(44447);
        AppMethodBeat.o(44449);
    }
}
