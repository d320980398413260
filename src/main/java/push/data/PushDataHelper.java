/*
 * Forwards push commands from the calling process to the push provider through
 * ContentResolver.call on the provider's URI. Every request, whatever its source, passes through
 * callProvider. That method turns any exception into a logged null, so none of the static entry
 * points throws on a provider failure and all of them discard the result.
 */
package push.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import app.trace.util.TraceHelper;
import app.config2.AppContext;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class PushDataHelper {
    public static final PushDataHelper helper;

    static {
        AppMethodBeat.i(48221);
        helper = new PushDataHelper();
        AppMethodBeat.o(48221);
    }

    /**
     * When bit 2 of defaults is set, the argument is replaced by null. The provider call always
     * receives null extras. setDeliveryBigQuery passes 4, which leaves bit 2 clear, so its
     * argument is sent.
     */
    public static Bundle callWithDefaults(PushDataHelper pushDataHelper, String method, String arg, Bundle bundle, int defaults) {
        AppMethodBeat.i(48216);
        int extrasFlag = defaults & 4;
        if ((defaults & 2) != 0) {
            arg = null;
        }
        Bundle callProvider = pushDataHelper.callProvider(method, arg, null);
        AppMethodBeat.o(48216);
        return callProvider;
    }

    /**
     * The URI comes from the provider's lazy value on every call. Any exception, such as a missing
     * provider, is logged with the method name and returns null, so a null result can mean either
     * failure or a provider that returned nothing.
     */
    public final Bundle callProvider(String method, String arg, Bundle bundle) {
        AppMethodBeat.i(48214);
        try {
            ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
            PushProcessProvider pushProcessProvider = PushProcessProvider.instance;
            Bundle call = contentResolver.call(Uri.parse((String) PushProcessProvider.uriLazy.getValue()), method, arg, bundle);
            AppMethodBeat.o(48214);
            return call;
        } catch (Exception e) {
            LogRecorder.e(6, "PushDataHelper", "method:" + method, e);
            AppMethodBeat.o(48214);
            return null;
        }
    }

    public static final void setDeliveryBigQuery(boolean isBigQuery) {
        AppMethodBeat.i(48209);
        // The flag is sent as the string "true" or "false".
        callWithDefaults(helper, "deliveryBigQuery", String.valueOf(isBigQuery), null, 4);
        AppMethodBeat.o(48209);
    }

    /**
     * The topic goes as the call argument, and both flags travel in the extras under is_date and
     * is_new_user.
     */
    public static final void subscribe(String topic, boolean isDate, boolean isNewUser) {
        AppMethodBeat.i(48204);
        Intrinsics.checkNotNullParameter(topic, "topic");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_date", isDate);
        bundle.putBoolean("is_new_user", isNewUser);
        helper.callProvider("subscribeTopic", topic, bundle);
        AppMethodBeat.o(48204);
    }

    public static final void unsubscribe(String topic, boolean isDate, boolean isNewUser) {
        AppMethodBeat.i(48206);
        Intrinsics.checkNotNullParameter(topic, "topic");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_date", isDate);
        bundle.putBoolean("is_new_user", isNewUser);
        // Same shape as subscribe, differing only in the method name unSubscribeTopic.
        helper.callProvider("unSubscribeTopic", topic, bundle);
        AppMethodBeat.o(48206);
    }
}
