package com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mediation SDK's data cache: values kept in memory by key (the SDK also keeps
 * them on disk). The SDK stores its parsed init configuration under "Config".
 */
public final class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    private final Map<String, Object> mem = new ConcurrentHashMap<>();

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    /** Nothing to open: the values are kept in memory only. */
    public void init(Context context) {
    }

    /** Keeps each of the values under its key. */
    public void set(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMEM(entry.getKey(), entry.getValue());
        }
    }

    /** The value under key when it is of the asked type, else null. */
    @SuppressWarnings("unchecked")
    public <T> T getFromMem(String key, Class<T> type) {
        Object value = key == null ? null : mem.get(key);
        // Without a type the value is the caller's as it was kept.
        if (type == null) {
            return (T) value;
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Keeps value under key; a null value removes the key. */
    public void setMEM(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mem.remove(key);
        } else {
            mem.put(key, value);
        }
    }
}
