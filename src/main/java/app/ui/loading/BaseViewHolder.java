/*
 * Inflates a subclass's layout into a detached view and lets the subclass look up its child views.
 */
package app.ui.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder {
    public View itemView;

    public BaseViewHolder(ViewGroup parent) {
        if (parent == null) {
            throw new IllegalArgumentException("parent can not be null");
        }

        // Calls the abstract methods from the constructor, so subclass fields are not yet
        // initialized when they run.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        bindView(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(View itemView);
}
