/*
 * Passes each call on and returns its result unchanged. In debuggable builds only, it also records
 * a URL string built from request.a_5 and the result's d_3 code under the http_response_monitor
 * tag.
 */
package app.net.intercept

import app.common.AppInfo
import app.report2.TrackerBuilder
import com.tencent.matrix.trace.core.AppMethodBeat
import z.e0
import z.j0.g.f
import z.u_2

class ResponseMonitorInterceptor: u_2 {
    override fun intercept(chain: u_2.a): e0 {
        AppMethodBeat.i(29336)
        val realChain = chain as f
        val request = realChain.f
        val response = realChain.a(request)
        val uri: String = "${request.a_5.a_5}://${request.a_5.d}${request.a_5.f()}"
        val code = response.d_3
        AppMethodBeat.i(29342)
        // Release builds skip this block, so no tracker is built or flushed there.
        if (AppInfo.isDebuggable()) {
            TrackerBuilder().apply {
                setTag("http_response_monitor")
                put("url", uri)
                put("response_code", code)
                flush()
            }
        }
        AppMethodBeat.o(29342)
        AppMethodBeat.o(29336)
        return response
    }
}
