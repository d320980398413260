/*
 * Empty marker type with no fields or methods.
 */
package app.loadmore.empty;

public class LoadMorePlaceholder {
}
