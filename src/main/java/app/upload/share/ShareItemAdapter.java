/*
 * RecyclerView adapter for a row of share targets. Each cell shows a ShareItem's icon with
 * ITEM_MARGIN on both sides and shrinks while pressed through ScaleTouchListener. On click, the
 * cell hands its item to a VideoShareAdapter$1 built with this adapter. The item list is set once
 * at construction and is never null.
 */
package app.upload.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoShareAdapter$1;

import app.share.ShareItem;
import app.share.ShareItemListener;
import app.util4.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareItemAdapter extends RecyclerView.Adapter {
    public static final int ITEM_MARGIN;
    public ShareItemListener callback;
    public List<ShareItem> items;

    static {
        AppMethodBeat.i(33124);
        ITEM_MARGIN = DisplayUtils.dpToPx(5.0f);
        AppMethodBeat.o(33124);
    }

    public static final class ShareItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ShareItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(33040);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            itemView.setOnTouchListener(new ScaleTouchListener(this));
            AppMethodBeat.o(33040);
        }
    }

    public ShareItemAdapter(List<ShareItem> itemList) {
        AppMethodBeat.i(33082);
        // A null list is replaced by an empty ArrayList, so getItemCount returns 0 and does not
        // throw.
        if (itemList == null) {
            itemList = new ArrayList();
        }
        this.items = itemList;
        AppMethodBeat.o(33082);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(33104);
        int size = this.items.size();
        AppMethodBeat.o(33104);
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(33115);
        AppMethodBeat.i(33092);
        // The view is inflated with a null parent. The icon's params are then cast to
        // LinearLayout.LayoutParams, which requires the icon's parent in video_item_share to be a
        // LinearLayout.
        View view = View.inflate(parent.getContext(), R.layout.video_item_share, null);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.iv_icon).getLayoutParams();
        // The left and right margins are set on the icon's own params object before the holder is
        // built, so the change applies without calling setLayoutParams.
        layoutParams.rightMargin = layoutParams.leftMargin = ITEM_MARGIN;
        ShareItemHolder shareItemHolder = new ShareItemHolder(view);
        AppMethodBeat.o(33092);
        AppMethodBeat.o(33115);
        return shareItemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(33110);
        ShareItemHolder itemHolder = (ShareItemHolder) holder;
        AppMethodBeat.i(33098);
        ShareItem item = this.items.get(position);
        itemHolder.icon.setImageDrawable(item.icon);
        // A new click listener is made on every bind with the item at that position, so a recycled
        // view always fires for its current item.
        itemHolder.itemView.setOnClickListener(new VideoShareAdapter$1(this, item));
        AppMethodBeat.o(33098);
        AppMethodBeat.o(33110);
    }
}
