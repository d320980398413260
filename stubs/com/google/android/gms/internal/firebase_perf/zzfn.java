package com.google.android.gms.internal.firebase_perf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (firebase-perf's bundled protobuf runtime): the generated-message base class, with its
 * unknown fields and the reflective getter call the message printer uses.
 */
public abstract class zzfn implements zzgx {
    public zzie zzrb;

    public static Object c(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    /** A message that can carry extensions. */
    public abstract static class zzb extends zzfn {
        public final List<Map.Entry<zze, Object>> zzre = new ArrayList<>();
    }

    /** An extension descriptor. */
    public static final class zze {
    }
}
