/*
 * Kotlin one-argument callback run when binding fails. It hides the bind fragment's loading view
 * and shows the failure message as a long toast, then returns Unit as Kotlin function types
 * require.
 */
package app.account;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindErrorCallback extends Lambda implements Function1 {
    public final MyAccountBindFragment fragment;

    public BindErrorCallback(MyAccountBindFragment myAccountBindFragment) {
        super(1);
        this.fragment = myAccountBindFragment;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(41855);
        String message = (String) obj;
        AppMethodBeat.i(41859);
        View view = this.fragment.loadingView;
        if (view != null) {
            // A null loading view is skipped.
            view.setVisibility(View.GONE);
        }
        AppUtilsKt.getMakeLongToast(message);
        AppMethodBeat.o(41859);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41855);
        return unit;
    }
}
