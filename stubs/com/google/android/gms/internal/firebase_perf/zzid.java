package com.google.android.gms.internal.firebase_perf;

/** Stand-in (firebase-perf's bundled protobuf runtime): read-only indexed view of bytes. */
public interface zzid {
    int size();

    byte zzr(int index);
}
