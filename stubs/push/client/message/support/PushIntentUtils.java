// Stand-in for part of Xiaomi's MiPush SDK (an outside push service, not served by the registry):
// readies an intent that the SDK delivered so that its Serializable message ("key_message") can be
// read, by giving its extras the SDK's class loader.
package push.client.message.support;

import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public final class PushIntentUtils {
    private PushIntentUtils() {
    }

    public static void prepareIntent(Intent intent) {
        if (intent != null) {
            intent.setExtrasClassLoader(MiPushMessage.class.getClassLoader());
        }
    }
}
