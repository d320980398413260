/*
 * Multi-type quick adapter that picks each item's layout from its view type. Callers register
 * type-to-layout pairs through setLayoutId or addItemType. Items report their type through
 * ItemTypeProvider.
 */
package app.follow.diff;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import app.loadmore.entity.ItemTypeProvider;

import com.alnevia.view.adapter.BaseQuickAdapter;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;

public abstract class MultiItemAdapter<T, K extends BaseQuickViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Stays null until the first setLayoutId call, so at least one type must be registered before
     * any view holder is created.
     */
    public SparseIntArray layoutIds;

    public MultiItemAdapter(Context context, List<T> list) {
        // Passes 0 as the base layout because layouts come from layoutIds per view type.
        super(context, 0, list);
    }

    @Override // app.follow.diff.BaseQuickAdapter
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A view type that was never registered yields -404 as the layout id.
        int layoutId = this.layoutIds.get(viewType, -404);
        return createHolder(this.layoutInflater.inflate(layoutId, parent, false));
    }

    @Override // app.follow.diff.BaseQuickAdapter
    public int getDefaultItemViewType(int position) {
        Object obj = this.data.get(position);
        if (!(obj instanceof ItemTypeProvider)) {
            // Items without ItemTypeProvider all share type -255.
            return -255;
        }
        return ((ItemTypeProvider) obj).getItemType();
    }

    public void setLayoutId(int type, int layoutResId) {
        if (this.layoutIds == null) {
            this.layoutIds = new SparseIntArray();
        }
        // Registering a type twice keeps only the last layout.
        this.layoutIds.put(type, layoutResId);
    }

    /** Same as setLayoutId. */
    public void addItemType(int type, int layoutResId) {
        setLayoutId(type, layoutResId);
    }
}
