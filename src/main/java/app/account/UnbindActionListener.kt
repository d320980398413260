/*
 * Reacts to the unbind confirmation for one linked account. Confirming reports the action, shows
 * the loading view and posts a delete request carrying the account type and aid. Closing only
 * reports. The success and fail callbacks are handed to the result-check and token-error handlers;
 * both callbacks hide the loading view again.
 */
package app.account

import android.view.View
import androidx.fragment.app.FragmentActivity
import account.bind.AccountBindHelper
import account.bind.ResultCheckCallback
import account.bind.TokenReportErrorHandler
import app.me.listeners.DataCenterTracker
import app.ui.listener.StateListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.MyAccountBindFragment
import com.alnevia.account.bind.AccountBindInfo
import org.json.JSONException
import org.json.JSONObject

public class UnbindActionListener(private val accountType : Int, private val fragment : MyAccountBindFragment, private val aid : String) : StateListener {
    // Confirmed: ask the server to remove the linked account.
    public override fun onShow() : Unit {
        AppMethodBeat.i(51216);
        // Any account type other than TYPE_INSTAGRAM is reported with the YouTube label.
        DataCenterTracker.reportUnbindAction("confirm", if (accountType == AccountBindInfo.TYPE_INSTAGRAM) "Ins" else "YouTube");
        val loadingView : View? = fragment.loadingView;
        if (loadingView != null) loadingView.visibility = View.VISIBLE;
        // This may be null if the fragment has already been detached; it is passed on unchanged.
        val activity : FragmentActivity? = fragment.activity;
        val success : UnbindSuccessCallback = UnbindSuccessCallback(fragment, accountType);
        val error : UnbindFailCallback = UnbindFailCallback(fragment);
        val json = JSONObject();
        // A JSONException is only printed, and the request is still posted with whatever fields
        // were put.
        try {
            json.put("type", accountType);
            json.put("aid", aid);
        } catch (e : JSONException) {
            e.printStackTrace();
        }
        AccountBindHelper.post(activity, "/puri/v1/user/associate/del", json, ResultCheckCallback(success, error), TokenReportErrorHandler(error));
        AppMethodBeat.o(51216);
    }

    public override fun onHide() : Unit {
        AppMethodBeat.i(51221);
        // Closing the dialog sends no request, so the loading view is never shown on this path.
        DataCenterTracker.reportUnbindAction("close", if (accountType == AccountBindInfo.TYPE_INSTAGRAM) "Ins" else "YouTube");
        AppMethodBeat.o(51221);
    }

    /**
     * Only the trace markers run here; errors cause no further action.
     */
    public override fun onError() : Unit {
        AppMethodBeat.i(51229);
        AppMethodBeat.o(51229);
    }
}
