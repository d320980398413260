/*
 * Keeps the selection in an insertion-ordered set and answers the grid's questions about it:
 * membership, count, a list copy and whether one more item fits. The limit is read from the shared
 * SelectionSpec on each check, so a changed spec takes effect without rebuilding this model.
 */
package app.core.picker.impl.model;

import android.content.Context;

import com.alnevia.NewsApplication;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.funnypuri.client.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.core.picker.impl.config.SelectionError;

/** The items picked so far in the open picker, in the order they were picked. */
public class SelectedItems {
    /**
     * Duplicates, judged by Item's equals, are rejected: add returns false and the order stays.
     */
    public final Set<Item> items = new LinkedHashSet<>();

    public boolean add(Item item) {
        return items.add(item);
    }

    public boolean remove(Item item) {
        return items.remove(item);
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int count() {
        return items.size();
    }

    public List<Item> asList() {
        return new ArrayList<>(items);
    }

    public boolean maxSelectableReached() {
        // Uses >= so that 9 held items with a limit of 9 already count as full.
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** Null when the item may be added; otherwise the reason it may not. */
    public SelectionError checkItem(Item item) {
        if (maxSelectableReached()) {
            Context context = NewsApplication.getAppContext();
            return new SelectionError(context.getString(R.string.picker_max_selected,
                    SelectionSpec.getInstance().maxSelectable));
        }
        return null;
    }
}
