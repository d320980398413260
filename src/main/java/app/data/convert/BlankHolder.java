/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package app.data.convert;

public final class BlankHolder {
}
