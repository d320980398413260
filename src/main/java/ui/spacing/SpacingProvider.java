/*
 * Supplies a spacing value and a margin value as ints for callers to read.
 */
package ui.spacing;

public interface SpacingProvider {
    int getSpacing();

    int getMargin();
}
