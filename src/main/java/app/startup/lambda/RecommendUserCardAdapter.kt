/*
 * Binds each recommended-user card in a list: name, a fans count or friend label, avatar, rank and
 * level badges, gender icon, a follow button, and a nested three-column grid of that user's video
 * covers. Each time convert binds a card, it builds a fresh RecommendUserVideoAdapter and gives it
 * a VideoItemClickListener that holds this outer adapter and the bound user. That listener reads
 * and writes lastClickTime and reads label, so these two fields are state shared by every card of
 * this adapter. Taps on the follow button are not handled here; they leave through the base
 * adapter's child-click mechanism.
 */
package app.startup.lambda

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import com.alnevia.view.adapter.BaseQuickAdapter
import app.follow.diff.MultiItemAdapter
import app.image.ImageLoaderHelper
import app.level.LevelBadgeUtils
import app.ui.widget.ButtonStyler
import app.user.settings.UserInfoPrefs
import app.util.AvatarUtil
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.follow.UserInfo
import com.alnevia.follow2.recommend.RecommendUserImageView
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.resizableview.ResizeFrameLayout

class RecommendUserCardAdapter(context: Context?, layoutResId: Int) : BaseQuickAdapter<Any?, BaseQuickViewHolder>(context, layoutResId, null) {

    var context: Context? = context

    /**
     * Passed by VideoItemClickListener as the source page of thumbnail click statistics; callers
     * set it, this class never does.
     */
    var label: String = ""

    /**
     * Elapsed-realtime milliseconds of the last thumbnail tap on any card, kept by
     * VideoItemClickListener to drop taps that come too close together.
     */
    var lastClickTime: Long = 0

    public override fun convert(holder: BaseQuickViewHolder?, obj: Any?) {
        AppMethodBeat.i(43036)
        val obj = obj as UserInfo?
        AppMethodBeat.i(43032)
        // Items are cast to UserInfo; a null item returns early after closing both trace sections,
        // so each AppMethodBeat.i here is matched by an o on every path.
        if (obj == null) {
            AppMethodBeat.o(43032)
            AppMethodBeat.o(43036)
            return
        }
        holder?.setText2(R.id.name, obj.nickname)
        // The friend label replaces the fans count only when friendType is above 0, the label is
        // non-empty and the recommend-others preference is on; e.g. friendType 0 with 120 fans
        // shows the fans string, a colon and 120.
        if (obj.friendType <= 0 || obj.friendLabel?.content.isNullOrEmpty() || !UserInfoPrefs.isRecOthersToMeEnabled()) {
            holder?.setText2(R.id.fans, String.format("%s:%d", context?.resources?.getString(R.string.fans), obj.fansCount))
        } else {
            holder?.setText2(R.id.fans, obj.friendLabel?.content)
        }
        (holder?.getView(R.id.icon) as ImageView?)?.let {
            ImageLoaderHelper.loadImageWithCallback(it, obj.icon, obj.userId, null)
        }

        AvatarUtil.bindAvatar(holder?.getView(R.id.iv_rank_img) as ImageView?, obj.topicWidgetUrl, obj.userRank)
        LevelBadgeUtils.showIconLevel(holder?.getView(R.id.icon_level) as ImageView?, obj.level)
        val recyclerView = holder?.getView(R.id.recycle_view) as RecyclerView?
        AppMethodBeat.i(43043)
        // A new layout manager and inner adapter are created on every bind, so a recycled card
        // never keeps the previous user's grid or click listener.
        recyclerView?.apply {
            isFocusableInTouchMode = false
            requestFocus()
            layoutManager = GridLayoutManager(this@RecommendUserCardAdapter.mContext, 3)
            val baseQuickAdapter = RecommendUserVideoAdapter(this@RecommendUserCardAdapter.context)
            baseQuickAdapter.setAnimationEnabled(false)
            adapter = baseQuickAdapter

            baseQuickAdapter.onItemChildClickListener2 = VideoItemClickListener(this@RecommendUserCardAdapter, obj)
            // The user's video list is shown as is; null entries left by the parser stay in it and
            // the inner convert skips them.
            baseQuickAdapter.setNewData(obj.videoItems as List<Any?>)
        }
        AppMethodBeat.o(43043)
        when (obj.gender) {
            0 -> {
                holder?.setVisibleOrInvisible(R.id.gender, false)
            }
            1 -> {
                holder?.setVisibleOrInvisible(R.id.gender, true)
                holder?.setImageResource2(R.id.gender, R.drawable.ic_male)
            }
            2 -> {
                holder?.setVisibleOrInvisible(R.id.gender, true)
                holder?.setImageResource2(R.id.gender, R.drawable.ic_female)
            }
        }

        //自己不需要有关注
        val accountManager = AccountManager2.getInstance()
        // The button is hidden only for a logged-in viewer whose id matches the card's userId;
        // when logged out it is always shown.
        if (accountManager.isLoggedIn && TextUtils.equals(accountManager.userId, obj.userId)) {
            holder?.setVisibleOrInvisible(R.id.btn_follow, false)
        } else {
            holder?.setVisibleOrInvisible(R.id.btn_follow, true)
            // Registers the button so its taps reach the adapter's item-child click listener, such
            // as RecommendUserPresenter.onItemChildClick, which acts on this id.
            holder?.addOnClickListener(R.id.btn_follow)
            (holder?.getView(R.id.btn_follow) as FollowButton?)?.apply {
                if (ButtonStyler.isSecondaryLightStyle()) {
                    ButtonStyler.applySecondaryFollowStyle(this)
                }
                // followStatus 0 shows the not-following state and 1 the following state.
                when (obj.followStatus) {
                    0 -> setFollowing(false)
                    1 -> setFollowing(true)
                }
            }
        }
        AppMethodBeat.o(43032)
        AppMethodBeat.o(43036)
    }

