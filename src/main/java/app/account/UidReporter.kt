/*
 * Sends a client report request when the current user id is non-empty and differs from the id
 * stored under server_report_uid. The request runs on the IO scheduler, and its success handler is
 * built with the current user id.
 */
package app.account

import app.api.url.ApiUrls
import app.network.request.RemoteRequest
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

public object UidReporter {
    public const val REPORT_VERSION : Int = 0;

    init {
        AppMethodBeat.i(50871);
        AppMethodBeat.o(50871);
    }

    // Reports the user id once it differs from the last one the server got.
    @JvmStatic
    public fun reportUidIfChanged() : Unit {
        AppMethodBeat.i(50857);
        val userId : String = AccountManager2.getInstance().userId;
        // An empty user id skips reporting entirely.
        if (userId.isNotEmpty()) {
            val lastReportedUid : String? = AbTestManager.getPrefs().getString("server_report_uid", null);
            // A null stored value also differs, so the first call with a non-empty id always sends
            // a report.
            if (lastReportedUid != userId) {
                val request : RemoteRequest = RemoteRequest(2);
                request.setParams(AppUtils.getCommonParams());
                request.url = ApiUrls.CLIENT_REPORT_PATH;
                request.decodeEnabled = true;
                // The error handler is passed so that request failures go to it. The empty action
                // and consumer cover completion and subscription.
                request.subscribeOn(Schedulers.io()).subscribe(GroupReportSuccessHandler(userId), GroupReportErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                // The early return needs its own exit marker to keep the method's trace markers
                // paired.
                AppMethodBeat.o(50857);
                return;
            }
        }
        AppMethodBeat.o(50857);
    }
}
