package app.data.convert;

/**
 * Adds no members; its type argument String is its only content.
 */
public final class StringListType extends com.google.gson.reflect.TypeToken<String> {
}
