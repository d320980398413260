/*
 * Account-update callback. After a successful update, it checks that all four strings are non-null
 * and then sets ProfilePrefs' need_update_gender flag to false. An error code leaves the flag
 * unchanged.
 */
package app.user.profile;

import app.account.AccountManager2;
import app.profile.ProfilePrefs;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoListener implements AccountManager2.UpdateCallback {
    @Override
    public void onSuccess(String nickname, String avatar, String desc, String zPoint) {
        AppMethodBeat.i(40286);
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatar, "avatarUrl");
        Intrinsics.checkNotNullParameter(desc, "toastDesc");
        Intrinsics.checkNotNullParameter(zPoint, "toastZpoint");
        Objects.requireNonNull(ProfilePrefs.INSTANCE);
        AppMethodBeat.i(45840);
        ProfilePrefs.prefs.putBoolean("need_update_gender", false);
        AppMethodBeat.o(45840);
        AppMethodBeat.o(40286);
    }

    @Override
    public void onError(int i) {
    }
}
