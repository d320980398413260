/*
 * Hands the SDK the app's common request parameters by returning AppUtils.getCommonParams(), the
 * same map uploadPushData sends as request params.
 */
package app.config

import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import lib.core.base.sdk.provider.ParamsProvider

internal class BasicParamsProvider : ParamsProvider{
    override fun getParams(): Map<String, String> {
        AppMethodBeat.i(54117);
        val commonParams = AppUtils.getCommonParams()
        AppMethodBeat.o(54117);
        return commonParams
    }
}
