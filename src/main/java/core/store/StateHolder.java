package core.store;

/**
 * Something that holds one piece of screen or feature state of type S; its class name is its key
 * in the store (CommonUtils.uniqueKey).
 */
public interface StateHolder<S> {
}
