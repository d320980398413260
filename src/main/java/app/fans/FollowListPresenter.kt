/*
 * Runs the paged user list behind FollowListFragment. refresh sends userId, lastId and a page size
 * of 10 through the FansListParser the fragment chose, then passes the rows to loadData or the
 * error to updateStatus. Taps on a row or an avatar open that user's account page. The follow
 * button follows a user whose followStatus is 0, or, for status 1, opens a confirmation dialog
 * whose cancel action unfollows. Follow results change the button and the shared
 * FansInfo.followStatus, and every request goes into disposables4, which onDetach disposes.
 */
package app.fans

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.data.loader.LoadCallback
import app.download.task.AppUtils
import app.follow.FollowUtils.FollowResult
import app.follow.FollowUtils
import app.follow.StatsReporter
import com.alnevia.view.adapter.BaseQuickAdapter
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.ui.marker.ItemMarker
import app.util.NetCheckUtils
import app.util.showShortToastRes
import com.funnypuri.client.R
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.dialog.OriginalDialogFragment

class FollowListPresenter : BaseListPresenter<FansInfo>() {


    var source: String? = null

    /**
     * Kept so one dialog is reused while shown. onDismiss clears it so the next tap builds a new
     * one.
     */
    private var unfollowDialog: OriginalDialogFragment? = null
    var request: FansListParser? = null
    var userId: String? = null

    private val disposables4 = g1.a.v.a()

    /**
     * Overwritten by every row or child click, so it always holds the last tapped index.
     */
    var position = 0

    override fun attachView(marker: ItemMarker) {
        val v = marker as ListView<FansInfo>
        listView = v
        // Lives only as long as the view's lifecycle. The cast throws unless the view is a
        // FollowListFragment.
        m1.a.e.a.a().c("account_change").observe((v as FollowListFragment).viewLifecycleOwner as LifecycleOwner, FansRefreshObserver(this))
    }

    override fun detachView(marker: ItemMarker) {
        onDetach(marker as ListView<FansInfo>)
    }

    override fun refresh(isRefresh: Boolean) {
        // Nothing loads before attachView has set a list view.
        if (listView == null) {
            return
        }
        // paging continues after the relation id of the last loaded item
        val lastId = if (!dataList.isEmpty() && !isRefresh) {
            // Example: on load-more, if the last row has relationId 57, lastId is sent as "57". A
            // refresh or an empty list sends "0" and starts over.
            dataList[dataList.size - 1].relationId
        } else {
            0
        }
        // A local copy lets the mutable property be smart-cast to non-null.
        val userId = userId
        if (userId != null) {
            // No parser is set while no source has been applied, and then refresh returns without
            // a callback.
            val request = request ?: return
            request.load(hashMapOf("userId" to userId, "lastId" to lastId.toString(), "count" to 10.toString()), object : LoadCallback<FansInfo>() {
                override fun onSuccess(list: List<FansInfo>) {
                    loadData(isRefresh, list)
                }

                override fun onError(error: m1.a.g.o.b) {
                    updateStatus(isRefresh, error)
                }

            })
        }
    }

    override fun onBindItem(view: View, data: FansInfo, position: Int) {
        val fansInfo = data
        this.position = position

        AppUtils.navigateToAccountPage(
                userId = fansInfo.userId,
                nickName = fansInfo.nickName,
                avatar = fansInfo.icon,
                followStatus = fansInfo.followStatus,
                source = source
        )
    }

