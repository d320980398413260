/*
 * Drives a paged list of message items for one tab. refresh builds a request from the signed-in
 * user, the tab and the last loaded item, then hands it to MsgCenterListRequest with a
 * PageLoadCallback that feeds the results back into the base list presenter. Row and child clicks
 * open a person's page, a vertical video detail screen or a follow/unfollow flow, and report the
 * click through NotificationReporter. Most of these paths then mark the item read and redraw its
 * row. The unfollow dialog is cached in followDialog until its listener clears it on dismiss.
 */
package app.msgcenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.account.AccountManager2
import app.message.model.MsgItem
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowUtils
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.norteria.NorteRiaUtils
import app.coroutine.AppDispatchers
import app.download.task.AppUtils
import common.core.event.EventBus
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class MsgCenterPresenter : BaseListPresenter<MsgItem>() {
    /**
     * Reads the base class's item on every access, so it is null until a page is set; refresh and
     * most other uses check for null first.
     */
    internal val view: ListView<MsgItem>? get() = item
    /**
     * Live view of the base dataList. It is used both to find the paging cursor and to look up
     * rows by position.
     */
    private val data: List<MsgItem> get() = dataList
    /**
     * Nullable; refresh sends no request when it is null because the call goes through ?.run.
     */
    private var repository: MsgCenterListRequest? = MsgCenterListRequest()
    internal var followDialog: OriginalDialogFragment? = null

    /**
     * Index of the last clicked row, overwritten by both click handlers.
     */
    internal var position: Int = 0
    /**
     * refresh does nothing while this is null; its value picks which message types are requested.
     */
    var tabType: Int? = null

    override fun setItem(page: ListView<MsgItem>?){
        AppMethodBeat.i(53740);
        AppMethodBeat.i(53646);
        super.setItem(page)
        // Ties the account_change subscription to the page's lifecycle, so viewContext must be a
        // LifecycleOwner or the cast throws.
        EventBus.get().channel<Any>("account_change").observe(view?.viewContext as LifecycleOwner,
            RedDotObserver<Any>(this))
        AppMethodBeat.o(53646);
        AppMethodBeat.o(53740);

    }

    override fun refresh(refresh: Boolean) {
        AppMethodBeat.i(53665);
        // The whole body, including the paired AppMethodBeat exits on each early return, runs only
        // when tabType is set.
        tabType?.let { tabType ->
            AppMethodBeat.i(53660);
            this.tabType = tabType
            if (view == null) {
                AppMethodBeat.o(53660);
                AppMethodBeat.o(53665);
                return
            }
            val userSession = AccountManager2.getInstance()
            // A signed-out user gets the empty state and the content area, and no request is made.
            if (!userSession.isLogin) {
                view?.showEmpty()
                view?.showContent()
                AppMethodBeat.o(53660);
                AppMethodBeat.o(53665);
                return
            }
            // Paging cursor: a refresh or an empty list sends 0 for both pushTime and id;
            // otherwise the last item's values are sent. For example, with 10 items loaded and
            // refresh false, the 10th item's pushTime and msgId are used.
            val lastPushTime = if (data.isEmpty() || refresh) {
                0L
            } else {
                data[data.size - 1].pushTime
            }
            val lastMsgId = if (data.isEmpty() || refresh) {
                0L
            } else {
                data[data.size - 1].msgId
            }
            val userId = userSession.userId
            val msgTypes: List<Int>
            // Tab to type mapping: 0 gives every type NotificationReporter lists, 1 gives 1 and 6,
            // 2 gives 2 and 3, and 7 gives 7, 9 and 10. Any other tab asks only for its own
            // number, so tab 4 gives [4].
            when (tabType) {
                0 -> msgTypes = NotificationReporter.allTypes
                1 -> msgTypes = listOf(1, 6)
                2 -> msgTypes = listOf(2, 3)
                7 -> msgTypes = listOf(7, 9, 10)
                else -> msgTypes = listOf(tabType)
            }
            repository?.run {
                AppMethodBeat.i(53614);
                // Page size is fixed at 10, and every value is sent as a string.
                val params = hashMapOf<String?, String?>("userId" to userId,
                    "count" to "10",
                    "id" to lastMsgId.toString(),
                    "pushTime" to lastPushTime.toString())
                // Set on the shared repository before the request is prepared; the same list goes
                // to the callback, which reports it on success.
                this.messageTypes = msgTypes

                // The callback carries this call's refresh flag back to loadData or updateStatus.
                this.prepareParams(params,
                    PageLoadCallback(this@MsgCenterPresenter, refresh, msgTypes));AppMethodBeat.o(53614);
            }
            AppMethodBeat.o(53660);
        }
        AppMethodBeat.o(53665);
    }

    /**
     * Runs the row action for a tapped item, reports a content click, then marks the item read and
     * redraws only that row.
     */
    override fun onBindItem(itemView: View, item: MsgItem, position: Int) {
        AppMethodBeat.i(53743);
        AppMethodBeat.i(53668);
        this.position = position
        var trackPage:String = ""
        // Type 4 opens the sender's page and reports follow_button when followStatus is 0,
        // following_button otherwise. Types 7 and 9 open the detail screen with a comment id taken
        // from altContent when styleType is 2, else from content. Type 10 and all other types pass
        // a null comment id.
        when (item.type) {
            4 -> {
                // follow
                trackPage = if (item.followStatus == 0) "follow_button" else "following_button"
                NotificationReporter.INSTANCE.reportPage(item.type,trackPage)
                openPersonalPage(item)
            }
            7, 9 ->
                handleItemClick(item, if(item.styleType==2) item.altContent else item.content)
            10 -> handleItemClick(item, null)
            else -> handleItemClick(item)
        }
        NotificationReporter.INSTANCE.reportItemClick(item.type, "content", item.userName)
        item.read = 1
        view?.notifyItemChanged(position)
        AppMethodBeat.o(53668);
        AppMethodBeat.o(53743);
    }

    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        AppMethodBeat.i(53673);
        this.position = position
        // A position at or past the end of data returns without reporting or marking anything.
        if(position >= data.size) {
            AppMethodBeat.o(53673);
            return;
        }

        val msgDta = data[position]
        when (view.id) {
            R.id.iv_avatar -> {
                // On type 6 the avatar opens the vertical video for docId with the message id as a
                // one-element list; any other type opens the sender's page.
                if(msgDta.type == 6){
                    AppMethodBeat.i(53679);
                    AppMethodBeat.i(53676);
                    val docType = msgDta.docType
                    val id = msgDta.msgId.toString()
                    val id2 = msgDta.docId
                    val msgId: ArrayList<String> = arrayListOf()
                    msgId.add(id)
                    AppUtils.navigateToVerticalVideo(id2, msgId, docType, 4, null, null)
                    NotificationReporter.INSTANCE.reportPage(msgDta.type,"detail_page")
                    AppMethodBeat.o(53676);
                    AppMethodBeat.o(53679);
                } else {
                    openPersonalPage(msgDta)
                }
                NotificationReporter.INSTANCE.reportItemClick(msgDta.type, "profile_image", msgDta.userName)
            }
            R.id.iv_follow -> {
                AppMethodBeat.i(53697);
                // The adapter must be a MsgCenterListAdapter and the clicked view a FollowButton,
                // or these casts throw. The row is read from the adapter, not from data.
                val msgAdapter = adapter as MsgCenterListAdapter
                val msgItem = msgAdapter.getItem(position) as MsgItem
                val followStatus = msgItem.followStatus
                val userId = msgItem.userId
                val userName = msgItem.userName
                (view as FollowButton).let {

                    // Status 0 puts the button into progress state 2 and follows the user. The
                    // consumers get the button, adapter and position so they can update that row.
                    // Status 1 shows the unfollow dialog; other values only report the click.
                    when (followStatus) {
                        0 -> {
                            it.setProgressState(2)
                            this.view?.let {
                                FollowUtils.followUserSimple(userId, it.viewContext,
                                    (it as MsgCenterFragment).childFragmentManager,
                                    FollowViewSuccessConsumer<Any>(
                                        userName, userId, view, msgAdapter, position) as Consumer<FollowUtils.FollowResult>,
                                    FollowViewErrorConsumer<Any>(userName, userId, view, msgAdapter, position) as Consumer<Throwable>)
                            }
                        }
                        1 -> {
                            // The dialog is built only when none is cached.
                            // UnfollowDialogListener.onDismissed clears followDialog, so the next
                            // tap builds a new dialog bound to the row tapped then.
                            if (followDialog == null) {
                                val dialog = OriginalDialogFragment()
                                dialog.setContent(this.view!!.viewContext?.getString(R.string.cancel_following_recommend))
                                dialog.setConfirm(R.string.cancel)
                                // The confirm button reads cancel and the cancel button reads
                                // not_follow_any_more. The listener acts only in onCancel, while
                                // onConfirm does nothing.
                                dialog.setCancel(R.string.not_follow_any_more)
                                dialog.listener = UnfollowDialogListener(
                                    this,
                                    view,
                                    userName,
                                    userId,
                                    msgAdapter,
                                    position
                                )
                                followDialog = dialog
                            }
                            if (followDialog != null) {
                                followDialog!!.show((this.view as MsgCenterFragment).fragmentManager)
                            }
                        }
                    }
                }
                AppMethodBeat.o(53697);
                NotificationReporter.INSTANCE.reportItemClick(msgDta.type, "follow", msgDta.userName)

            }
        }
        // Runs for every child view id, not only the avatar and follow button.
        msgDta.read = 1
        this.view?.notifyItemChanged(position)
        AppMethodBeat.o(53673);
    }

    /**
     * Navigation runs in an IO coroutine, and detail_page is reported only when
     * toVerticalVideoDetailActivity returns true. commentId is passed through unchanged, including
     * null.
     */
    private fun handleItemClick(data: MsgItem, commentId: String? = null) {
        AppMethodBeat.i(53684);
        AppDispatchers.ioScope().launch {
            val id = data.msgId.toString()
            val docId = data.docId
            val docType = data.docType
            val list: ArrayList<String> = arrayListOf()
            list.add(id)
            val result =
                NorteRiaUtils.toVerticalVideoDetailActivity(docId, docType, 4, list,commentId)
            if (result)
                NotificationReporter.INSTANCE.reportPage(data.type, "detail_page")
        }
        AppMethodBeat.o(53684);
    }

    /**
     * Opens the account page with the source tag notification and always reports personal_page.
     */
    private fun openPersonalPage(data: MsgItem) {
        AppMethodBeat.i(53691);
        AppUtils.navigateToAccountPageNoType(data.userId, data.userName,
            data.userExtra, "notification")
        NotificationReporter.INSTANCE.reportPage(data.type,"personal_page")
        AppMethodBeat.o(53691);
    }
}
