/*
 * Empty common base type for the list item kinds in this package.
 */
package app.ui.state.item;

public abstract class ListItem {
}
