package ui.popup;

/**
 * Subclass of PickerPopup that adds no members of its own.
 */
public class PickerListPopup extends PickerPopup {

}
