/*
 * Success callback for a YouTube account bind: it confirms the bind to the user, records the bound
 * info on the current account and then leaves the screen. Its two string parameters match the
 * shape of bindAccount's success callback, but they are used only for their non-null check.
 */
package app.accountbind;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.account.bind.YoutubeAccountBindActivity;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.util.AppUtilsKt;
import app.util.UrlUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindSuccessHandler extends Lambda implements kotlin.jvm.functions.Function2 {
    public final YoutubeAccountBindActivity activity;
    public final AccountBindInfo $info;

    public BindSuccessHandler(YoutubeAccountBindActivity activity, AccountBindInfo info) {
        super(2);
        this.activity = activity;
        this.$info = info;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AppMethodBeat.i(42443);
        invoke((String) obj, (String) obj2);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42443);
        return unit;
    }

    /**
     * Both strings must be non-null even though they are ignored. The toast is shown before the
     * account is updated.
     */
    public final void invoke(String toastDesc, String toastZpoint) {
        AppMethodBeat.i(42446);
        Intrinsics.checkNotNullParameter(toastDesc, "toastDesc");
        Intrinsics.checkNotNullParameter(toastZpoint, "toastZpoint");
        AppUtilsKt.showShortToastRes(R.string.account_bind_success);
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
        AccountInfo account = instance.account;
        AccountBindInfo info = this.$info;
        // The info is stored under info.type on the account that AccountManager2 currently holds.
        AccountManager2.setBindInfo(account, info.type, info);
        // Opened from an h5 page: go to the level entry instead of just closing
        if (Intrinsics.areEqual("h5", this.activity.source)) {
            UrlUtils.openUrl("/levelEntry", "");
        } else {
            // Any source other than "h5", including null, finishes the activity; the h5 path
            // leaves it open.
            this.activity.finish();
        }
        AppMethodBeat.o(42446);
    }
}
