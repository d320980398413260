/*
 * Base for these list decorations: it holds a context and an optional position filter that
 * subclasses check before decorating an item.
 */
package ui.decor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public ItemFilter filter;

    public BaseItemDecoration(Context context, ItemFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    // Every item is decorated unless the filter rejects its position.
    public boolean shouldDecorate(RecyclerView parent, View view) {
        // A null parent or a null filter also means decorate. Otherwise the filter receives the
        // child's adapter position, which can be NO_POSITION (-1) for a view that is being
        // removed.
        return parent == null || filter == null || filter.accept(parent.getChildAdapterPosition(view));
    }

    public interface ItemFilter {
        boolean accept(int position);
    }
}
