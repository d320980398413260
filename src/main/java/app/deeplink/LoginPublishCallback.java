/*
 * Login listener that finishes a deep-link recording start which was waiting for login. It keeps
 * the activity weakly together with the prepared intent data, source and enter way. After a
 * successful login it opens the effect screen when TeltaLioData is set, and otherwise full
 * recording with 0, the same choice checkLoginPublish makes. A failed login is only logged.
 */
package app.deeplink;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseIntentData;

import app.account.AccountInfo;
import app.account.login.LoginListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import app.download.task.AppUtils;

public final class LoginPublishCallback implements LoginListener {
    /**
     * Weak, so the waiting login never keeps the activity alive. If the activity is gone by the
     * time login succeeds, nothing starts.
     */
    public final WeakReference $weakReference;
    public final BaseIntentData $data;
    public final String $source;
    public final int $enterWay;

    public LoginPublishCallback(WeakReference weakReference, BaseIntentData baseIntentData, String str, int i) {
        this.$weakReference = weakReference;
        this.$data = baseIntentData;
        this.$source = str;
        this.$enterWay = i;
    }

    @Override // app.account.login.LoginListener
    public void onFailure(int i) {
        AppMethodBeat.i(39419);
        LogRecorder.d(6, "LoginUtils", "checkLoginPublish()->DeepLink->onLoginError()-> accountType=" + i);
        AppMethodBeat.o(39419);
    }

    @Override // app.account.login.LoginListener
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(39414);
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        // Checks the reference before use and skips the start entirely once the activity has been
        // collected.
        if (this.$weakReference.get() != null) {
            if (this.$data.getMTeltaLioData() != null) {
                AppUtils.startTeltaLioEffect((Activity) this.$weakReference.get(), this.$source, this.$data, this.$enterWay);
            } else {
                AppUtils.startTeltaLioFull((Activity) this.$weakReference.get(), this.$data, this.$source, 0, this.$enterWay);
            }
        }
        AppMethodBeat.o(39414);
    }
}
