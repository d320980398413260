package app.data.convert;

/**
 * Adds no members; its type argument String is its only content.
 */
public final class StringListType extends f.o.f.g0.a<String> {
}
