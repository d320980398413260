package com.ot.pubsub.track2;

/** Who asks the token service for a token: this install. */
public final class IdentityProvider {
    private static final IdentityProvider INSTANCE = new IdentityProvider();

    public static IdentityProvider getInstance() {
        return INSTANCE;
    }

    public String getIdentity() {
        return InstanceManager.getInstance().getInstanceId();
    }
}
