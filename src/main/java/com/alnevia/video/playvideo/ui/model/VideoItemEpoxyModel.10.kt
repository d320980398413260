/*
 * Binds the optional overlays of one video list item and routes its comment, follow and login
 * flows to the item's listener. The overlays are an unqualified notice, a block-click layer, a
 * follow button, a relation view and an alteno badge. Most overlays start as ViewStubs: each is
 * inflated the first time it is needed, cached on mHolder, and only shown or hidden after that.
 * mHolder must therefore be set before any update method runs. Per-item flags in mViewData are
 * shared between methods: sendCommentAction sets isAnimating and resetFollowState clears it, while
 * showCommentDialog reads isLoading and then clears it.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyAttribute
import com.app.account.AccountInfo
import app.account.AccountManager2
import com.app.account.login.LoginCallback
import com.app.channel.ChannelManager
import com.app.comment.list.CommentListWrapper
import com.app.common.ViewUtils
import com.app.common.dialog.callback.DialogCallback
import com.app.guide.GuideCallback
import com.app.guide.GuideHelper
import com.app.image.ImageLoader
import com.app.image.ImageTrace
import com.app.video.list.data.VideoListData
import com.app.video.list.data.action.ItemAction
import com.app.video.list.model.epoxy.BaseVideoEpoxyModel
import com.app.video.list.model.listener.ItemActionListener
import com.app.video.zpoints.ZpointsManager
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.CommentDialog
import com.alnevia.comment.data.CommentItem
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.video.zpoints.AltenoView
import com.alnevia.view.FollowAvatarView
import miui.common.log.LogRecorder

/**
 * 视频 EpoxyModel
 */
