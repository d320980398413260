/*
 * Backs a RecyclerView of share targets with a single selected id. Selection is kept as selectedId
 * and selectedPosition on the adapter. setSelectedId looks up a position by id, and
 * onBindViewHolder marks an icon selected when its item's id matches selectedId. Each bound row
 * gets a ShareItemClickListener that toggles the selection, rebinds the affected rows and notifies
 * the ItemSelectListener. Items must be filled in before setSelectedId is called, or the position
 * lookup finds nothing.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;
import app.share.ShareItem;
import app.trace.util.TraceHelper;

import java.util.List;

public class PublishShareAdapter extends RecyclerView.Adapter {
    /**
     * Horizontal margin in pixels, applied to both sides of each icon; it is converted from 5dp
     * once, when the class loads.
     */
    public static final int itemMargin;
    public ItemSelectListener listener;
    public String selectedId;
    /**
     * -1 means no position is selected.
     */
    public int selectedPosition = -1;
    public List<ShareItem> items = TraceHelper.newArrayList(23057);

    static {
        AppMethodBeat.i(23098);
        itemMargin = DensityUtils.dpToPxDefault(5.0f);
        AppMethodBeat.o(23098);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);
            AppMethodBeat.i(23016);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            AppMethodBeat.o(23016);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int i, ShareItem shareItem);
    }

    public PublishShareAdapter(ItemSelectListener itemSelectListener) {
        this.listener = itemSelectListener;
        AppMethodBeat.o(23057);
    }

    /**
     * Stores the id, then scans items in order for the first item with that id and records its
     * index as selectedPosition. A null or empty id skips the scan.
     */
    public void setSelectedId(String str) {
        AppMethodBeat.i(23068);
        this.selectedId = str;
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            while (true) {
                if (i >= this.items.size()) {
                    break;
                } else if (TextUtils.equals(this.items.get(i).id, this.selectedId)) {
                    this.selectedPosition = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        // Rebinds every row, since onBindViewHolder decides the selected icon by comparing ids.
        notifyDataSetChanged();
        AppMethodBeat.o(23068);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        AppMethodBeat.i(23082);
        int size = this.items.size();
        AppMethodBeat.o(23082);
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppMethodBeat.i(23088);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppMethodBeat.i(23076);
        ShareItem shareItem = this.items.get(i);
        viewHolder.icon.setImageDrawable(shareItem.icon);
        // Selection shows through the icon's selected state, which is true only when the item's id
        // equals selectedId. A null selectedId matches only items with a null id.
        viewHolder.icon.setSelected(TextUtils.equals(this.selectedId, shareItem.id));
        // The listener captures the position at bind time, so rows must be rebound after items
        // change for clicks to report the right index.
        viewHolder.itemView.setOnClickListener(new ShareItemClickListener(this, viewHolder, shareItem, i));
        AppMethodBeat.o(23076);
        AppMethodBeat.o(23088);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(23090);
        AppMethodBeat.i(23071);
        View inflate = View.inflate(viewGroup.getContext(), R.layout.video_publish_share, null);
        // The icon's layout params are cast to LinearLayout.LayoutParams, so the icon's parent in
        // this layout must be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.findViewById(R.id.iv_icon).getLayoutParams();
        int i2 = itemMargin;
        layoutParams.rightMargin = i2;
        layoutParams.leftMargin = i2;
        ViewHolder viewHolder = new ViewHolder(inflate);
        AppMethodBeat.o(23071);
        AppMethodBeat.o(23090);
        return viewHolder;
    }
}
