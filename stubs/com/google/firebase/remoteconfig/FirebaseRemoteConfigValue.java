// Stand-in for firebase-config (not served by the registry): one active remote config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
