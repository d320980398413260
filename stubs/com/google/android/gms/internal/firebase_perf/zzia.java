package com.google.android.gms.internal.firebase_perf;

/** Stand-in (firebase-perf's bundled protobuf runtime): a byte view over a byte string. */
public final class zzia implements zzid {
    private final zzej input;

    public zzia(zzej input) {
        this.input = input;
    }

    @Override
    public int size() {
        return input.size();
    }

    @Override
    public byte zzr(int index) {
        return input.zzr(index);
    }
}
