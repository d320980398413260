/*
 * Handles the server reply to a block or unblock request for one row. A result of exactly 0 counts
 * as success: the button flips to the opposite state, the row's blacklistStatus is changed to
 * match and a toast confirms it. A successful block also posts the user id on the
 * blacklist_success_action event. A null or non-zero result puts the button back in its state
 * before the click.
 */
package app.blacklist

import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.trend.list.ListView
import com.alnevia.view.adapter.BaseQuickAdapter
import app.base.util.showCenterToastDefault
import io.reactivex.functions.Consumer
import common.core.event.EventBus

/**
 * Result handler of a blacklist request; mode 0 is unblocking, mode 1 is blocking.
 */
class BlacklistResultConsumer(
    private val mode: Int, private val item: BlacklistInfo,
    private val presenter: BlacklistPresenter, private val view: View, private val adapter: BaseQuickAdapter<*, *>
) :
    Consumer<UserBan.BanResult> {
    override fun accept(t: UserBan.BanResult) {
        when (mode) {
            1 -> {
                AppMethodBeat.i(42091);
                AppMethodBeat.i(42093);
                // For example, a result of 1 or null means the block was refused, and state 1
                // shows the block button again.
                if (t.result == null || t.result != 0) {
                    adapter.run {
                        (this as BlacklistAdapter).updateButtonState(
                            view,
                            1
                        )
                    }
                } else {
                    adapter.run {
                        (this as BlacklistAdapter).updateButtonState(
                            view,
                            0
                        )
                    }
                    // The presenter picks the request from blacklistStatus, so status 0 makes the
                    // next click on this row call removeBan.
                    item.blacklistStatus = 0
                    (presenter.item as ListView<*>).viewContext?.getString(R.string.blacklist_success_toast)?.showCenterToastDefault()
                    // Posts the blocked user's id for any EventBus observers of this key.
                    // Unblocking posts nothing.
                    EventBus.getDefault().get<Any>("blacklist_success_action").postValue(
                        item.userId
                    )
                }
                AppMethodBeat.o(42093);
                AppMethodBeat.o(42091);
            }
            0 -> {
                AppMethodBeat.i(42020);
                AppMethodBeat.i(42025);
                // A failed unblock restores state 0, the blocked form of the button.
                if (t.result == null || t.result != 0) {
                    adapter.run {
                        (this as BlacklistAdapter).updateButtonState(
                            view,
                            0
                        )
                    }
                } else {
                    adapter.run {
                        (this as BlacklistAdapter).updateButtonState(
                            view,
                            1
                        )
                    }
                    // Status 1 makes the next click on this row call addBan.
                    item.blacklistStatus =
                        1
                    (presenter.item as ListView<*>).viewContext?.getString(R.string.blacklist_remove_toast)?.showCenterToastDefault()
                }
                AppMethodBeat.o(42025);
                AppMethodBeat.o(42020);
            }
            else -> {
            }
        }
    }
}
