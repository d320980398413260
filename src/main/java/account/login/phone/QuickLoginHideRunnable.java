/*
 * When run, hides the last-login view in the quick login view's binding.
 */
package account.login.phone;

import android.view.View;

import app.databinding.QuickLoginBinding;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.QuickLoginView;

public final class QuickLoginHideRunnable implements Runnable {
    public final QuickLoginView view;

    public QuickLoginHideRunnable(QuickLoginView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(51102);
        QuickLoginBinding binding = this.view.mBinding;
        View lastLogin = binding.viewLastLogin;
        // INVISIBLE rather than GONE, so the view keeps its space and the surrounding layout does
        // not shift.
        lastLogin.setVisibility(View.INVISIBLE);
        AppMethodBeat.o(51102);
    }
}
