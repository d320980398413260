package app.accountbind;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.AccountBindInfo;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.util.AppUtilsKt;
import app.util.UrlUtils;
import k1.q;
import k1.w.c.k;
import k1.w.c.l;

/**
 * Runs after the server confirms a bind. The toast strings it receives are null-checked but not
 * shown; the fixed success text is shown instead.
 */
public final class BindSuccessHandler extends l implements k1.w.b.p {
    public final BindInfoCallback this$0;
    public final AccountBindInfo $info;

    public BindSuccessHandler(BindInfoCallback callback, AccountBindInfo info) {
        super(2);
        this.this$0 = callback;
        this.$info = info;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AppMethodBeat.i(42443);
        invoke((String) obj, (String) obj2);
        q unit = q.a;
        AppMethodBeat.o(42443);
        return unit;
    }

    public final void invoke(String toastDesc, String toastZpoint) {
        AppMethodBeat.i(42446);
        k.e(toastDesc, "toastDesc");
        k.e(toastZpoint, "toastZpoint");
        AppUtilsKt.showShortToastRes(R.string.account_bind_success);
        AccountManager2 instance = AccountManager2.getInstance();
        k.d(instance, "AccountManager2.getInstance()");
        AccountInfo account = instance.account;
        AccountBindInfo info = this.$info;
        // The bind info is stored on the current account under its own type before the screen is
        // left.
        AccountManager2.saveBindInfo(account, info.type, info);
        // Opened from an h5 page: go to the level entry instead of just closing
        if (k.a("h5", this.this$0.this$0.source)) {
            UrlUtils.openUrl("/levelEntry", "");
        } else {
            this.this$0.this$0.finish();
        }
        AppMethodBeat.o(42446);
    }
}
