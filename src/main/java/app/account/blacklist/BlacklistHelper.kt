package app.account.blacklist

import app.network.request.RemoteRequest
import app.util3.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Blocks and unblocks a user on the server-side ban list, as app.blacklist.UserBan does: the user
 * id goes out as "banId", and the "result" of the answer's data is 0 for success, 1 for failure
 * (also when missing) and 2 when the ban list is full. The callbacks run on the main thread;
 * dispose the result to drop them.
 */
object BlacklistHelper {

    @JvmStatic
    fun block(userId: String, onSuccess: () -> Unit, onFail: () -> Unit): Disposable =
        sendBanRequest(userId, "/puri/v1/user/ban/add", onSuccess, onFail)

    @JvmStatic
    fun unblock(userId: String, onSuccess: () -> Unit, onFail: () -> Unit): Disposable =
        sendBanRequest(userId, "/puri/v1/user/ban/del", onSuccess, onFail)

    private fun sendBanRequest(banId: String, path: String, onSuccess: () -> Unit, onFail: () -> Unit): Disposable {
        val params = AppUtils.getBasicParams()
        params["banId"] = banId
        return RemoteRequest(2).apply {
            decodeEnabled = true
            setParams(params)
            url = path
        }.subscribeOn(Schedulers.io())
            .map { JSONObject(it.data ?: "{}").optInt("result", 1) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> if (result == 1 || result == 2) onFail() else onSuccess() }, { onFail() })
    }
}
