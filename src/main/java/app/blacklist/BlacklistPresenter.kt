/*
 * Drives the blacklist screen. setItem attaches the list view, observes account-change events and
 * starts loading from a new BlacklistViewModel, whose ListResource results reach
 * BlacklistStateObserver. refresh pages through the list, and taps on a row's button send addBan
 * or removeBan with a BlacklistResultConsumer and a BlacklistErrorConsumer. Those subscriptions
 * collect in disposables3 until onDetach. Until setItem has run, refresh returns early and clicks
 * send no request.
 */
package app.blacklist

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.download.task.AppUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import com.alnevia.view.adapter.BaseQuickAdapter
import app.ui.marker.ItemMarker
import app.util.NetCheckUtils
import app.util.showShortToastRes
import com.alnevia.view.FollowButton
import io.reactivex.disposables.CompositeDisposable
import common.core.event.EventBus

class BlacklistPresenter(private val lifeOwner: LifecycleOwner) : BaseListPresenter<BlacklistInfo>() {
    /**
     * Created in setItem and null before it, so the safe calls in refresh do nothing until then.
     */
    private var guideController: BlacklistViewModel? = null
    /**
     * BlacklistStateObserver sets this from cacheEnabled on every successful load. When it is
     * false, a non-forced refresh reports load-more failure instead of fetching.
     */
    var autoRefresh = true
    /**
     * Holds the request subscriptions from ban and unban clicks. It is disposed in onDetach
     * together with the base class's disposables.
     */
    private val disposables3 = CompositeDisposable()

    override fun setItem(view: ListView<BlacklistInfo>?) {
        AppMethodBeat.i(42624);
        val list = view as ListView<*>?
        AppMethodBeat.i(42622);
        item = view
        // The account-change observer uses the view's context as its lifecycle owner, so
        // viewContext must be a LifecycleOwner or this cast fails. The page observer below uses
        // the constructor's lifeOwner instead.
        EventBus.getDefault().with<Any>("account_change")
            .observe(list?.viewContext as LifecycleOwner, BlacklistObserver<Any>(this))
        guideController = BlacklistViewModel()
        // Loading starts at once. Each call to setItem creates a fresh view model and a new
        // observer.
        guideController!!.loadNextPage()
            .observe(lifeOwner, BlacklistStateObserver(this))
        AppMethodBeat.o(42622);
        AppMethodBeat.o(42624);
    }

    override fun onDetach(view: ListView<BlacklistInfo>?) {
        AppMethodBeat.i(42631);
        // The base disposables are disposed only if they are not already; disposables3 is disposed
        // every time. Any disposable added to it afterwards is disposed immediately.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        disposables3.dispose()
        (item as ListView<*>).onDestroy()
        AppMethodBeat.o(42631);
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppMethodBeat.i(42649);
        // Only taps on btn_blacklist are handled. Other child views fall through to the closing
        // trace marker.
        when (view.id) {
            R.id.btn_blacklist -> {
                // Non-Wifi connections get the network toast before any request is made. The early
                // return closes the trace marker itself.
                if (!NetCheckUtils.isWifi()) {
                    showShortToastRes(R.string.net_gardanex)
                    AppMethodBeat.o(42649);
                    return
                }
                (adapter as BlacklistAdapter).run {
                    val button = (view as FollowButton)
                    // getItem may give null, and then nothing is sent or reported.
                    val item = getItem(position) as BlacklistInfo?
                    if (item != null) {
                        // status 0: in the blacklist (click unblocks), status 1: not in it (click blocks)
                        when (item.blacklistStatus) {
                            0 -> {
                                // A request goes out only while a view is attached. The click is
                                // reported to the tracker either way.
                                if (this@BlacklistPresenter.item != null) {
                                    // Progress state 2 stays until one of the two consumers calls
                                    // updateButtonState.
                                    button.setProgressState(2)
                                    val disposable =
                                        UserBan.api.removeBan(
                                            item.userId,
                                            BlacklistResultConsumer(0, item, this@BlacklistPresenter, view, adapter),
                                            BlacklistErrorConsumer(0, item, this@BlacklistPresenter, view, adapter)
                                        )
                                    // Disposing this in onDetach stops a pending request's
                                    // consumers from running after the view is destroyed.
                                    disposables3.add(disposable)
                                }
                                BlacklistTracker.instance.reportBlacklistClick("unlock")
                            }
                            1 -> {
                                if (this@BlacklistPresenter.item != null) {
                                    button.setProgressState(2)
                                    val disposable =
                                        UserBan.api.addBan(
                                            item.userId,
                                            BlacklistResultConsumer(1, item, this@BlacklistPresenter, view, adapter),
                                            BlacklistErrorConsumer(1, item, this@BlacklistPresenter, view, adapter)
                                        )
                                    disposables3.add(disposable)
                                }
                                BlacklistTracker.instance.reportBlacklistClick("block")
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(42649);
    }

    /**
     * Opens the account page of the row's user, passing its id, nickname, icon and follow status
     * with the source tag from_blacklist.
     */
    override fun onBindItem(view: View, item: BlacklistInfo, position: Int) {
        AppMethodBeat.i(42647);
        (item as BlacklistInfo).let {
            AppUtils.navigateToAccountPage(
                it.userId,
                it.nickName,
                it.icon,
                it.followStatus,
                "from_blacklist"
            )
        }
        AppMethodBeat.o(42647);
    }

    /**
     * A forced refresh reloads page 0. Otherwise the next page loads only while autoRefresh is
     * true, and if it is false the view is told that load-more failed.
     */
    override fun refresh(isForce: Boolean) {
        AppMethodBeat.i(42616);
        val view = this.item
        if (view == null) {
            AppMethodBeat.o(42616);
            return
        }
        if (isForce) {
            guideController?.loadPage(0)
        } else {
            if (autoRefresh) {
                guideController?.loadNextPage()
            } else {
                (view as ListView<*>).loadMoreFail()
            }
        }
        AppMethodBeat.o(42616);
    }
}
