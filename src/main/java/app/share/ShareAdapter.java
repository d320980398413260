/*
 * Binds a list of ShareItem entries into a RecyclerView, with one inflated item_share row per
 * entry showing the item's title and icon. Each row gets a fixed horizontal margin on its icon,
 * computed once from 9dp. Each row also gets a touch listener that shrinks the icon while pressed.
 * A click listener built from the adapter and the bound item is attached at bind time.
 */
package app.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.share.ShareAdapter$1;

import app.content.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pixel value of 9dp, computed once in the static block and used as both the left and right
     * margin of every row icon.
     */
    public static final int ITEM_SPACING;

    public List<ShareItem> items;
    public ShareItemListener listener;

    static {
        AppMethodBeat.i(22124);
        ITEM_SPACING = DensityUtils.dpToPxDefault(9.0F);
        AppMethodBeat.o(22124);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public ViewHolder(View itemView, ShareAdapter$1 clickListener) {
            super(itemView);
            AppMethodBeat.i(22087);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
            itemView.getContext();
            itemView.setOnTouchListener(new ShareTouchListener(this));
            AppMethodBeat.o(22087);
        }

    }


    /**
     * A null list becomes an empty ArrayList, so getItemCount and binding never dereference null.
     * A non-null list is held directly, not copied.
     */
    public ShareAdapter(List<ShareItem> items) {
        AppMethodBeat.i(22104);
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        AppMethodBeat.o(22104);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(22111);
        int size = items.size();
        AppMethodBeat.o(22111);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(22114);
        // The cast relies on onCreateViewHolder creating only this adapter's ViewHolder, whatever
        // the viewType.
        ViewHolder vh = (ViewHolder) holder;
        AppMethodBeat.i(22110);
        ShareItem item = items.get(position);
        vh.titleView.setText(item.title);
        vh.iconView.setImageDrawable(item.icon);

        // A fresh click listener is set on every bind, so a recycled row reports the item it is
        // currently bound to, not an earlier one.
        vh.itemView.setOnClickListener(new ShareAdapter$1(this, item));
        AppMethodBeat.o(22110);
        AppMethodBeat.o(22114);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(22118);
        AppMethodBeat.i(22107);
        View v = View.inflate(parent.getContext(), R.layout.item_share, null);

        View eml = v.findViewById(R.id.iv_icon);
        // The cast assumes the icon's parent in item_share is a LinearLayout. The margins are
        // written into the existing params object in place.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) eml.getLayoutParams();
        lp.leftMargin = ITEM_SPACING;
        lp.rightMargin = ITEM_SPACING;

        // No click listener is passed here; clicks are wired per item in onBindViewHolder.
        ViewHolder vh = new ViewHolder(v, null);
        AppMethodBeat.o(22107);
        AppMethodBeat.o(22118);
        return vh;
    }
}
