/*
 * Receives login results for the collage list. A failure is only logged with its account-type
 * code. A success asks the presenter to show its check-update dialog for the source string given
 * at construction.
 */
package app.collage.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class CollageLoginCallback implements LoginListener {
    public final HomeRecommendListPresenter presenter;
    public final String source;

    public CollageLoginCallback(HomeRecommendListPresenter homeRecommendListPresenter, String str) {
        this.presenter = homeRecommendListPresenter;
        this.source = str;
    }

    @Override
    public void onFailure(int i) {
        // concatStringIntTraced opens the 40372 trace that is closed below.
        LogRecorder.d(6, "LoginUtils", TraceHelper.concatStringIntTraced(40372, "checkLogin->source=collage_list, onLoginError->accountType=", i));
        AppMethodBeat.o(40372);
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(40371);
        Intrinsics.e(accountInfo, "accountInfo");
        HomeRecommendListPresenter presenter = this.presenter;
        String source = this.source;
        // These enter/exit calls are nested inside the 40371 pair and must stay matched and in
        // this order for the trace to balance.
        AppMethodBeat.i(40452);
        presenter.showCheckUpdateDialog(source);
        AppMethodBeat.o(40452);
        AppMethodBeat.o(40371);
    }
}
