/*
 * Reacts to push registration changes by refreshing the analytics push state. On register, it also
 * uploads the FCM token when the saved push token is empty or differs from the new registration
 * id.
 */
package app.push;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.FCMPushManager;

import app.cloudconfig.KvPrefs;
import app.report.SensorsDataWrapper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PushRegisterCallback implements PushCallback {
    @Override
    public void onRegister(int code, String regId) {
        AppMethodBeat.i(30463);
        // regId must be non-null; PushResultCallback passes an empty string instead of null.
        Intrinsics.checkNotNullParameter(regId, "regId");
        SensorsDataWrapper.Companion.get().refreshPushState();
        FCMPushManager fCMPushManager = FCMPushManager.INSTANCE;
        Objects.requireNonNull(fCMPushManager);
        AppMethodBeat.i(30508);
        String savedToken = KvPrefs.getString("pref_opush_token", "");
        if (TextUtils.isEmpty(savedToken) || !TextUtils.equals(regId, savedToken)) {
            // The token uploaded is the stored FCM token, not regId.
            fCMPushManager.uploadToken(KvPrefs.getString("pref_fcm_reg_token", ""), true);
        }
        AppMethodBeat.o(30508);
        AppMethodBeat.o(30463);
    }

    @Override
    public void onUnRegister(int code) {
        AppMethodBeat.i(30466);
        SensorsDataWrapper.Companion.get().refreshPushState();
        AppMethodBeat.o(30466);
    }
}
