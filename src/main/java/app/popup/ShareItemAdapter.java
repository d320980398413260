/*
 * Backs a RecyclerView that shows one icon for each ShareItem in the list given at construction.
 * onCreateViewHolder inflates the share_item layout into a ViewHolder that finds the icon view.
 * onBindViewHolder sets that icon's drawable and attaches a click listener built from this adapter
 * and the row position. The adapter holds the caller's list object itself, so both the adapter and
 * the caller see the same contents.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAdapter$onBindViewHolder$1;

import app.share.ShareItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShareItemAdapter extends RecyclerView.Adapter {
    public OnPositionSelectedListener listener;
    /**
     * Context used to inflate rows; it must be non-null.
     */
    public final Context context;
    public final ArrayList<ShareItem> items;

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);
            // The view must be non-null, and the icon is looked up by an id from an R class in
            // another package. The check throws if that lookup finds nothing.
            Intrinsics.checkNotNullParameter(view, "itemView");
            AppMethodBeat.i(34097);
            View findViewById = view.findViewById(com.inmobi.ads.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon)");
            this.icon = (ImageView) findViewById;
            AppMethodBeat.o(34097);
        }
    }

    public ShareItemAdapter(Context context, ArrayList<ShareItem> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        AppMethodBeat.i(34187);
        this.context = context;
        this.items = arrayList;
        AppMethodBeat.o(34187);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        AppMethodBeat.i(34167);
        int size = this.items.size();
        AppMethodBeat.o(34167);
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppMethodBeat.i(34174);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppMethodBeat.i(34170);
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The click listener gets the position at bind time, so rows must be rebound after the
        // list changes for that position to stay correct.
        viewHolder.itemView.setOnClickListener(new ShareAdapter$onBindViewHolder$1(this, i));
        Object item = this.items.get(i);
        // A null entry in the list throws here.
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        viewHolder.icon.setImageDrawable(((ShareItem) item).icon);
        AppMethodBeat.o(34170);
        AppMethodBeat.o(34174);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(34163);
        AppMethodBeat.i(34162);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // parent without adding it; RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.share_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026hare_item, parent, false)");
        ViewHolder viewHolder = new ViewHolder(inflate);
        AppMethodBeat.o(34162);
        AppMethodBeat.o(34163);
        return viewHolder;
    }
}
