/*
 * Callback interface for scroll offsets and for changes, removals and selections of menu items.
 */
package app.actionbar;

import java.util.Collection;

import app.anim.target.MenuItem2;

public interface ActionBarCallback {

    void onScrolled(float dx, float dy);

    void onItemsChanged(Object parent, Collection<MenuItem2> items);

    void onItemRemoved(Object child);

    void onItemSelected(Object child);
}
