package app.util4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

/**
 * The app's JSON reading and writing, through one shared Gson. Readers give null (or an empty
 * list, where the name says list) for empty or malformed input and log the failure; they never
 * throw.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    public static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "fromJson " + cls.getName() + " failed: " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "fromJson " + type + " failed: " + e);
            return null;
        }
    }

    /** Same as fromJson(json, cls). */
    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "toJson failed: " + e);
            return "";
        }
    }

    /** Same as toJson(obj). */
    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    /** A JSON array of cls elements; null when the input is empty or not such an array. */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonArray()) {
                return null;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "fromJsonList " + cls.getName() + " failed: " + e);
            return null;
        }
    }

    /** A JSON array of cls elements; an empty list when the input is empty or malformed. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = fromJsonList(json, cls);
        return list != null ? list : new ArrayList<>();
    }

    /** Same as parseList(json, cls). */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    /** Same as parseList(json, cls). */
    public static <T> List<T> toList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    /** Same as parseList(json, cls). */
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    /** A JSON object whose values are all of valueType, keyed by name; null when malformed. */
    public static <V> Map<String, V> toMap(String json, Class<V> valueType) {
        if (TextUtils.isEmpty(json) || valueType == null) {
            return null;
        }
        try {
            Type type = TypeToken.getParameterized(Map.class, String.class, valueType).getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "toMap " + valueType.getName() + " failed: " + e);
            return null;
        }
    }

    /** Same as toMap(json, valueType). */
    public static <V> Map<String, V> fromJsonToMap(String json, Class<V> valueType) {
        return toMap(json, valueType);
    }
}
