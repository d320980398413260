/*
 * Empty final class with no fields, methods or state.
 */
package app.slideup.anim;

public final class Placeholder {
}
