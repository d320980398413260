package ui.popup;

import android.widget.PopupWindow;

/**
 * Subclass of PopupWindow with no added state or behaviour.
 */
public class PickerPopup extends PopupWindow {


}
