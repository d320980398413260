/*
 * RecyclerView adapter that shows share items as an icon and a title and passes the tapped item to
 * callback. onCreateViewHolder inflates each row and sets the icon's side margins, and the view
 * holder adds the press-scale effect. onBindViewHolder fills the row and installs a click listener
 * for that position's item.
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

import app.util4.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter {
    public static final int iconMargin;
    public ShareItemListener callback;
    public List<ShareItem> items;

    static {
        AppMethodBeat.i(32404);
        // Computed once when the class initializes and shared by every row.
        iconMargin = DisplayUtils.dpToPx(9.0f);
        AppMethodBeat.o(32404);
    }

    public static final class ShareViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView icon;

        public ShareViewHolder(View view) {
            super(view);
            AppMethodBeat.i(32374);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.getContext();
            // Each row gets its own ScaleOnTouchListener bound to this holder's icon.
            view.setOnTouchListener(new ScaleOnTouchListener(this));
            AppMethodBeat.o(32374);
        }
    }

    public ShareListAdapter(List<ShareItem> list) {
        AppMethodBeat.i(32387);
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is stored by reference, not copied.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.items = list;
        AppMethodBeat.o(32387);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(32395);
        int size = this.items.size();
        AppMethodBeat.o(32395);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(32397);
        ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
        AppMethodBeat.i(32393);
        ShareItem shareItem = this.items.get(position);
        shareViewHolder.title.setText(shareItem.title);
        shareViewHolder.icon.setImageDrawable(shareItem.icon);
        // callback is read at click time, so one set after binding is still used. With none set,
        // the tap is only tracked.
        shareViewHolder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onShareItemSelected(shareItem);
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        AppMethodBeat.o(32393);
        AppMethodBeat.o(32397);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(32399);
        AppMethodBeat.i(32390);
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_share, (ViewGroup) null);
        // The icon's parent in item_share must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.findViewById(R.id.iv_icon).getLayoutParams();
        // Example: if dpToPx(9.0f) returns 27, the icon gets 27 on each side, 54 in all.
        int margin = iconMargin;
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        ShareViewHolder shareViewHolder = new ShareViewHolder(inflate);
        AppMethodBeat.o(32390);
        AppMethodBeat.o(32399);
        return shareViewHolder;
    }
}