    /**
     * Inner adapter for one user's video thumbnails. Items must be ZalsaViaItem.
     */
    class RecommendUserVideoAdapter(val context: Context?) : MultiItemAdapter<Any?, BaseQuickViewHolder>(context, ArrayList()) {
        /**
         * Inflates the cover cell against the parent without attaching it, so the RecyclerView
         * adds it itself.
         */
        override fun onCreateDefViewHolder(viewGroup: ViewGroup?, i: Int): BaseQuickViewHolder? {
            AppMethodBeat.i(42962)
            val holder = BaseQuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list_video_item_layout, viewGroup, false))
            AppMethodBeat.o(42962)
            return holder
        }

        override fun convert(baseQuickViewHolder: BaseQuickViewHolder?, obj: Any?) {
            AppMethodBeat.i(42971)
            val zalsaViaItem = obj as BaseFlowItem?
            AppMethodBeat.i(42967)
            // Binding is skipped when the holder or item is null; a non-null item must be a
            // ZalsaViaItem and the cell root a ResizeFrameLayout, or the casts throw.
            if (baseQuickViewHolder != null && zalsaViaItem != null) {
                val item = zalsaViaItem as ZalsaViaItem
                val resizeFrameLayout = baseQuickViewHolder.itemView as ResizeFrameLayout
                // The frame's ratio is set before the cover loads, and the frame itself is passed
                // to loadImage.
                resizeFrameLayout.setRatioXY(1.56f)

                (baseQuickViewHolder.getView(R.id.iv_video_cover) as RecommendUserImageView).loadImage(resizeFrameLayout, item.imgUrl)
            }
            AppMethodBeat.o(42967)
            AppMethodBeat.o(42971)
        }

        override fun onViewRecycled(holder: BaseQuickViewHolder) {
            AppMethodBeat.i(42981)
            AppMethodBeat.i(42977)
            // The cover is cleared after the base recycle so a reused cell shows no stale image
            // while its next cover loads.
            super.onViewRecycled(holder)
            (holder.getView(R.id.iv_video_cover) as RecommendUserImageView?)?.let { coverView ->
                coverView.setImageDrawable(null)
            }
            AppMethodBeat.o(42977)
            AppMethodBeat.o(42981)
        }
    }

}
