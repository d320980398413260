package com.google.android.gms.internal.firebase_perf;

/** Stand-in (firebase-perf's bundled protobuf runtime): unknown fields, as count, tags and values. */
public final class zzie {
    public int a;
    public int[] b = new int[0];
    public Object[] c = new Object[0];
}
