/*
 * Binds a RecyclerView of child sticker templates from dataList into ChildStickerViewHolder rows
 * built from the face_sticker_child_item layout. Each row's download icon, progress bar, red dot
 * and music icon follow the same status rules as BrataTroAdapter. Selection here compares only
 * selectedId with the item's resourceVersion. dataList is public and this class never fills it, so
 * after it changes a notify call is needed before rows refresh.
 */
package app.bratatro.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroChildAdapter$onBindViewHolder$1;

import app.util.ImageLoadUtils;
import app.effect.asset.TemplateItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BrataTroChildAdapter extends RecyclerView.Adapter {
    public ArrayList<TemplateItem> dataList = new ArrayList<>();
    /**
     * Compared with each item's resourceVersion through TextUtils.equals, which is null-safe: a
     * null here matches only a null resourceVersion.
     */
    public String selectedId;
    public boolean showMusicIcon = true;
    public final Context context;
    public OnChildClickListener listener;

    public interface OnChildClickListener {
        void onChildClick(ChildStickerViewHolder holder, int position);
    }

    public static final class ChildStickerViewHolder extends RecyclerView.ViewHolder {
        public View downloadIcon;
        public ProgressBar progressBar;
        public ImageView iconView;
        public View selectedView;
        public View redDot;
        public View musicIcon;

        public ChildStickerViewHolder(View view) {
            super(view);
            AppMethodBeat.i(35959);
            this.downloadIcon = view.findViewById(R.id.need_download_icon_iv);
            this.progressBar = (ProgressBar) view.findViewById(R.id.sticker_progressbar);
            this.iconView = (ImageView) view.findViewById(R.id.sticker_icon);
            this.selectedView = view.findViewById(R.id.selected);
            this.redDot = view.findViewById(R.id.red_dot);
            this.musicIcon = view.findViewById(R.id.ic_music);
            AppMethodBeat.o(35959);
        }
    }

    /**
     * Unlike the parent adapter this one has no parent id, and str may be null.
     */
    public BrataTroChildAdapter(Context context, String str) {
        AppMethodBeat.i(35794);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.selectedId = str;
        AppMethodBeat.o(35794);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(35766);
        int size = this.dataList.size();
        AppMethodBeat.o(35766);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AppMethodBeat.i(35784);
        ChildStickerViewHolder childStickerViewHolder2 = (ChildStickerViewHolder) viewHolder;
        AppMethodBeat.i(35782);
        Intrinsics.checkNotNullParameter(childStickerViewHolder2, "holder");
        final TemplateItem templateItem = this.dataList.get(i);
        Intrinsics.checkNotNullExpressionValue(templateItem, "mDataList[position]");
        final TemplateItem templateItem2 = templateItem;
        Context context = this.context;
        String str = templateItem2.iconUrl;
        ImageView imageView = childStickerViewHolder2.iconView;
        ImageLoadUtils.loadRoundImage(imageView, str, context.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true, false, 32);
        // The listener is replaced on every bind so that a click belongs to the row now shown; it
        // captures the adapter, the holder and position i.
        childStickerViewHolder2.itemView.setOnClickListener(new BrataTroChildAdapter$onBindViewHolder$1(this, childStickerViewHolder2, i));
        int i2 = templateItem2.status;
        // Status 0, 1, 6 or 7 shows the download icon; 2, 3 or 4 shows the progress bar; 5 and any
        // other value show neither. Both views are set on every path, so recycled rows carry
        // nothing over.
        if (i2 == 0 || i2 == 1 || i2 == 6 || i2 == 7) {
            childStickerViewHolder2.downloadIcon.setVisibility(0);
            childStickerViewHolder2.progressBar.setVisibility(8);
        } else if (i2 == 2 || i2 == 3 || i2 == 4) {
            childStickerViewHolder2.downloadIcon.setVisibility(8);
            childStickerViewHolder2.progressBar.setVisibility(0);
        } else if (i2 == 5) {
            childStickerViewHolder2.downloadIcon.setVisibility(8);
            childStickerViewHolder2.progressBar.setVisibility(8);
        } else {
            childStickerViewHolder2.downloadIcon.setVisibility(8);
            childStickerViewHolder2.progressBar.setVisibility(8);
        }
        // INVISIBLE, not GONE, so the selection view keeps its layout space whether or not the row
        // is selected.
        childStickerViewHolder2.selectedView.setVisibility(4);
        if (TextUtils.equals(this.selectedId, templateItem2.resourceVersion)) {
            childStickerViewHolder2.selectedView.setVisibility(0);
        }
        // The red dot shows only for maxVersion 1 together with category 0.
        if (templateItem2.maxVersion == 1 && templateItem2.category == 0) {
            childStickerViewHolder2.redDot.setVisibility(0);
        } else {
            childStickerViewHolder2.redDot.setVisibility(8);
        }
        // Child rows have no children marker, so only an empty effectParams or a false
        // showMusicIcon hides the music icon.
        if (TextUtils.isEmpty(templateItem2.effectParams) || !this.showMusicIcon) {
            childStickerViewHolder2.musicIcon.setVisibility(8);
        } else {
            childStickerViewHolder2.musicIcon.setVisibility(0);
        }
        AppMethodBeat.o(35782);
        AppMethodBeat.o(35784);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(35763);
        AppMethodBeat.i(35761);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored, and attachToRoot is false because RecyclerView attaches the row
        // itself.
        ChildStickerViewHolder childStickerViewHolder = new ChildStickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.face_sticker_child_item, viewGroup, false));
        AppMethodBeat.o(35761);
        AppMethodBeat.o(35763);
        return childStickerViewHolder;
    }
}
