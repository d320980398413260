package app.abtest2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fetched remote config values, one JSON string per key, read back as config objects.
 */
public final class ConfigStore {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** Stores the fetched JSON for key; null removes it. */
    public void put(String key, String json) {
        if (json == null) {
            values.remove(key);
        } else {
            values.put(key, json);
        }
    }

    /** The value stored for key as clazz, or null when none is stored or it does not parse. */
    public <T> T find(String key, Class<T> clazz) {
        String json = values.get(key);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The value stored for key as clazz; a missing or unparsable value reads as the config's
     * defaults, since the configs' readers use them without a null check.
     */
    public <T> T get(String key, Class<T> clazz) {
        return getConfig(key, clazz);
    }

    /** Like find, but a missing value reads as the config's defaults. */
    public <T> T getConfig(String key, Class<T> clazz) {
        T value = find(key, clazz);
        if (value != null) {
            return value;
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no default constructor", e);
        }
    }

    /** Same as getConfig: the stored value, or the config's defaults. */
    public <T> T getOrCreate(String key, Class<T> clazz) {
        return getConfig(key, clazz);
    }

    /** Same as find. */
    public <T> T getObject(String key, Class<T> clazz) {
        return find(key, clazz);
    }

    /** The fetched text stored for key, or null. */
    public String getRaw(String key) {
        return values.get(key);
    }
}
