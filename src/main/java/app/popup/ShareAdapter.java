/*
 * RecyclerView adapter that shows one icon per ShareItem. onCreateViewHolder builds each row from
 * video_item_share and puts a fixed horizontal margin around the icon. ShareViewHolder gives each
 * row a ScaleTouchListener. onBindViewHolder then sets the item's drawable and a click listener
 * built from this adapter and the bound item.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoShareAdapter$1;

import app.content.DensityUtils;
import app.share.ShareItem;
import app.share.ShareItemListener;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * A margin of 5 dp in pixels, converted once when the class loads and applied to both sides of
     * every icon.
     */
    public static final int ITEM_MARGIN;
    public ShareItemListener helper;
    public List<ShareItem> items;

    static {
        AppMethodBeat.i(23073);
        ITEM_MARGIN = DensityUtils.dpToPxDefault(5.0f);
        AppMethodBeat.o(23073);
    }

    public ShareAdapter(List<ShareItem> list) {
        AppMethodBeat.i(23042);
        // A null list becomes an empty one, so getItemCount returns 0; a non-null list is held as
        // given, not copied.
        this.items = list == null ? new ArrayList<>() : list;
        AppMethodBeat.o(23042);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(23058);
        int size = this.items.size();
        AppMethodBeat.o(23058);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppMethodBeat.i(23062);
        ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
        AppMethodBeat.i(23053);
        ShareItem shareItem = this.items.get(i);
        shareViewHolder.thumbnail.setImageDrawable(shareItem.icon);
        shareViewHolder.itemView.setOnClickListener(new VideoShareAdapter$1(this, shareItem));
        AppMethodBeat.o(23053);
        AppMethodBeat.o(23062);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(23066);
        AppMethodBeat.i(23049);
        View inflate = View.inflate(viewGroup.getContext(), R.layout.video_item_share, null);
        // The icon's layout params are cast to LinearLayout.LayoutParams, so iv_icon must sit
        // inside a LinearLayout in video_item_share or this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.findViewById(R.id.iv_icon).getLayoutParams();
        layoutParams.leftMargin = ITEM_MARGIN;
        layoutParams.rightMargin = layoutParams.leftMargin;
        ShareViewHolder shareViewHolder = new ShareViewHolder(inflate, null);
        AppMethodBeat.o(23049);
        AppMethodBeat.o(23066);
        return shareViewHolder;
    }

    public static final class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ShareViewHolder(View view, VideoShareAdapter$1 unused) {
            super(view);
            AppMethodBeat.i(23017);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_icon);
            // The touch listener is attached once per holder here rather than at bind time, so
            // recycled rows keep it.
            view.setOnTouchListener(new ScaleTouchListener(this));
            AppMethodBeat.o(23017);
        }
    }
}
