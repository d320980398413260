/*
 * Handles the HTTP outcome of a report request by queuing follow-up work on the IO scheduler. On
 * failure, the request's handler record goes to a ReportSaver. Any response, whatever its status
 * code, first has its body closed, which releases the connection, and then runs the shared
 * ReportRetrier.
 */
package app.brivator.report

import app.threads.AppExecutors
import app.report.refresh.ReportRetrier
import app.report.refresh.ReportSaver
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.Completable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class ReportCallback(@JvmField val request: ReportRequest) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppMethodBeat.i(48018)
        val cache = request.handler
        AppMethodBeat.i(48030)
        Completable.fromRunnable(ReportSaver(cache))
            .subscribeOn(AppExecutors.ioScheduler)
            .subscribe()
        AppMethodBeat.o(48030)
        AppMethodBeat.o(48018)
    }

    override fun onResponse(call: Call, response: Response) {
        AppMethodBeat.i(48022)
        val body: ResponseBody? = response.body()
        body?.close()
        AppMethodBeat.i(48033)
        Completable.fromRunnable(ReportRetrier.INSTANCE)
            .subscribeOn(AppExecutors.ioScheduler)
            .subscribe()
        AppMethodBeat.o(48033)
        AppMethodBeat.o(48022)
    }
}
