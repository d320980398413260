/*
 * Works like AccountBindSuccessHandler, but its empty-id log reads getYoutubeInfo. A successful
 * response becomes AccountBindInfo and goes to success only if accountId is non-empty. A failed
 * response or an empty id calls failed with the retry string.
 */
package account.bind

import android.text.TextUtils
import app.network.response.HttpResponse
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.account.bind.AccountBindInfo
import miui.common.log.LogRecorder

class YoutubeInfoSuccessHandler(
    private val success: (AccountBindInfo) -> Unit,
    private val failed: (String) -> Unit
) : Function1<HttpResponse, Unit> {

    override operator fun invoke(response: HttpResponse) {
        AppMethodBeat.i(51296)
        AppMethodBeat.i(51293)
        // Each branch closes both AppMethodBeat pairs itself before it returns.
        if (response.isSuccess()) {
            val info = AccountBindInfo(response.data)
            if (!TextUtils.isEmpty(info.accountId)) {
                success(info)
                AppMethodBeat.o(51293)
                AppMethodBeat.o(51296)
            } else {
                LogRecorder.d(6, "AccountBindHelper", "getYoutubeInfo aid is null")
                failed(NewsApplication.context.getString(R.string.account_bind_failed_retry))
                AppMethodBeat.o(51293)
                AppMethodBeat.o(51296)
            }
        } else {
            failed(NewsApplication.context.getString(R.string.account_bind_failed_retry))
            AppMethodBeat.o(51293)
            AppMethodBeat.o(51296)
        }
    }
}
