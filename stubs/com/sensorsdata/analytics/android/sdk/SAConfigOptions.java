// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: the options the
// SDK is started with.
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.encrypt.IPersistentSecretKey;

public class SAConfigOptions {
    final String serverUrl;
    boolean javaScriptBridge;
    boolean dataCollect = true;
    boolean encrypt;
    boolean log;
    IPersistentSecretKey secretKeyStore;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        javaScriptBridge = enable;
        return this;
    }

    /** Starts the SDK with collection off until SensorsDataAPI.enableDataCollect() is called. */
    public SAConfigOptions disableDataCollect() {
        dataCollect = false;
        return this;
    }

    public SAConfigOptions enableEncrypt(boolean enable) {
        encrypt = enable;
        return this;
    }

    public SAConfigOptions persistentSecretKey(IPersistentSecretKey store) {
        secretKeyStore = store;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }
}
