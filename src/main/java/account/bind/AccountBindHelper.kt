/*
 * Binds an external account to the user by posting its details as JSON and turning the server
 * reply into one of two callbacks, and opens a YouTube channel or Instagram profile in its own
 * app, falling back to a web URL. associateAccount builds the body from AccountBindInfo and hands
 * it to postRequest. postRequest adds the basic parameters from AppUtils, ties the call to the
 * optional LifecycleOwner, and sends the response or throwable to the given lambdas. The two open
 * methods follow the same steps: pin the intent to a package, start it if an activity resolves,
 * otherwise pass a web URL to DeepLinkRouter.
 */
package account.bind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.network.request.RemoteRequest
import app.network.response.HttpResponse
import app.router.DeepLinkRouter
import app.util3.AppUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.account.bind.AccountBindInfo
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

object AccountBindHelper {
    private const val TAG = "AccountBindHelper"

    /**
     * Each branch of the reply handling ends in a single call to success or failed. Error text
     * comes from the application context, so no Activity is held by the callbacks.
     */
    @JvmStatic
    fun associateAccount(
        owner: LifecycleOwner?,
        bindInfo: AccountBindInfo,
        success: (String, String) -> Unit,
        failed: (String) -> Unit
    ) {
        AppMethodBeat.i(51299)
        val request = JSONObject()
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before the failure.
        try {
            request.put("type", bindInfo.type)
            request.put("aid", bindInfo.accountId)
            request.put("sid", bindInfo.sessionId)
            request.put("title", bindInfo.title)
            request.put("token", bindInfo.token)
            request.put("expireTime", bindInfo.expireTime)
            // refreshToken is added only when it is non-empty. With org.json, putting a null value
            // removes the key instead of storing it.
            if (!TextUtils.isEmpty(bindInfo.refreshToken)) request.put(
                "refreshToken",
                bindInfo.refreshToken
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        postRequest(
            owner,
            "/puri/v1/user/associate/add",
            request,
            { response ->
                AppMethodBeat.i(51397)
                AppMethodBeat.i(51392)
                val context = NewsApplication.context
                // A failed response and an unknown result code both map to the same retry message.
                if (response.isSuccess()) {
                    val data = JSONObject(response.data)
                    // If result is missing it defaults to 1 and takes the else branch. For example
                    // {} gives the retry message, {"result":2} gives account_has_been_bound, and
                    // {"result":0,"toastDesc":"x"} calls success("x", "").
                    when (data.optInt("result", 1)) {
                        0 -> {
                            val toastDesc = data.optString("toastDesc", "")
                            val toastZpoint = data.optString("toastZpoint", "")
                            success(toastDesc, toastZpoint)
                        }
                        2 -> {
                            failed(context.getString(R.string.account_has_been_bound))
                        }
                        else -> failed(context.getString(R.string.account_bind_failed_retry))
                    }
                } else {
                    failed(context.getString(R.string.account_bind_failed_retry))
                }
                AppMethodBeat.o(51392)
                AppMethodBeat.o(51397)
            },
            { throwable ->
                AppMethodBeat.i(51413)
                AppMethodBeat.i(51409)
                // The throwable is logged, then reported with the same retry text as a rejected
                // reply, so the caller cannot tell network errors from server errors.
                LogRecorder.e(6, TAG, "reportToken", throwable)
                failed(NewsApplication.context.getString(R.string.account_bind_failed_retry))
                AppMethodBeat.o(51409)
                AppMethodBeat.o(51413)
            })
        AppMethodBeat.o(51299)
    }

    @JvmStatic
    fun openYoutubeChannel(context: Context, channelId: String) {
        AppMethodBeat.i(51354)
        val header = "https://www.youtube.com/"
        val uriHeader = "channel/"
        val uri = (header + uriHeader) + channelId
        val app = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.google.android.youtube")
        }
        // resolveActivity returns null when the pinned package is not installed or cannot handle
        // the URI; in that case the same URL goes to DeepLinkRouter.
        if (app.resolveActivity(context.packageManager) != null) {
            context.startActivity(app)
        } else {
            DeepLinkRouter.openUrl(uri, "", "")
        }
        AppMethodBeat.o(51354)
    }

    @JvmStatic
    fun openInstagramProfile(context: Context, userId: String) {
        AppMethodBeat.i(51358)
        val name = "http://instagram.com/_u/$userId"
        val app = Intent(Intent.ACTION_VIEW, Uri.parse(name)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.instagram.android")
        }
        if (app.resolveActivity(context.packageManager) != null) {
            context.startActivity(app)
        } else {
            val url = "https://instagram.com/$userId"
            DeepLinkRouter.openUrl(url, "", "")
        }
        AppMethodBeat.o(51358)
    }

    fun postRequest(
        owner: LifecycleOwner?,
        url: String,
        requestBody: JSONObject,
        success: (HttpResponse) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        AppMethodBeat.i(51344)
        val params = AppUtils.getBasicParams()

        // The url, basic params, JSON body and decodeEnabled are all set inside apply, before the
        // chained calls run.
        RemoteRequest(2).apply {
            this.url = url
            this.setParams(params)
            setJsonParams(requestBody)
            decodeEnabled = true
        }
            .p(p.a.a0.a.c)
            .m(p.a.u.a.a.a())
            .g(AppUtils.bindLifecycle(e.x.a.u.b.b.c(owner)))
            .b(ResultConsumer(success), ThrowableConsumer(failed))
        AppMethodBeat.o(51344)
    }
}
