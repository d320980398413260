/*
 * Single-method callback; each implementer decides what dismiss does.
 */
package app.slideup.callback;

public interface Dismissable {
    void dismiss();
}
