package app.data.convert;

/**
 * Adds no members; its type argument, a list of Integer, is its only content.
 */
public final class IntegerListType extends com.google.gson.reflect.TypeToken<java.util.List<Integer>> {
}
