/*
 * Kotlin two-argument callback run when an account bind succeeds. It hides the fragment's loading
 * view, confirms with a short toast, and records the bound info on the fragment's account under
 * the info's type. It then redraws the status views and hands two toast strings to the task reward
 * logic. The AccountBindInfo is fixed when the callback is built, so each bind request needs its
 * own instance.
 */
package app.account;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;
import com.alnevia.account.bind.AccountBindInfo;

import app.trace.util.TraceHelper;
import app.taskcenter.TaskRewardUtils;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BindSuccessCallback extends Lambda implements Function2 {
    public final MyAccountBindFragment fragment;
    public final AccountBindInfo $info;

    public BindSuccessCallback(MyAccountBindFragment myAccountBindFragment, AccountBindInfo accountBindInfo) {
        super(2);
        this.fragment = myAccountBindFragment;
        this.$info = accountBindInfo;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AppMethodBeat.i(42460);
        String toastDesc = (String) obj;
        String toastZpoint = (String) obj2;
        TraceHelper.checkTwoPairs(42465, toastDesc, "toastDesc", toastZpoint, "toastZpoint");
        View view = this.fragment.loadingView;
        if (view != null) {
            // The loading view may be null, and is then skipped.
            view.setVisibility(View.GONE);
        }
        AppUtilsKt.showShortToastRes(R.string.account_bind_success);
        AccountInfo accountInfo = this.fragment.bindData;
        AccountBindInfo accountBindInfo = this.$info;
        // The bind info is stored before refreshStatusViews, so the redrawn views already show the
        // new binding.
        AccountManager2.setBindInfo(accountInfo, accountBindInfo.type, accountBindInfo);
        MyAccountBindFragment.refreshStatusViews(this.fragment);
        // Reward handling runs last and is given the status text view, the host activity (null if
        // the fragment is detached) and the two toast strings from the caller.
        TaskRewardUtils.onUserInfoFilled(this.fragment.statusText, this.fragment.getActivity(), toastDesc, toastZpoint);
        AppMethodBeat.o(42465);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42460);
        return unit;
    }
}