    override fun onItemChildClick(
            adapter: BaseQuickAdapter<FansInfo, BaseQuickViewHolder>,
            view: View,
            position: Int
    ) {
        this.position = position
        when (view.id) {
            R.id.iv_avatar -> {
                val fansInfo = adapter.getItem(position)!!

                AppUtils.navigateToAccountPage(
                        userId = fansInfo.userId,
                        nickName = fansInfo.nickName,
                        avatar = fansInfo.icon,
                        followStatus = fansInfo.followStatus,
                        source = source
                )
            }

            R.id.btn_follow -> {
                // When isWifi() returns false, only a toast is shown and no request is made.
                if (!NetCheckUtils.isWifi()) {
                    showShortToastRes(R.string.net_gardanex)
                    return
                }
                adapter as FansAdapter
                val followBtn = view as FollowButton
                val item = adapter.getItem(position)
                item?.let {
                    // 0 means not followed, 1 means followed. Any other status ignores the tap.
                    if (it.followStatus == 0) {
                        // The progress state is set before the request starts, and the result or
                        // error consumer later replaces it through updateFollowButton.
                        followBtn.setProgressState(2)
                        disposables4.b(
                                FollowUtils.followUserSimpleDefaults(
                                        it.userId,
                                        followBtn.context,
                                        (listView as FollowListFragment).childFragmentManager,
                                        FollowResultConsumer(it, view, adapter),
                                        FollowErrorConsumer(it, view, adapter)
                                )
                        )
                    } else if (it.followStatus == 1) {
                        if (unfollowDialog == null) {
                            unfollowDialog = OriginalDialogFragment()
                            unfollowDialog?.apply {
                                // The context can be null, and then the content is null too.
                                setContent((listView as ListView<FansInfo>).context2?.getString(R.string.cancel_following_recommend))
                                // The labels are swapped relative to the actions. The button
                                // labelled "cancel" triggers onConfirmClick, which does nothing.
                                // The "not follow any more" button triggers onCancelClick, which
                                // unfollows.
                                setConfirmTextRes(R.string.cancel)
                                setCancelTextRes(R.string.not_follow_any_more)
                                listener = UnfollowDialogListener(it, view, adapter)
                            }
                        }
                        // Uses the fragment's own fragmentManager, while following uses its
                        // childFragmentManager.
                        unfollowDialog?.show((listView as FollowListFragment).fragmentManager)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can see listView and drop results that arrive after detach. Only code
     * 1 counts as success and sets the item to 1. Any other or null code resets the button to 0
     * and leaves followStatus unchanged.
     */
    private inner class FollowResultConsumer(
        private val fansInfo: FansInfo,
        private val view: View,
        private val adapter: BaseQuickAdapter<FansInfo, BaseQuickViewHolder>
    ) : g1.a.x.d<FollowResult> {

        override fun accept(t: FollowResult) {
            if (listView != null) {
                val code = t.code
                if (code != null && code == 1) {
                    StatsReporter.reportFollowClick(
                        source = "followes_list",
                        feedType = 0,
                        fullvideo = false,
                        followStatus = true,
                        followNickName = fansInfo.nickName,
                        userId = fansInfo.userId
                    )
                    (adapter as FansAdapter).updateFollowButton(view, 1)
                    fansInfo.followStatus = 1
                } else {
                    StatsReporter.reportFollowClick(
                        source = "followes_list",
                        feedType = 0,
                        fullvideo = false,
                        followStatus = false,
                        followNickName = fansInfo.nickName,
                        userId = fansInfo.userId
                    )
                    (adapter as FansAdapter).updateFollowButton(view, 0)
                }
            }
        }
    }

    /**
     * Not an inner class, so it has no listView check and always reports a failed follow and
     * resets the button to 0.
     */
    private class FollowErrorConsumer(
        private val fansInfo: FansInfo,
        private val view: View,
        private val adapter: BaseQuickAdapter<FansInfo, BaseQuickViewHolder>
    ) : g1.a.x.d<Throwable> {
        override fun accept(t: Throwable) {
            StatsReporter.reportFollowClick(
                source = "followes_list",
                feedType = 0,
                fullvideo = false,
                followStatus = false,
                followNickName = fansInfo.nickName,
                userId = fansInfo.userId
            )
            (adapter as FansAdapter).updateFollowButton(view, 0)
        }
    }

    private inner class UnfollowDialogListener(
        private val fansInfo: FansInfo,
        private val view: View,
        private val adapter: BaseQuickAdapter<FansInfo, BaseQuickViewHolder>
    ) : OriginalDialogFragment.DialogActionListener {

        /**
         * Clearing the field here is what allows a fresh dialog for the next followed row.
         */
        override fun onDismiss(dialog: OriginalDialogFragment?) {
            unfollowDialog = null
        }
        override fun onCancelClick(dialog: OriginalDialogFragment?) {
            val followBtn = view as FollowButton
            val fansAdapter = adapter as FansAdapter
            val item = fansInfo
            followBtn.setProgressState(2)
            // The request is added to disposables4 so onDetach can dispose it.
            disposables4.b(
                FollowUtils.followUserWithoutActionSimple(
                    userId = item.userId,
                    onFollowResult = FollowClickConsumer(this@FollowListPresenter, item, fansAdapter, followBtn),
                    onError = UnfollowErrorConsumer(item, fansAdapter, followBtn)
                )
            )
        }

        override fun onConfirmClick(dialog: OriginalDialogFragment?) {}
        override fun onShow(dialog: OriginalDialogFragment?) {}
    }

    /**
     * The base disposables are disposed only behind their flag check, while disposables4 is
     * disposed on every detach.
     */
    override fun onDetach(view: ListView<FansInfo>) {
        if(!disposables.c) {
            disposables.dispose()
        }
        disposables4.dispose()
    }
}
