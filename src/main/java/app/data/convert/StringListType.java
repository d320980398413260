package app.data.convert;

/**
 * Adds no members; its type argument, a list of String, is its only content.
 */
public final class StringListType extends com.google.gson.reflect.TypeToken<java.util.List<String>> {
}
