/*
 * Binds recommended-user cards: each card shows a name, a fans or friend-label line, an avatar, a
 * rank frame, a level icon, a gender icon and a follow button, plus a nested grid of that user's
 * videos. convert fills one card per UserInfo and then calls initRecycler, which builds a fresh
 * VideoGridAdapter for that card's grid. Taps on the follow button are registered as child clicks,
 * so they go to the adapter's item-child-click listener rather than being handled here.
 */
package app.follow.recommend

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import app.follow.diff.MultiItemAdapter as BaseCommentAdapter
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.UserInfo
import app.follow.anim.FollowThemeHelper
import app.image.ImageLoader
import app.user.settings.UserInfoPrefs
import app.util.AvatarUtils
import user.level.LevelIconUtils
import com.funnypuri.client.R
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.follow2.recommend.RecommendUserImageView
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.resizableview.ResizeFrameLayout

class RecommendUserAdapter(
    var context: Context,
    layoutResId: Int
) : ItemAdapter<UserInfo, BaseQuickViewHolder>(context, layoutResId, null) {

    var lastClickTime: Long = 0
    var emptyString = ""

    /** Told of a tap on a card's follow button: the card, its position and whether it was followed. */
    var cardClickListener: ((UserInfo, Int, Boolean) -> Unit)? = null

    /** Told of a card's follow result: the card, its position, its follow state and whether it succeeded. */
    var recommendClickListener: ((UserInfo, Int, Boolean, Boolean) -> Unit)? = null

    /**
     * A null item returns before any view is touched, and every view step goes through helper?.,
     * so a null holder turns the whole bind into a no-op.
     */
    override fun convert(helper: BaseQuickViewHolder?, item: UserInfo?) {
        val userInfo = item as UserInfo? ?: return
        helper?.setText(R.id.name, userInfo.nickname)
        val friendText = userInfo.friendLabel?.content
        // The friend label replaces the fans count only when all three checks pass: friendType
        // above 0, a non-empty label and the setting enabled. For example, friendType 0 with a
        // label still shows the count, formatted as the fans string, a colon and the number, such
        // as "<fans>:120".
        if (userInfo.friendType > 0 && !friendText.isNullOrEmpty() && UserInfoPrefs.isRecOthersToMeEnabled()) {
            helper?.setText(R.id.fans, userInfo.friendLabel?.content)
        } else {
            helper?.setText(R.id.fans, String.format("%s:%d", context.resources.getString(R.string.fans), userInfo.fansCount))
        }
        helper?.itemView?.findViewById<ImageView>(R.id.icon)?.let { imageView ->
            ImageLoader.loadImage(imageView, userInfo.icon, userInfo.userId)
        }
        AvatarUtils.bindAvatar(helper?.itemView?.findViewById(R.id.iv_rank_img), userInfo.topicWidgetUrl, userInfo.userRank)
        LevelIconUtils.setLevelIcon(helper?.itemView?.findViewById(R.id.icon_level), userInfo.level)
        val recyclerView: RecyclerView? = helper?.itemView?.findViewById(R.id.recycle_view)
        initRecycler(recyclerView, userInfo)
        // 0: gender hidden, 1: male, 2: female
        when (userInfo.gender) {
            0 -> helper?.setVisible(R.id.gender, false)

            1 -> {
                helper?.setVisible(R.id.gender, true)
                helper?.setImageResource(R.id.gender, R.drawable.ic_male)
            }

            2 -> {
                helper?.setVisible(R.id.gender, true)
                helper?.setImageResource(R.id.gender, R.drawable.ic_female)
            }
        }
        // The signed-in user's own card hides the follow button; every other card shows it and
        // registers it as a clickable child, which feeds the presenter's onItemChildClick.
        if (AccountManager2.getInstance().isLoggedIn && TextUtils.equals(AccountManager2.getInstance().userId, userInfo.userId)) {
            helper?.setVisible(R.id.btn_follow, false)
        } else {
            helper?.setVisible(R.id.btn_follow, true)
            helper?.addOnClickListener(R.id.btn_follow)
            (helper?.itemView?.findViewById<View>(R.id.btn_follow) as FollowButton?)?.let { followButton ->
                if (FollowThemeHelper.isQuaternaryStyle()) {
                    FollowThemeHelper.applyFollowButtonTextStyle(followButton)
                }
                // Only statuses 0 and 1 set the button; any other value leaves the state the
                // recycled view had before.
                when (userInfo.followStatus) {
                    0 -> followButton.setFollowing(false)
                    1 -> followButton.setFollowing(true)
                }
            }
        }
    }

    /**
     * This runs on every bind, so each card's grid gets a new three-column layout manager and a
     * new adapter instead of reusing the old ones. Its item-click listener is bound to this card's
     * userInfo.
     */
    private fun initRecycler(recyclerView: RecyclerView?, userInfo: UserInfo) {
        recyclerView ?: return
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        val layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.layoutManager = layoutManager
        val videoAdapter = VideoGridAdapter(context)
        videoAdapter.setEnableLoadMore(false)
        recyclerView.adapter = videoAdapter
        videoAdapter.setOnItemClickListener(FlowItemClickListener(this, userInfo))
        // setNewData replaces the grid's contents with this user's videoItems, which the parser
        // fills only when the response carries a videos array.
        videoAdapter.setNewData(userInfo.videoItems)
    }

    class VideoGridAdapter(val context: Context) :
        BaseCommentAdapter<BaseFlowItem, BaseQuickViewHolder>(context, ArrayList()) {
        /**
         * Every view type inflates the same cell layout, which is not attached to the parent.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuickViewHolder {
            val itemView: View =
                LayoutInflater.from(context).inflate(R.layout.item_user_list_video_item_layout, parent, false)
            return BaseQuickViewHolder(itemView)
        }

        override fun convert(helper: BaseQuickViewHolder?, item: BaseFlowItem?) {
            // A null holder or a null item leaves the cell untouched.
            val flowItem = item as BaseFlowItem?
            if (helper != null && flowItem != null) {
                // Every grid item must be a ZalsaViaItem, and the item root must be a
                // ResizeFrameLayout, or these casts throw.
                val newItem = flowItem as ZalsaViaItem
                val itemLayout = helper.itemView as ResizeFrameLayout
                itemLayout.setRatioXY(1.56F)
                helper.itemView.findViewById<RecommendUserImageView>(R.id.iv_video_cover).loadImage(itemLayout, newItem.imgUrl)
            }
        }

        /**
         * The parent's recycling runs first. The cover drawable is then cleared so that a reused
         * cell does not show the previous video's cover before its new image loads.
         */
        override fun onViewRecycled(holder: BaseQuickViewHolder) {
            holder.also { super.onViewRecycled(it) }
                .also { it.itemView.findViewById<RecommendUserImageView>(R.id.iv_video_cover)?.setImageDrawable(null) }
        }
    }
}
