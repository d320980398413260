package app.lib.sync.token;

/**
 * Holds this device's current FCM registration token, as last handed over by the messaging
 * service.
 */
public final class PushTokenHelper {
    private static volatile String token;

    private PushTokenHelper() {
    }

    public static void updateToken(String newToken) {
        token = newToken;
    }
}
