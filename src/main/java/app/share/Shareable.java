/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.share;

public interface Shareable {
}
