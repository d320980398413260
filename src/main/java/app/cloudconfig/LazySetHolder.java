/*
 * Lazily creates one shared holder for a set of objects, using double-checked locking.
 */
package app.cloudconfig;

import java.util.HashSet;
import java.util.Set;

public class LazySetHolder {
    /**
     * volatile makes the fully constructed instance visible to threads that skip the lock.
     */
    public static volatile LazySetHolder instance;
    public Set<Object> objectSet = new HashSet<>();

    public LazySetHolder() {
    }

    public static LazySetHolder getInstance() {
        if (instance == null) {
            synchronized (LazySetHolder.class) {
                if (instance == null) {
                    instance = new LazySetHolder();
                }
            }
        }
        return instance;
    }
}
