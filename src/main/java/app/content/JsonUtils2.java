/*
 * Puts one shared Gson, configured in the static block to skip Bitmap-typed fields, behind helpers
 * that parse and serialize without throwing. Each parse helper first screens its input with
 * isEmptyJson and then parses. On an exception it prints the trace and calls reportParseError;
 * single-value and map helpers then return null, while array helpers return the items read so far.
 * fromJsonList combines fromJsonTypedList with mapType to read arrays of string-keyed objects.
 */
package app.content;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.internal.Primitives;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.config2.AppContext;
import app.glide.CrashReporter;
import app.trace.util.TraceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class JsonUtils2 {

    public static final com.google.gson.Gson gson;
     static {
        AppMethodBeat.i(49609);
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Bitmaps are never serialized
        builder.setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(@NonNull com.google.gson.FieldAttributes field) {
                return false;
            }

            // Exclusion goes by declared class, not by field, so only fields whose type is exactly
            // Bitmap are dropped, in both toJson and fromJson. Subclasses of Bitmap are kept.
            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                boolean skip;
                if (clazz == Bitmap.class) {
                    skip = true;
                } else {
                    skip = false;
                }

                return skip;
            }
        });
        gson = builder.create();
        AppMethodBeat.o(49609);
    }


    /**
     * Builds the generic type Map<keyType, valueType>; for example, String and Integer give
     * Map<String, Integer>. Gson then reads values as that class instead of using its default
     * mapping.
     */
    public static Type mapType(Class<?> keyType, Class<?> valueType) {
        AppMethodBeat.i(49589);
        @NonNull com.google.gson.reflect.TypeToken<?> typeToken = com.google.gson.reflect.TypeToken.getParameterized(Map.class, keyType, valueType);
        @NonNull Type type = typeToken.getType();
        AppMethodBeat.o(49589);
        return type;
    }

    /**
     * Empty, null and literal null input return null without parsing. Parse failures also return
     * null, so a caller cannot tell bad JSON from absent JSON.
     */
    @Nullable    public static <T>  T fromJson(@Nullable String content, @NonNull Class<T> cls) {
        AppMethodBeat.i(49559);
        Object result;
        if (isEmptyJson(content)) {
            result = null;
            AppMethodBeat.o(49559);
            return (T) result;
        } else {
            try {
                result = gson.fromJson(content, cls);
                AppMethodBeat.o(49559);
                return (T) result;
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, cls, content);
                result = null;
                AppMethodBeat.o(49559);
                return (T) result;
            }
        }
    }

    /**
     * Same contract as fromJson, but takes a full Type. This is needed for generic targets such as
     * mapType results, where a Class would lose its type arguments.
     */
    @Nullable    public static <T>  T fromJsonWithType(@Nullable String content, @NonNull Type type) {
        AppMethodBeat.i(49562);
        Object result;
        if (isEmptyJson(content)) {
            result = null;
            AppMethodBeat.o(49562);
            return (T) result;
        } else {
            try {
                result = gson.fromJson(content, type);
                AppMethodBeat.o(49562);
                return (T) result;
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, type, content);
                result = null;
                AppMethodBeat.o(49562);
                return (T) result;
            }
        }
    }

    /**
     * Reads an array of objects into string-keyed maps; for example, [{"a":1}] with Integer gives
     * one map {a=1}. Element errors are caught and reported inside fromJsonTypedList, which
     * returns the items read so far.
     */
    @Nullable    public static <T>  List<Map<String,T>> fromJsonList(@Nullable String content, @Nullable Class<T> cls) {
        AppMethodBeat.i(49577);
        List result;
        if (isEmptyJson(content)) {
            result = null;
            AppMethodBeat.o(49577);
            return (List<Map<String,T>>) result;
        } else {
            try {
                result = (List)fromJsonTypedList(content, mapType(String.class, cls));
                AppMethodBeat.o(49577);
                return (List<Map<String,T>>) result;
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, List.class, content);
                result = null;
                AppMethodBeat.o(49577);
                return (List<Map<String,T>>) result;
            }
        }
    }

    /**
     * Reads one JSON object into Map<String, valueType>. Empty input, or a parse error such as a
     * top-level array, gives null.
     */
    @Nullable    public static <T>  Map<String, T> fromJsonMap(@Nullable String content, @Nullable Class<T> valueType) {
        AppMethodBeat.i(49584);
        Map result;
        if (isEmptyJson(content)) {
            result = null;
            AppMethodBeat.o(49584);
            return   result;
        } else {
            try {
                result = (Map)gson.fromJson(content, mapType(String.class, valueType));
                AppMethodBeat.o(49584);
                return   result;
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, Map.class, content);
                result = null;
                AppMethodBeat.o(49584);
                return   result;
            }
        }
    }

    /**
     * TextUtils.isEmpty covers null and zero length, and the text null matches in any case, such
     * as NULL. Whitespace such as a single space is not empty and goes on to parsing.
     */
    public static boolean isEmptyJson(@Nullable String json) {
        AppMethodBeat.i(49603);
        boolean empty;
        if (!TextUtils.isEmpty((CharSequence)json) && !"null".equalsIgnoreCase(json)) {
            empty = false;
        } else {
            empty = true;
        }

        AppMethodBeat.o(49603);
        return empty;
    }


    /**
     * Never returns null. Each element is read with cls and cast through Primitives.wrap, so
     * int.class yields boxed Integer items. An error stops the loop but keeps the items already
     * added.
     */
    @NonNull    public static <T> List<T> fromJsonArray(@Nullable String content, @NonNull Class<T> cls) {
        ArrayList list = TraceHelper.newArrayList(49568);
        if (!isEmptyJson(content)) {
            try {
                // getAsJsonArray throws IllegalStateException when the top level is an object or a
                // primitive, so such input ends in the catch with an empty list.
                for (JsonElement element : new JsonParser().parse(content).getAsJsonArray()) {
                    com.google.gson.Gson localGson = JsonUtils2.gson;
                    Objects.requireNonNull(localGson);
                    AppMethodBeat.i(10387);
                    Object parsed = localGson.fromJson(element, (java.lang.reflect.Type) cls);
                    Object item = Primitives.wrap(cls).cast(parsed);
                    AppMethodBeat.o(10387);
                    list.add(item);
                }
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, cls, content);
            }
        }

        AppMethodBeat.o(49568);
        return list;
    }

    /**
     * Like fromJsonArray, but takes a Type, so elements may be generic shapes such as maps. No
     * boxing cast is applied.
     */
    @NonNull    public static <T>  List<T> fromJsonTypedList(@Nullable String jsonStr, @NonNull Type type) {
        ArrayList list = TraceHelper.newArrayList(49572);
        if (!isEmptyJson(jsonStr)) {
            try {
                for (JsonElement element : new JsonParser().parse(jsonStr).getAsJsonArray()) {
                    list.add(gson.fromJson(element, type));
                }
            } catch (@NonNull Exception e) {
                e.printStackTrace();
                reportParseError(e, type, jsonStr);
            }
        }

        AppMethodBeat.o(49572);
        return list;
    }

    /**
     * In a dev build this records a RuntimeException whose message joins the error text, the
     * target type and the full JSON. Other builds keep nothing beyond the caller's
     * printStackTrace.
     */
    public static void reportParseError(Exception error, Type type,@Nullable String json) {
        AppMethodBeat.i(49600);
        if (AppContext.instance.isDevBuild()) {
            StringBuilder message = new StringBuilder();
            CrashReporter.recordException2((Throwable)(new RuntimeException(message.append(error.getMessage()).append(" type:").append(type).append(" json:").append(json).toString())));
        }
        AppMethodBeat.o(49600);
    }

    @Nullable
    public static String toJson(@Nullable Object obj) {
        AppMethodBeat.i(49551);
        String json;
        try {
            json = gson.toJson(obj);
            AppMethodBeat.o(49551);
            return json;
        } catch (@NonNull Exception e) {
            e.printStackTrace();
            if (AppContext.instance.isDevBuild()) {
                CrashReporter.recordException2((Throwable)e);
            }

            json = null;
            AppMethodBeat.o(49551);
            return json;
        }
    }
}
