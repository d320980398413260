/*
 * Shows a dialog of recommended users taken from FriendHelper.recommendItems, sized to the list,
 * where the user can toggle select-all, follow every selected user at once, follow one user, or
 * close. The mutable users list and selectedCount are shared state: FollowAllCallback,
 * removeUserById and the select-all toggle all change them, and updateCheckAll derives the
 * checkbox state from them. onCreate must run before initViews, because it fills the users list
 * that the adapter receives. Batch follows go through followAll, with a login first when needed.
 * On dismiss, a fragment result is posted and a close counter in FriendPreferences is updated.
 */
package com.alnevia.follow2.friend

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.follow.FollowReporter
import app.follow.FollowUtils
import io.reactivex.functions.Consumer
import app.follow.UserInfo
import friend.dialog.FollowActionConsumer as FriendEntityConsumer
import friend.dialog.FollowErrorConsumer as FriendErrorConsumer
import friend.dialog.FriendHelper
import friend.dialog.FriendInfoObserver
import friend.dialog.FriendItemClickListener
import friend.dialog.FriendItemChildClickListener
import friend.dialog.FriendPreferences
import friend.dialog.RecommendKeywordObserver
import friend.dialog.RecommendListScrollListener
import app.follow.recommend.RecommendUserAdapter
import app.dialog.BaseDialogFragment
import app.util.CoroutineUtils
import app.common.util.DisplayUtils as ScreenUtils
import com.funnypuri.client.R
import common.core.event.EventBus as MessageBus

/**
 * @description 推荐关注弹窗
 */
class RecommendFriendDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * 全选CheckBox
     */
    private var cbAll: CheckBox? = null

    /**
     * 一键关注TexView
     */
    private var tvFollowAll: TextView? = null

    /**
     * 推荐关注列表
     */
    var recyclerView: RecyclerView? = null
    var adapter: RecommendUserAdapter? = null

    var lastTime: Long = 0
    /**
     * This is the number of users counted as selected. It starts at the full list size, drops by
     * one per removed user, is set to 0 or users.size by the select-all toggle, and is compared
     * with users.size to decide the all-checked state.
     */
    internal var selectedCount = 0

    /*** 是否关注过 */
    var hasFollowed = false
    /** Ids of the recommended users already reported as shown in this dialog. */
    val reportedIds: MutableSet<String?> = HashSet()
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Replaced in onCreate by the shared recommend list. Entries are removed by removeUserById and
     * FollowAllCallback.
     */
    internal var users = mutableListOf<UserInfo>()
    private val uniqueIds = HashSet<String>()

    override fun getLayoutId(): Int {
        return R.layout.layout_recommend_user_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is taken here so that initRecyclerView can bind it, and every user starts out
        // selected.
        users = FriendHelper.recommendItems
        selectedCount = users.size
        MessageBus.getInstance()
            .channel<Any?>("follow_action")
            .observe(this, FriendInfoObserver(this))
        MessageBus.getInstance()
            .channel<Any?>("blacklist_success_action")
            .observe(this, RecommendKeywordObserver(this))
    }

    override fun initViews(view: View?) {
        // A null view returns before any listener is wired, leaving cbAll and tvFollowAll null.
        if (view == null) {
            return
        }
        cbAll = view.findViewById<View>(R.id.cb_all) as CheckBox
        tvFollowAll = view.findViewById<View>(R.id.tv_follow_all) as TextView
        initRecyclerView(view)
        cbAll?.setOnClickListener(this)
        tvFollowAll?.setOnClickListener(this)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(this)
    }

    private fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.rv_follow_recommend)
        recyclerView?.layoutManager =
            LinearLayoutManager(context)
        adapter =
            RecommendUserAdapter(requireContext(), R.layout.layout_recommend_user_dialog_item)
        adapter?.setOnItemClickListener(FriendItemClickListener(this))
        adapter?.setOnItemChildClickListener(FriendItemChildClickListener(this))
        adapter?.setNewData(users)
        recyclerView?.adapter = adapter
        val height: Int = ScreenUtils.dpToPx(context, 76)
        // The list shows at most 5.5 rows of 76dp each. For example, 3 users gives 228dp, and 10
        // users gives 5.5 × 76 = 418dp.
        val min: Double = 5.5.coerceAtMost(users.size.toDouble())
        val layoutParams: ViewGroup.LayoutParams? = recyclerView?.layoutParams
        layoutParams?.height = (height * min).toInt()
        recyclerView?.layoutParams = layoutParams
        recyclerView?.addOnScrollListener(RecommendListScrollListener(this))
        FollowReporter
            .reportFriendWindowImpression("feed", "feed")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cb_all -> {
                // Both select-all and follow-all set hasFollowed, which onDismiss reads to reset
                // the close counter instead of increasing it.
                hasFollowed = true
                clickToAll(v)
            }
            R.id.tv_follow_all -> {
                hasFollowed = true
                clickToFollowAll()
            }
            R.id.iv_close -> {
                FollowReporter.reportClickFriendWindow("feed", "close", "feed")
                dismissSafely()
            }
        }
    }

    private fun clickToAll(v: View?) {
        // All users count as selected when selectedCount is at least users.size. In that case the
        // toggle deselects everything and sets the count to 0; otherwise it selects everything and
        // sets the count to users.size.
        val isAllSelected = selectedCount >= users.size
        // Items come from adapter.data, but the count uses users.size. With no items the loop body
        // never runs, so selectedCount stays unchanged.
        adapter?.data?.forEach {
            if (isAllSelected) {
                it.select = false
                selectedCount = 0
            } else {
                it.select = true
                selectedCount = users.size
            }
        }
        adapter?.notifyDataSetChanged()
        updateCheckAll()
        FollowReporter.reportClickFriendWindow(
            "feed", if (isAllSelected) {
                "cancel_all"
            } else {
                "all"
            },
            "feed"
        )
    }

    fun updateCheckAll() {
        cbAll?.isChecked = selectedCount >= users.size
    }

    private fun clickToFollowAll() {
        FollowReporter.reportClickFriendWindow("feed", "all_follow", "feed")
        val userSession = AccountManager2.getInstance()
        // A logged-in user follows immediately with isLogin false. Otherwise login runs first, and
        // a login error does nothing.
        if (userSession.isLoggedIn()) {
            followAll(false)
        } else {
            context?.let { userSession.login(it, "feed_list", it.getString(R.string.login_desc_follow), "friend_list_follow", 0, object : LoginCallback {
                override fun onSuccess(resultCode: Int, info: AccountInfo) {
                    // The account just logged in is removed from the list so it is not offered as
                    // someone to follow.
                    removeUserById(AccountManager2.getInstance().getUserId())
                    // 登录成功后执行一键关注
                    followAll(true)
                }

                override fun onError(errorCode: Int) {}
            }) }
        }
    }

    private fun followAll(isLogin: Boolean) {
        // The selection count is checked before collecting, so a zero count shows a tip and sends
        // no request.
        if (selectedCount == 0) {
            CoroutineUtils.showToastRes(R.string.chose_follow_user_tip)
            return
        }
        // Only items whose select flag is set are sent. The same list goes to FollowAllCallback so
        // it can compute the expected remaining size.
        val followUsers = mutableListOf<UserInfo>().apply {
            adapter?.data?.forEach {
                if (it.select) {
                    add(it)
                }
            }
        }
        FollowUtils.followUsersBatch(
            2, followUsers, context,
            (context as AppCompatActivity).supportFragmentManager,
            FollowAllCallback(isLogin, this, followUsers),
            { reportFollowAllResult(isLogin) },
            "feed_friend_list"
        )
    }

    /**
     * This is the common failure path: it shows the follow-error toast and reports the click with
     * success set to false.
     */
    internal fun reportFollowAllResult(isLogin: Boolean) {
        CoroutineUtils.showToastRes(R.string.follow_error)
        FollowReporter.reportFollowButtonClick("all_follow", 0, isLogin, false, "all_follow", "all_follow")
    }

    /**
     * 关注单人
     *
     * @param it
     * @param position
     * @param isLogin
     */
    fun followUser(it: UserInfo?, position: Int, isLogin: Boolean) {
        if (context == null) {
            return
        }
        // Only users with followStatus 0 are followed. A followedStatus of 0 picks the "follow"
        // label and mode 1; any other value picks "re_follow" and mode 2.
        if (it != null && it.followStatus == 0) {
            FollowReporter.reportClickFriendWindow(
                "feed",
                if (it.followedStatus == 0) {
                    "follow"
                } else {
                    "re_follow"
                }, "feed", position, it.userId.toString()
            )
            FollowUtils.followUserInfo(
                2,
                it,
                context, (context as AppCompatActivity).supportFragmentManager,
                FriendEntityConsumer(this, it, isLogin, position) as Consumer<FollowUtils.FollowResult>,
                FriendErrorConsumer(this, it, isLogin, position) as Consumer<Throwable>,
                if (it.followedStatus == 0) {
                    1
                } else {
                    2
                },
                position,
                "feed_friend_list"
            )
        }
    }

    fun removeUserById(uid: String?) {
        if (uid.isNullOrEmpty()) {
            return
        }
        // Every entry with a matching id is removed from both users and the adapter's list. Index
        // i is used for the removal notice, so both lists are expected to share the same order.
        for (i in users.size - 1 downTo 0) {
            val user = users[i]
            if (uid == user.userId) {
                users.remove(user)
                adapter?.data?.remove(user)
                // The count drops for each removed entry, whether or not that entry was selected.
                --selectedCount
                adapter?.notifyItemRemoved(i)
                // The dialog closes as soon as the list becomes empty.
                if (users.size == 0) {
                    dismissSafely()
                }
            }
        }
    }

    fun trackFollowClick(it: UserInfo, isLogin: Boolean, success: Boolean) {
        FollowReporter.reportFollowButtonClick(
            if (it.followedStatus == 0) {
                "friend_list_follow"
            } else {
                "friend_list_re_follow"
            }, 0, isLogin, success, it.nickname, it.userId, it.friendType
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A status of 0 is posted under the "recommend_user_dialog" result key on every dismiss,
        // whatever the outcome.
        parentFragmentManager.setFragmentResult("recommend_user_dialog", bundleOf("recommend_user_dialog_status" to 0))
        // The close counter goes up by one when the dialog closes without select-all or follow-all
        // being clicked, and is reset to 0 otherwise.
        if (!hasFollowed) {
            FriendPreferences.prefs.putInt("recommend_dialog_close_count", FriendPreferences.getRecommendDialogCloseCount() + 1)
        } else {
            FriendPreferences.prefs.putInt("recommend_dialog_close_count", 0)
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are dropped here.
        viewCache.clear()
    }

    companion object {}
}
