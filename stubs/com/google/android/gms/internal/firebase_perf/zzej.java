package com.google.android.gms.internal.firebase_perf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the immutable byte string of the protobuf runtime bundled in firebase-perf
 * (not served by the registry): the members the app's message printer uses.
 */
public class zzej {
    public static final zzej zzng = new zzej(new byte[0]);

    final byte[] bytes;

    zzej(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzej zzam(String text) {
        return new zzej(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    public byte zzr(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzej && Arrays.equals(bytes, ((zzej) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
