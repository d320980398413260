/*
 * Callback passing the index of the item the user selected.
 */
package f.a.m1.privacysetting.ui;

public interface IndexSelectListener {

    void onIndexSelected(int index);
}
