/*
 * Empty marker interface; ItemHolder bounds its item type to implementors.
 */
package app.ui.marker;

@Deprecated
public interface ItemMarker {
}
