/*
 * Sends one "click_spam_warn" analytics event through ReportEvent.Builder. The event is tagged
 * with the anonymous user id, the GAID with suffix, the account's user icon under "rId" and the
 * caller's position.
 */
package app.ban;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.report.ReportEvent;
import app.util.UserUtils;

public final class ClickSpamReporter {
    public static final ClickSpamReporter INSTANCE;

    static {
        AppMethodBeat.i(45903);
        INSTANCE = new ClickSpamReporter();
        AppMethodBeat.o(45903);
    }

    public final void reportClickSpam(String str) {
        AppMethodBeat.i(44243);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_spam_warn";
        builder.putSensorsParam("uuid", UserUtils.getAnonymousId());
        builder.putSensorsParam("gaid", UserUtils.getGaidWithSuffix());
        // AccountManager2 is looked up through its InstanceHolder on every call, so "rId" carries
        // the account's icon as it is when the report is sent.
        AccountManager2 accountManager = AccountManager2.InstanceHolder.instance;
        builder.putSensorsParam("rId", accountManager.getUserIcon());
        builder.putSensorsParam("position", str);
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(44243);
    }
}
