/*
 * Supplies a config object on first access and caches it, keyed by the @ABTestKey annotation on
 * the requested class. The constructor installs an initializer that reads the key and asks the
 * shared ServiceLookup for a service of that class. getValue uses the UninitializedValue sentinel
 * to decide whether that initializer still has to run. In synchronized mode, getValue checks twice
 * around a lock on this object. Otherwise it runs the initializer directly on the calling thread.
 */
package app.abtest2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppComponentHolder;
import app.config.spi.ServiceLookup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class AbTestLazy<T> {
    public final Class<T> clazz;
    /**
     * Set to null once a value is stored. Afterwards only the cached value is ever returned.
     */
    public Function0<? extends T> initializer;
    public final boolean isSynchronized;
    /**
     * Holds UninitializedValue.INSTANCE until the first successful init. It is volatile so that
     * the unlocked fast-path read in getValue sees a value written under the lock. A stored null
     * still counts as initialized.
     */
    public volatile Object value;

    public AbTestLazy(boolean z, Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        AppMethodBeat.i(49376);
        this.isSynchronized = z;
        this.clazz = cls;
        // Looks up the config instance registered under the class's @ABTestKey key
        final class Initializer extends Lambda<T> implements Function0<T> {
            public Initializer() {
                super(0);
            }

            @Override
            public final T invoke() {
                AppMethodBeat.i(49355);
                // This package's annotation takes priority. The app.abtest annotation is read only
                // when this one is absent.
                ABTestKey annotation = AbTestLazy.this.clazz.getAnnotation(ABTestKey.class);
                String key = annotation != null ? annotation.key() : null;
                // The app.abtest configs carry that package's ABTestKey.
                app.abtest.ABTestKey otherAnnotation = AbTestLazy.this.clazz.getAnnotation(app.abtest.ABTestKey.class);
                if (key == null && otherAnnotation != null) {
                    key = otherAnnotation.key();
                }
                // With neither annotation present, each call throws. The value stays at the
                // sentinel, so the next getValue tries again.
                if (key == null) {
                    RuntimeException runtimeException = new RuntimeException(AbTestLazy.this.clazz.getName() + " should add @ABTestKey annotation");
                    AppMethodBeat.o(49355);
                    throw runtimeException;
                }
                AppMethodBeat.i(50333);
                // Fetches the shared ServiceLookup on every init. The result is cast without a
                // check.
                ServiceLookup lookup = (ServiceLookup) AppComponentHolder.sharedFactory.getValue();
                AppMethodBeat.o(50333);
                T t = lookup.getService(key, AbTestLazy.this.clazz);
                AppMethodBeat.o(49355);
                return t;
            }
        }
        this.initializer = new Initializer();
        this.value = UninitializedValue.INSTANCE;
        AppMethodBeat.o(49376);
    }

    /** Kotlin property delegate form: `val x by AbTestLazy(...)`. */
    public final T getValue(Object thisRef, KProperty<?> property) {
        return getValue(property);
    }

    public final T getValue(KProperty<?> property) {
        AppMethodBeat.i(49370);
        Intrinsics.checkNotNullParameter(property, "property");
        // Fast path: any value other than the sentinel, including null, returns without locking.
        T t = (T) this.value;
        Object obj = UninitializedValue.INSTANCE;
        if (t != obj) {
            AppMethodBeat.o(49370);
            return t;
        } else if (this.isSynchronized) {
            try {
                synchronized (this) {
                    t = (T) this.value;
                    // Re-reads under the lock, so a thread that was waiting while another thread
                    // initialized returns that thread's value and does not run the initializer
                    // again. If invoke throws, nothing is stored and the initializer is kept.
                    if (t == obj) {
                        Function0<? extends T> initializer = this.initializer;
                        Intrinsics.checkNotNull(initializer);
                        t = initializer.invoke();
                        this.value = t;
                        this.initializer = null;
                    }
                }
            } catch (Throwable th) {
                AppMethodBeat.o(49370);
                throw th;
            }
            AppMethodBeat.o(49370);
            return t;
        } else {
            // The unlocked path: invoke runs on the caller's thread, and the initializer is
            // dropped only after invoke returns a result.
            Function0<? extends T> initializer2 = this.initializer;
            Intrinsics.checkNotNull(initializer2);
            this.value = initializer2.invoke();
            this.initializer = null;
            T t2 = (T) this.value;
            AppMethodBeat.o(49370);
            return t2;
        }
    }
}
