/*
 * Builds a click_spam_warn analytics event with the anonymous uuid, gaid, rId and the caller's
 * position string, and hands it to reportIfEnabled.
 */
package app.ban

import com.tencent.matrix.trace.core.AppMethodBeat

import app.account.AccountManager2
import app.report.ReportRequest
import app.util.UserUtils

object BanSpamReporter {
    fun reportClickSpam(position: String) {
        AppMethodBeat.i(53310);
        val builder = ReportRequest.Builder()
        builder.eventName = "click_spam_warn"
        builder.addObjectExtra("uuid", UserUtils.getAnonymousId())
        builder.addObjectExtra("gaid", UserUtils.getGaidWithSuffix())
        builder.addObjectExtra("rId", AccountManager2.getInstance().getUserIcon())
        builder.addObjectExtra("position", position)
        // Set before build so the built request carries the forced-report flag.
        builder.enableForceReport()
        val request = builder.build()
        request.reportIfEnabled()
        AppMethodBeat.o(53310)
    }
}
