/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package app.slideup.callback;

public interface Marker {
}
