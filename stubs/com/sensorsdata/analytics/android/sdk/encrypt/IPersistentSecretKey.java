// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: lets the app
// store and supply the encryption key itself.
package com.sensorsdata.analytics.android.sdk.encrypt;

public interface IPersistentSecretKey {
    void saveSecretKey(SecreteKey secreteKey);

    SecreteKey loadSecretKey();
}
