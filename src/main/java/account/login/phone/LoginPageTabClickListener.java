/*
 * On click, selects a fixed tab on the login page, ticks the page's checkbox and records the click
 * for auto-tracking.
 */
package account.login.phone;

import android.view.View;

import app.databinding.PageLoginBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

public final class LoginPageTabClickListener implements View.OnClickListener {
    public final LoginPageActivity activity;

    /**
     * The tab index is passed unchanged to selectTab on every click.
     */
    public final int tab;

    public LoginPageTabClickListener(LoginPageActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        LoginPageActivity activity = this.activity;
        int tab = this.tab;
        AppMethodBeat.i(51157);
        activity.selectTab(tab);
        PageLoginBinding binding = activity.mBinding;
        // Set after the tab switch, so choosing a tab always leaves the box checked, whatever its
        // earlier state.
        binding.checkBox.setChecked(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51157);
    }
}
