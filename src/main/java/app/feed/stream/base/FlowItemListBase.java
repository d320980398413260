/*
 * Abstract base with no members; subclasses inherit nothing from it.
 */
package app.feed.stream.base;

public abstract class FlowItemListBase {
}
