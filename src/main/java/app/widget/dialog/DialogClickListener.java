package app.widget.dialog;

/**
 * The buttons of a confirm dialog: positive, neutral (the third button) and negative.
 */
public interface DialogClickListener {
    void onPositiveClick();

    void onNeutralClick();

    void onNegativeClick();
}
