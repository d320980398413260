/*
 * Function0 singleton that calls UserInfoUpload.getUserInfoSwitch when invoked, discards its
 * result and returns null. It keeps no state between calls.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.user.profile.UserInfoUpload;

import kotlin.jvm.functions.Function0;

public final class HomeWarmupAction implements Function0 {
    public static final HomeWarmupAction INSTANCE = new HomeWarmupAction();

    @Override
    public final Object invoke() {
        AppMethodBeat.i(35804);
        UserInfoUpload.getUserInfoSwitch();
        AppMethodBeat.o(35804);
        return null;
    }
}
