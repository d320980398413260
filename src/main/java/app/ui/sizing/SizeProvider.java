/*
 * Interface for any object that reports an integer width and height.
 */
package app.ui.sizing;

public interface SizeProvider {
    int getWidth();

    int getHeight();
}
