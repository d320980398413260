/*
 * Handles a failed block or unblock request for one blacklist row. It puts the row's button back
 * into the state it had before the click and shows a centred toast. BlacklistPresenter builds one
 * for each click as the error callback, with the same mode, row, view and adapter it gives to
 * BlacklistResultConsumer.
 */
package app.blacklist

import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.trend.list.ListView
import com.alnevia.view.adapter.BaseQuickAdapter
import app.base.util.showCenterToastDefault
import io.reactivex.functions.Consumer
import miui.common.log.LogRecorder

/**
 * Error handler of a blacklist request; mode 0 is unblocking, mode 1 is blocking.
 */
class BlacklistErrorConsumer(private val mode: Int, private val item : BlacklistInfo,
                             private val presenter: BlacklistPresenter, private val view: View,
                             private val adapter: BaseQuickAdapter<*, *>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Any mode other than 0 or 1 does nothing. In that case the button stays in the progress
        // state the presenter set at the click.
        when (mode) {
            1 -> {
                // Trace markers. Each i call is matched by an o call with the same number, closed
                // in reverse order before the branch ends.
                AppMethodBeat.i(42106);
                AppMethodBeat.i(42108);
                // A failed block leaves the user outside the blacklist, so state 1 restores the
                // button that offers blocking. This matches blacklistStatus 1 in
                // BlacklistPresenter.
                adapter.run {
                    (this as BlacklistAdapter).updateButtonState(
                        view,
                        1
                    )
                }
                // A BanLimitException gets its own limit toast, and every other error gets the
                // generic network toast. If viewContext is null, no toast is shown.
                if (t is UserBan.BanLimitException) {
                    (presenter.item as ListView<*>).viewContext?.getString(R.string.blacklist_limit_toast)?.showCenterToastDefault()
                } else {
                    (presenter.item as ListView<*>).viewContext?.getString(R.string.net_gardanex)?.showCenterToastDefault()
                }
                LogRecorder.d(6, "Blacklist", t.message)
                AppMethodBeat.o(42108);
                AppMethodBeat.o(42106);
            }
            // A failed unblock puts state 0 back, so the button keeps its blocked form. There is
            // no special case here for BanLimitException.
            0 -> {
                AppMethodBeat.i(42097);
                AppMethodBeat.i(42098);
                adapter.run {
                    (this as BlacklistAdapter).updateButtonState(
                        view,
                        0
                    )
                }
                (presenter.item as ListView<*>).viewContext?.getString(R.string.net_gardanex)?.showCenterToastDefault()
                LogRecorder.d(6, "Blacklist", t.message)
                AppMethodBeat.o(42098);
                AppMethodBeat.o(42097);
            }
            else -> {
            }
        }
    }
}
