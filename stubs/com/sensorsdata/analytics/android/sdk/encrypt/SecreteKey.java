// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: the key (and its
// version) that the SDK encrypts stored events with.
package com.sensorsdata.analytics.android.sdk.encrypt;

public class SecreteKey {
    public final String key;
    public final int version;

    public SecreteKey(String key, int version) {
        this.key = key;
        this.version = version;
    }
}