@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel: BaseVideoEpoxyModel(),
        View.OnClickListener,
        AltenoView.AltenoListener,
        FollowAvatarView.FollowListener {

    /**
     * Each Lazy computes its value on first access and then returns the cached value.
     */
    companion object {
        val clickCollageLazy = lazy { ItemWidthWithMargin125 }
        val commentLazy = lazy { CommentOpenFlag }
    }

    /**
     * Supplies videoData(), itemId and zalsaViaItem to almost every method, so it must be assigned
     * before any of them runs, or lateinit access throws.
     */
    @EpoxyAttribute
    lateinit var item: VideoListData.VideoItemData

    /**
     * Its nullable view fields stay null until their stub is inflated, and the code treats null as
     * "not created yet".
     */
    lateinit var mHolder: HolderViewBinder

    @EpoxyAttribute
    lateinit var listener: ItemActionListener

    /**
     * Mutable per-item state read and written across calls, unlike item, which is only read here.
     */
    lateinit var mViewData: ViewData


    /**
     * When hideSign is set, a null unqualifiedView means the stub has not been inflated. A
     * ViewStub can be inflated only once, so later calls just make the cached view visible again.
     */
    fun updateUnqualifiedView() {
        if (item.videoData().hideSign) {
            mHolder.unqualifiedView.let {
                if (it == null) {
                    val viewStub =
                        mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_unqualified)
                    mHolder.unqualifiedView = viewStub.inflate() as UnqualifiedView
                } else {
                    it.visibility = View.VISIBLE
                }
            }
            mHolder.unqualifiedView?.let {
                // The text is the address followed by the enter_sign string, and it needs at least
                // two characters for the span indices below. For length 10, the first span covers
                // index 8 and the second covers index 9.
                val text: String =
                    item.videoData().address + this@VideoItemEpoxyModel.getResources().getString(R.string.enter_sign)
                val ssb = SpannableStringBuilder(text)
                val length = ssb.length
                // 末尾两个字符分别使用不同透明度的颜色
                val txtFirstColor =
                    ContextCompat.getColor(NewsApplication.getAppContext(), R.color.text_color_white_80alpha)
                ssb.setSpan(
                    ForegroundColorSpan(txtFirstColor), length - 2, length - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val txtSecondColor =
                    ContextCompat.getColor(NewsApplication.getAppContext(), R.color.text_color_white_40alpha)
                ssb.setSpan(
                    ForegroundColorSpan(txtSecondColor), length - 1, length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                it.setData(ssb)
            }
            mHolder.unqualifiedView?.setOnClickListener(this)
        } else {
            // When no notice is shown, the top margin is reset to 0.
            mHolder.unqualifiedView?.visibility = View.GONE
            updateTopMargin(0)
        }
    }

    /**
     * afterLogin runs immediately when already logged in; otherwise it runs only from
     * onLoginSuccess. A login error is only logged, so afterLogin is skipped in that case.
     */
    fun checkLoginAndBind(from: String, pageid: String, videoid: String) {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            val itemView = mHolder.videoPagerItem
            AccountManager2.getInstance().login(itemView.context,
                    from,
                    videoid, object : LoginCallback {
                        override fun onLoginSuccess(accountType: Int, accountInfo: AccountInfo) {
                            afterLogin(from, pageid)
                        }

                        override fun onLoginError(errorMsg: Int) {
                            LogRecorder.d(6, "VideoItemEpoxyModel",
                                "checkLogin->source=$from" + ", onLoginError->accountType=$errorMsg")
                        }
                    })
        } else {
            afterLogin(from, pageid)
        }
    }

    fun updateAlteno(refresh: Boolean) {
        // With refresh true, the value comes from ZpointsManager; otherwise the cached item value
        // is used without a refresh.
        val zp = when {
            refresh -> {
                ZpointsManager.getAlteno(item.zalsaViaItem, refresh)
            }
            else -> item.videoData().alteno
        }
        // A value of 0 hides the badge. Any other value registers this model as the listener
        // before showing the badge.
        if (zp != 0) {
            mHolder.altenoView2.setAltenoListener(this)
            mHolder.altenoView2.showAlteno(zp, item.zalsaViaItem)
        } else {
            hideAlteno()
        }
    }

    fun updateBlockClick(blockState: Boolean) {
        if (blockState) {
            val holder = this.mHolder
            // The same inflate-once pattern is used here: the stub is inflated only while
            // blockClickView is still null.
            holder.blockClickView ?: run {
                val viewStub =
                        holder.contentView.findViewById<ViewStub>(R.id.view_stub_block_click)
                holder.blockClickView = viewStub.inflate()
            }
            holder.blockClickView?.visibility = View.VISIBLE
        } else {
            mHolder.blockClickView?.visibility = View.GONE
        }
    }

    fun showCommentDialog(
            commentId: String?,
            commentGroupWrapper: CommentListWrapper,
            parentItem: CommentItem?,
            rootItemId: String,
            hasOpenFirst: Boolean,
            openLastOne: Boolean,
            noEmptyFunc: GuideCallback
    ) {
        val context: Context = mHolder.videoPagerItem.context
        // If the context is not a FragmentActivity, nothing happens: no dialog is shown, isLoading
        // is left unchanged and no event is sent.
        val activity = context as? FragmentActivity
        if (activity != null) {
            val commentDialog = CommentDialog()
            commentDialog.dialogCallback = DialogCallback {
                noEmptyFunc.onFinish()
            }
            val fm: FragmentManager = activity.supportFragmentManager
            commentDialog.showDialog(
                fm,
                item.zalsaViaItem,
                commentId,
                commentGroupWrapper,
                parentItem,
                rootItemId,
                openLastOne || hasOpenFirst && mViewData.isLoading
            )
            mViewData.isLoading = false
            // The readComment event is reported only after the dialog has been requested.
            listener.onEvent(position, item.itemId, "readComment")
        }
    }

    /**
     * 动作进行中时忽略重复触发
     */
    fun sendCommentAction(str: String) {
        // isAnimating stays true until resetFollowState clears it, so every call before that is
        // dropped.
        if (mViewData.isAnimating) {
            return
        }
        mViewData.isAnimating = true
        val uiAction = ItemAction(position, item.itemId, str, false)
        listener.onAction(uiAction)
    }

    fun updateFollowButton(change: Boolean) {
        // The button is not created or shown while any of the overlay or count views is visible.
        if(houldHideFollowButtonCountTextView()) return
        mHolder.followButton ?: run {
            val viewStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_follow_big_btn)
            val inflated = viewStub.inflate()
            mHolder.followButton = inflated.findViewById(R.id.follow_big_btn)
            mHolder.followButton?.let {
                ViewUtils.initView(it)
            }
        }
        // Sets the shared GuideHelper.target for this item before the guide can start.
        GuideHelper.target = item.videoData().guideTarget()
        mHolder.followButton?.setOnClickListener(this)
        mHolder.followButton?.visibility = View.VISIBLE
        // Every call resets the button to the unfollowed state with the follow label, whatever the
        // earlier state was.
        mHolder.followButton?.setFollowState(false, getResources().getString(R.string.follow))
        // The guide animation runs only when change is true.
        if (change) {
            GuideHelper.startGuide(mHolder.followButton)
        }
    }

    private fun houldHideFollowButtonCountTextView(): Boolean {
        // Returns true if any one of the five views is VISIBLE. Views that were never created are
        // null and count as not visible.
        return isVisible(mHolder.overlayView) || isVisible(mHolder.overlayLayout) || isVisible(mHolder.extraOverlayLayout) ||
                isVisible(mHolder.extraOverlayView) || isVisible(mHolder.countTextView)
    }

    /**
     * For a null view the safe call yields null, which never equals VISIBLE, so the result is
     * false.
     */
    private fun isVisible(view: View?) = view?.visibility == View.VISIBLE

    /**
     * 重置关注状态
     */
    fun resetFollowState() {
        // Clearing the flag lets sendCommentAction send actions again.
        mViewData.isAnimating = false
        mHolder.followAvatarView.resetFollowState()
        mHolder.followNicknameButton.resetState()
    }

    fun bindFollowState(change: Boolean) {
        // The channel view is shown and made clickable only for channels that ChannelManager
        // supports. A null channelView is skipped in both branches.
        if (ChannelManager.isSupported(item.videoData().channel())) {
            mHolder.channelView?.visibility = View.VISIBLE
            mHolder.channelView?.setOnClickListener(this)
        } else {
            mHolder.channelView?.visibility = View.GONE
        }
        mHolder.musicImageLayout2.visibility = View.VISIBLE
        // The music layout is shown while its animation stays invisible. The marquee starts only
        // when change is true.
        mHolder.musicAnimation2.visibility = View.INVISIBLE
        if (change) {
            startMarquee();
        }
    }

    /**
     * 关注状态控件显示状态
     */
    override fun onFollowVisibilityChanged(isVisibility: Boolean) {
        // Acts only when the nickname button is showing and followState is 1; it then hides both
        // the button and the success view.
        if (mHolder.followNicknameButton.visibility == View.VISIBLE) {
            if (item.followState == 1) {
                mHolder.followNicknameButton.visibility = View.GONE
                mHolder.followNickNameSuccess2.visibility = View.GONE
            }
        }
    }



    /**
     * 加载头像
     */
    fun loadIcon(iv: ImageView, iconUrl: String?, nickName: String?) {
        // A trace listener is attached only for the ssss_popular channel; every other channel
        // passes null.
        ImageLoader.loadAvatar(iv, iconUrl, nickName, if ("ssss_popular" == item.videoData().channel()) ImageTrace.createListener(iv, "popular", "icon") else null)
    }

    fun updateRelationView() {
        mHolder.relationView.let {
            if (it == null) {
                // This stub is looked up in videoPagerItem, not in contentView like the other
                // stubs.
                val viewStub =
                        mHolder.videoPagerItem.findViewById<ViewStub>(R.id.view_stub_relation)
                mHolder.relationView = viewStub.inflate() as FriendRelationView
            } else {
                it.visibility = View.VISIBLE
            }
        }
        // onRelationShown is reported before the view is bound, on every call, including calls
        // that reuse the view.
        listener.onRelationShown(position, item.itemId)
        mHolder.relationView?.bind(item.videoData().ziliRelativeRelationRank, item.videoData().mutualFollowersLabelList)
    }

    /**
     * All flags default to false, text and animators default to null, startTime defaults to 0 and
     * visibility defaults to GONE.
     */
    class ViewData(
            var isAnimating: Boolean = false,
            var followStateLoaded: Boolean = false,
            var isFollowed: Boolean = false,
            var isExpanded: Boolean = false,
            var commentText: String? = null,
            var startTime: Long = 0,
            var isPlaying: Boolean = false,
            var enterAnimator: AnimatorSet? = null,
            var exitAnimator: AnimatorSet? = null,
            var isExpanded2: Boolean = false,
            var isLoading: Boolean = false,
            var visibility: Int = View.GONE,
            var fadeAnimator: Animator? = null
    ) {
        /**
         * Has no default value, so it must be assigned before it is read.
         */
        lateinit var commentListWrapper: CommentListWrapper
    }
}
