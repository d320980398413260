/*
 * Supplies fresh instances of a type through a single no-argument create method.
 */
package app.factory2;

public interface Factory<T> {
  T create();
}
