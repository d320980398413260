package com.google.android.gms.internal.firebase_perf;

/** Stand-in (firebase-perf's bundled protobuf runtime): a message; zzho() is its default instance. */
public interface zzgx {
    zzgx zzho();
}
