/*
 * Handles a successful account bind. It hides the loading view and shows a fixed success toast,
 * then saves the bind info under its type, refreshes the fragment's bind status, and passes the
 * toast text and zpoint values through to the task-center toast.
 */
package app.account

import android.view.View
import app.norteria.status.TaskCenterUtils
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.MyAccountBindFragment
import com.alnevia.account.bind.AccountBindInfo

public class BindSuccessCallback(private val fragment : MyAccountBindFragment, private val info : AccountBindInfo) : Function2<String, String, Unit> {
    public override fun invoke(toastDesc : String, toastZpoint : String) : Unit {
        AppMethodBeat.i(51420);
        AppMethodBeat.i(51416);
        val loadingView : View? = fragment.loadingView;
        if (loadingView != null) loadingView.visibility = View.GONE;
        CoroutineUtils.showToastRes(R.string.account_bind_success);
        // The info is saved before refreshBindStatus is called, so anything that refresh reads
        // from UserInfoStore already includes this binding.
        UserInfoStore.putBindInfo(fragment.bindState, info.type, info);
        fragment.refreshBindStatus();
        // fragment.activity is passed as is, and may be null if the fragment is no longer
        // attached.
        TaskCenterUtils.showTaskToast(fragment.pendingState, fragment.activity, toastDesc, toastZpoint);
        AppMethodBeat.o(51416);
        AppMethodBeat.o(51420);
    }
}
