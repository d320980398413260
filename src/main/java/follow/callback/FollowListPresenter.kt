/*
 * Drives a paged list of FansInfo rows for FollowOrFansFragment: requestData sends the injected
 * FollowListRequest a userId, a cursor and a count of 10, and passes results or errors back to the
 * base refresh presenter through loadData and handleResult. Row and child clicks either open an
 * account page or, on the follow button, start a follow or unfollow call whose Disposable is kept
 * in disposables until onDetach. The fragment must set listRequest and userId before a load, and
 * it must be the attached view, because the code casts target to FollowOrFansFragment to get its
 * lifecycle owner and fragment managers.
 */
package follow.callback

import android.view.View
import common.core.event.EventBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowUtils
import app.fans.FansAdapter as FollowAdapter
import app.fans.FansInfo
import app.download.task.AppUtils
import net.gardanex.NetworkException as ApiError
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.web.report.ListLoadCallbacks.ListCallback
import app.follow.FollowUtils.FollowResult
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment
import io.reactivex.disposables.CompositeDisposable

class FollowListPresenter : BaseRefreshPresenter<FansInfo>() {

    /**
     * Set by the fragment from its source argument; while it is null, requestData sends nothing
     * and the view gets no callback.
     */
    var listRequest: FollowListRequest? = null
    var userId: String? = null
    var source: String? = null
    /**
     * Public row index that every item click or child click overwrites; requestData declares its
     * own local position and never touches this field.
     */
    var position = 0

    /**
     * Held only until the dialog is dismissed; onDismissed clears it, so the next click on a
     * followed row builds a new dialog bound to that row's item and button.
     */
    private var dialog: OriginalDialogFragment? = null
    /**
     * Holds the follow request subscriptions, apart from the base's compositeDisposable; onDetach
     * disposes both.
     */
    private var disposables = CompositeDisposable()

    /**
     * Throws ClassCastException if the view is any RefreshView other than FollowOrFansFragment.
     */
    override fun attach(view: RefreshView<FansInfo>?) {
        AppMethodBeat.i(50885)
        target = view
        // Observation is tied to the fragment view's lifecycle, so this observer is dropped when
        // the view is destroyed.
        EventBus.getDefault().channel<Any>("account_change")
            .observe((view as FollowOrFansFragment).viewLifecycleOwner, RefreshObserver(this))
        AppMethodBeat.o(50885)
    }

    override fun onDetach(view: RefreshView<FansInfo>) {
        AppMethodBeat.i(50889)
        // After disposal, RxJava's CompositeDisposable disposes anything added later at once, so a
        // follow click after detach ends its call immediately.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        disposables.dispose()
        AppMethodBeat.o(50889)
    }

    override fun requestData(isRefresh: Boolean) {
        AppMethodBeat.i(50844)
        // Every exit path closes the AppMethodBeat section opened above with the same id, so the
        // early return calls o before it leaves.
        target ?: run {
            AppMethodBeat.o(50844)
            return
        }
        // Page after the last loaded relation unless refreshing
        var position = 0
        // Example: if the last loaded row has relationId 1234, loading more sends lastId "1234"; a
        // refresh or an empty list sends "0".
        if (data.isNotEmpty() && !isRefresh) {
            position = data.elementAt(data.lastIndex).relationId
        }
        // Both userId and listRequest must be non-null, but an empty userId still sends a request.
        userId?.let { userId ->
            listRequest?.let { request ->
                val callback = object : ListCallback<FansInfo> {
                    override fun onSuccess(result: List<FansInfo>) {
                        loadData(isRefresh, result)
                    }

                    override fun onError(error: ApiError) {
                        handleResult(isRefresh, error)
                    }

                }
                request.loadList(hashMapOf("userId" to userId, "lastId" to position.toString(), "count" to "10"), callback)
            }
        }
        AppMethodBeat.o(50844)
    }

    override fun onItemChildClick(adapter: ItemAdapter<*,*>, view: View, position: Int) {
        AppMethodBeat.i(50864)
        this.position = position
        when (view.id) {
            R.id.btn_follow -> {
                // Only the follow button checks connectivity; avatar and row navigation go ahead
                // offline.
                if (!NetworkCheckUtil.hasNetwork()) {
                    CoroutineUtils.showToastRes(R.string.net_gardanex)
                    AppMethodBeat.o(50864)
                    return
                }
                val baseAdapter = adapter as FollowAdapter
                val followBtn = view as FollowButton
                baseAdapter.getItem(position)?.let { item ->
                    when (item.followStatus) {
                        // Status 0 starts a follow at once, status 1 asks for confirmation first,
                        // and any other value does nothing.
                        0 -> {
                            // The button enters progress state 2 before the call, and the result
                            // and rollback consumers get the same item, adapter and button so they
                            // can update that row.
                            followBtn.setProgressState(2)
                            FollowUtils.followUserDefaults(
                                item.userId,
                                followBtn.context,
                                (target as FollowOrFansFragment).childFragmentManager,
                                FollowResultConsumer(this, item, adapter, view),
                                FollowRollbackConsumer(item, adapter, view)
                            ).let {
                                disposables.add(it)
                            }
                        }
                        1 -> {
                            if (null == dialog) {
                                dialog = OriginalDialogFragment()
                                dialog?.setContent(target!!.getHostContext()?.getString(R.string.cancel_following_recommend))
                                dialog?.setConfirm(R.string.cancel)
                                // The cancel slot carries the not_follow_any_more label and is the
                                // only button that sends a request; onConfirm and onMore do
                                // nothing.
                                dialog?.setCancel(R.string.not_follow_any_more)
                                dialog?.listener = object : OriginalDialogFragment.ActionListener {
                                    override fun onDismissed(parent: OriginalDialogFragment) {
                                        dialog = null
                                    }

                                    override fun onConfirm(parent: OriginalDialogFragment) {

                                    }

                                    override fun onCancel(parent: OriginalDialogFragment) {
                                        followBtn.setProgressState(2)
                                        FollowUtils.followUserWithoutActionSimple(item.userId,
                                            FollowToggleConsumer(this@FollowListPresenter, item, baseAdapter, followBtn),
                                            FollowErrorConsumer(item, baseAdapter, followBtn)
                                        ).let {
                                            disposables.add(it)
                                        }
                                    }

                                    override fun onMore(parent: OriginalDialogFragment) {

                                    }
                                }
                            }
                            // Shown on the fragment's fragmentManager, while the status 0 branch
                            // hands the follow call childFragmentManager.
                            dialog?.show((target as FollowOrFansFragment).fragmentManager)
                        }
                        else -> {
                        }
                    }
                }
            }
            // Same navigation as onItemClick, passing this presenter's source along with the row's
            // user fields.
            R.id.iv_avatar -> {
                (adapter.getItem(position) as FansInfo).let { item ->
                    AppUtils.navigateToAccountPage(item.userId, item.nickName, item.icon, item.followStatus, source)
                }
            }
            else -> {
            }
        }
        AppMethodBeat.o(50864)
    }

    override fun onItemClick(itemView: View, item: FansInfo, position: Int) {
        AppMethodBeat.i(50848)
        this.position = position
        AppUtils.navigateToAccountPage(item.userId, item.nickName, item.icon, item.followStatus, source)
        AppMethodBeat.o(50848)
    }

}
