/*
 * Handles the two outcomes of an unbind confirmation window for one bound account, identified by
 * its bind type and aid. On show it records a confirm click, shows the fragment's loading view and
 * posts the type and aid as JSON to the unbind endpoint through AccountBindHelper. The success
 * action removes that type from the fragment's bind map and refreshes its status views; the fail
 * action shows a toast; both hide the loading view. On hide it only records a close click, and
 * errors are ignored.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;
import com.alnevia.account.bind.AccountBindInfo;

import app.accountbind.AccountBindHelper;
import app.accountbind.BooleanResultHandler;
import app.accountbind.ReportTokenErrorHandler;
import app.ui.listener.StateListener;
import app.account.profile.ProfileTracker;
import app.util.AppUtilsKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountUnbindCallback implements StateListener {
    public final MyAccountBindFragment fragment;
    /**
     * Used three ways: as "type" in the request body, as the key removed from the bind map, and as
     * the tracker label.
     */
    public final int type;
    public final String aid;

    public AccountUnbindCallback(MyAccountBindFragment fragment, int type, String aid) {
        this.fragment = fragment;
        this.type = type;
        this.aid = aid;
    }

    @Override
    public void onShow() {
        AppMethodBeat.i(42282);
        // Any type other than INS_TYPE is labeled YouTube.
        ProfileTracker.clickUnbindWindow("confirm", type == AccountBindInfo.INS_TYPE ? "Ins" : "YouTube");
        View view = fragment.loadingView;
        if (view != null) {
            // The view stays shown until one of the two actions below hides it.
            view.setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = fragment.getActivity();
        int bindType = type;
        String aid = this.aid;
        // Success path; it is skipped entirely if bindData or its map is null, apart from hiding
        // the loading view and refreshing the status views.
        final class UnbindSuccessAction extends Lambda implements Function0 {
            public UnbindSuccessAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(42339);
                AppMethodBeat.i(42344);
                View view = AccountUnbindCallback.this.fragment.loadingView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                AccountUnbindCallback accountUnbindCallback = AccountUnbindCallback.this;
                AccountInfo accountInfo = accountUnbindCallback.fragment.bindData;
                Map<Integer, AccountBindInfo> map = accountInfo != null ? accountInfo.accountBindInfos : null;
                if (map != null) {
                    // A missing key is a no-op, so a repeated success leaves the map unchanged.
                    map.remove(Integer.valueOf(accountUnbindCallback.type));
                }
                MyAccountBindFragment.refreshStatusViews(AccountUnbindCallback.this.fragment);
                AppMethodBeat.o(42344);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(42339);
                return unit;
            }
        }
        UnbindSuccessAction unbindSuccessAction = new UnbindSuccessAction();
        // Failure path; bind data is left untouched, so the account still shows as bound.
        final class UnbindFailAction extends Lambda implements Function0 {
            public UnbindFailAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(41988);
                AppMethodBeat.i(41991);
                AppUtilsKt.showShortToast("Unbind Fail");
                View view = AccountUnbindCallback.this.fragment.loadingView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                AppMethodBeat.o(41991);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(41988);
                return unit;
            }
        }
        UnbindFailAction unbindFailAction = new UnbindFailAction();
        AccountBindHelper helper = AccountBindHelper.INSTANCE;
        AppMethodBeat.i(42367);
        JSONObject json = new JSONObject();
        // With org.json, a null aid makes put drop the key rather than store a null, so the body
        // then carries only "type".
        try {
            json.put("type", bindType);
            json.put("aid", aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fail action goes to both the result handler and the error handler, so either failure
        // route hides the loading view and shows the toast; the success action is given only to
        // the result handler.
        AccountBindHelper.INSTANCE.postRequest(activity, "/puri/v1/user/associate/del", json,
                new BooleanResultHandler(unbindSuccessAction, unbindFailAction),
                new ReportTokenErrorHandler(unbindFailAction));
        AppMethodBeat.o(42367);
        AppMethodBeat.o(42282);
    }

    @Override
    public void onHide() {
        AppMethodBeat.i(42288);
        ProfileTracker.clickUnbindWindow("close", type == AccountBindInfo.INS_TYPE ? "Ins" : "YouTube");
        AppMethodBeat.o(42288);
    }

    /**
     * Does nothing apart from the trace calls.
     */
    @Override
    public void onError() {
        AppMethodBeat.i(42295);
        AppMethodBeat.o(42295);
    }
}
