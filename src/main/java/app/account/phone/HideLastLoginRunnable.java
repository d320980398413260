/*
 * A Runnable that holds one QuickLoginView in f$0. When run, it reads the view's mBinding and
 * makes the viewLastLogin element invisible.
 */
package app.account.phone;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.QuickLoginView;

import app.main.databinding.QuickLoginBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HideLastLoginRunnable implements Runnable {
    public final QuickLoginView f$0;

    public HideLastLoginRunnable(QuickLoginView quickLoginView) {
        this.f$0 = quickLoginView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(42112);
        QuickLoginView view = this.f$0;
        int i = QuickLoginView.DEFAULT_TYPE;
        AppMethodBeat.i(42177);
        // mBinding is read straight from the view. If it is still null, a Kotlin
        // uninitialized-property exception is thrown, so this must run only after mBinding has
        // been assigned.
        QuickLoginBinding dialogBinding = view.mBinding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        AppMethodBeat.o(42177);
        View lastLoginView = dialogBinding.viewLastLogin;
        Intrinsics.checkNotNullExpressionValue(lastLoginView, "mBinding.viewLastLogin");
        // The view keeps its space in the layout.
        lastLoginView.setVisibility(View.INVISIBLE);
        AppMethodBeat.o(42112);
    }
}
