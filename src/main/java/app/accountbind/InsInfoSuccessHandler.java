/*
 * Success callback for fetching Instagram account info. It parses the response data into an
 * AccountBindInfo and hands it to success only when accountId is non-empty. A failed response and
 * an empty id both end in the same retry message to failed.
 */
package app.accountbind;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.account.bind.AccountBindInfo;

import app.model.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class InsInfoSuccessHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 $failed;
    public final kotlin.jvm.functions.Function1 $success;

    public InsInfoSuccessHandler(kotlin.jvm.functions.Function1 success, kotlin.jvm.functions.Function1 failed) {
        super(1);
        this.$success = success;
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42450);
        invoke((ApiResponse) obj);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42450);
        return unit;
    }

    public final void invoke(ApiResponse apiResponse) {
        AppMethodBeat.i(42454);
        Intrinsics.checkNotNullParameter(apiResponse, "it");
        if (apiResponse.isSuccess()) {
            String data = apiResponse.data;
            Intrinsics.checkNotNullExpressionValue(data, "it.data");
            AccountBindInfo accountBindInfo = new AccountBindInfo(data);
            // A successful response without an account id counts as failure. It is logged at debug
            // level and falls through to the shared failure call below.
            if (!TextUtils.isEmpty(accountBindInfo.accountId)) {
                this.$success.invoke(accountBindInfo);
                // The early return keeps failed from also being called.
                AppMethodBeat.o(42454);
                return;
            }
            LogRecorder.d(6, "AccountBindHelper", "getInsInfo aid is null");
        }
        this.$failed.invoke(NewsApplication.Companion.getContext().getString(R.string.account_bind_failed_retry));
        AppMethodBeat.o(42454);
    }
}
