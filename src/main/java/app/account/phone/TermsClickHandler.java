/*
 * Handles a click on a terms link on the login page by reporting it through
 * LoginReporter.reportClickLogin. The link key picks the position label, type is always "page",
 * and the activity supplies source and followUserName.
 */
package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TermsClickHandler extends Lambda implements Function1 {
    public final LoginPageActivity activity;

    public TermsClickHandler(LoginPageActivity loginPageActivity) {
        super(1);
        this.activity = loginPageActivity;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42119);
        String str = (String) obj;
        AppMethodBeat.i(42121);
        // A null link key throws here before anything is reported.
        Intrinsics.checkNotNullParameter(str, "it");
        LoginPageActivity loginPageActivity = this.activity;
        // Only "privacy" gives "privacy policy"; any other key, such as "terms", gives "user
        // agreement". followUserName is only reported when source is "follow_button".
        LoginReporter.reportClickLogin(Intrinsics.areEqual(str, "privacy") ? "privacy policy" : "user agreement", loginPageActivity.source, "page", loginPageActivity.followUserName);
        AppMethodBeat.o(42121);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42119);
        return unit;
    }
}
