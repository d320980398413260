/*
 * RxJava consumer for the account-group report response. When the ApiResponse reports success, it
 * saves the uid given at construction under "server_report_uid" in AbTestManager's preferences and
 * logs the success. Otherwise it only logs the response's msg at level 6 under the ABGroupReporter
 * tag.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.trace.util.TracedHelpers;
import app.model.ApiResponse;
import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class GroupReportSuccessHandler implements io.reactivex.functions.Consumer {
    public final String $currentUid;

    public GroupReportSuccessHandler(String currentUid) {
        this.$currentUid = currentUid;
    }

    @Override
    public final void accept(Object obj) {
        String currentUid = this.$currentUid;
        ApiResponse httpResponse = (ApiResponse) obj;
        AppMethodBeat.i(50861);
        // A null uid throws here, before any preference write.
        Intrinsics.checkNotNullParameter(currentUid, "$currentUid");
        if (httpResponse.isSuccess()) {
            AbTestManager abTestManager = AbTestManager.INSTANCE;
            Objects.requireNonNull(abTestManager);
            AppMethodBeat.i(51307);
            // Written only on success, so a failed report leaves the previously stored uid in
            // place.
            abTestManager.getPrefs().putString("server_report_uid", currentUid);
            AppMethodBeat.o(51307);
            LogRecorder.d(3, "ABGroupReporter", "reportAccountGroup success");
            // Closes trace id 50861 before this early return; the failure path closes the same id
            // at the end.
            AppMethodBeat.o(50861);
            return;
        }
        StringBuilder sb = TracedHelpers.stringBuilder("reportAccountGroup failed :");
        sb.append(httpResponse.msg);
        LogRecorder.d(6, "ABGroupReporter", sb.toString());
        AppMethodBeat.o(50861);
    }
}
