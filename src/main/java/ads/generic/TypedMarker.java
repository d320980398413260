/*
 * Declares an empty generic marker interface with type parameter T and no members.
 */
package ads.generic;

public interface TypedMarker<T> {
}
