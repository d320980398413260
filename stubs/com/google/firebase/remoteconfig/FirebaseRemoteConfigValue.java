// Stand-in for firebase-config's FirebaseRemoteConfigValue (not served by the registry): one
// active value, read as a string.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
