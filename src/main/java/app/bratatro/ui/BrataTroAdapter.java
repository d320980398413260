/*
 * Backs a RecyclerView of sticker templates by binding each TemplateItem in dataList to a
 * StickerViewHolder built from the face_sticker_item layout. setData replaces the whole list and
 * refreshes every row. onBindViewHolder then sets each row's icons from the item's status, its
 * children and the shared selectedId and selectedParentId pair. indexOfTemplate maps a template id
 * back to a row, trying the caller's hint index before it scans. Each method wraps its body in
 * AppMethodBeat.i/o trace markers with one id, and every return path closes its marker first.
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
import com.alnevia.video.upload.effects.bratatro.BrataTroAdapter$onBindViewHolder$1;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.util.ImageLoadUtils;
import app.effect.asset.TemplateItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BrataTroAdapter extends RecyclerView.Adapter {
    /**
     * Rows read straight from this list, so any change made outside setData needs a notify call
     * before RecyclerView redraws.
     */
    public ArrayList<TemplateItem> dataList;
    /**
     * An item shows as selected only when selectedId equals its resourceVersion and
     * selectedParentId equals its name; Intrinsics.areEqual treats two nulls as equal.
     */
    public String selectedId;
    public String selectedParentId;
    public final Context context;
    /**
     * When false, every row hides the music icon whatever its effectParams holds.
     */
    public boolean showMusicIcon;
    public OnStickerClickListener listener;

    public interface OnStickerClickListener {
        void onStickerClick(StickerViewHolder holder, int position);
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public View downloadIcon;
        public ProgressBar progressBar;
        public ImageView iconView;
        public ResizeFrameLayout itemContainer;
        public View selectedView;
        public View redDot;
        public View multipleChildView;
        public View musicIcon;

        public StickerViewHolder(View view) {
            super(view);
            AppMethodBeat.i(35944);
            this.downloadIcon = view.findViewById(R.id.need_download_icon_iv);
            this.progressBar = (ProgressBar) view.findViewById(R.id.sticker_progressbar);
            this.iconView = (ImageView) view.findViewById(R.id.sticker_icon);
            this.itemContainer = (ResizeFrameLayout) view.findViewById(R.id.stickerItemView);
            this.selectedView = view.findViewById(R.id.selected);
            this.redDot = view.findViewById(R.id.red_dot);
            this.multipleChildView = view.findViewById(R.id.multiple_child);
            this.musicIcon = view.findViewById(R.id.ic_music);
            AppMethodBeat.o(35944);
        }
    }

    /**
     * str becomes selectedId and may be null; str2 becomes selectedParentId and is checked
     * non-null, so a null there throws before context and the selection fields are set.
     */
    public BrataTroAdapter(Context context, String str, String str2) {
        AppMethodBeat.i(35756);
        this.dataList = new ArrayList();
        this.showMusicIcon = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str2, "mSelectedParentId");
        this.context = context;
        this.selectedId = str;
        this.selectedParentId = str2;
        AppMethodBeat.o(35756);
    }

    /**
     * i is only a hint: if it is in range and that row's templateId equals str, it is returned at
     * once; otherwise the list is scanned from 0, the first match wins, and -1 means none.
     * Example: ids [a, b, c] with i = 1 and str "b" gives 1 without a scan; i = 7 with str "c"
     * fails the range check, and the scan returns 2.
     */
    public final int indexOfTemplate(int i, String str) {
        AppMethodBeat.i(35741);
        Intrinsics.checkNotNullParameter(str, "templateId");
        int itemCount = dataSize();
        if (i < 0 || itemCount <= i || !Intrinsics.areEqual(str, this.dataList.get(i).templateId)) {
            for (int i2 = 0; i2 < this.dataList.size(); i2++) {
                if (Intrinsics.areEqual(this.dataList.get(i2).templateId, str)) {
                    AppMethodBeat.o(35741);
                    return i2;
                }
            }
            AppMethodBeat.o(35741);
            return -1;
        }
        AppMethodBeat.o(35741);
        return i;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(35709);
        int size = this.dataList.size();
        AppMethodBeat.o(35709);
        return size;
    }

    public final int dataSize() {
        AppMethodBeat.i(35718);
        int size = this.dataList.size();
        AppMethodBeat.o(35718);
        return size;
    }

    public final void setData(List<? extends TemplateItem> list) {
        AppMethodBeat.i(35712);
        // A null or empty list is ignored, so the old rows stay and no refresh is sent; this
        // method cannot empty the adapter.
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(35712);
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
        AppMethodBeat.o(35712);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AppMethodBeat.i(35733);
        StickerViewHolder stickerViewHolder2 = (StickerViewHolder) viewHolder;
        AppMethodBeat.i(35729);
        Intrinsics.checkNotNullParameter(stickerViewHolder2, "holder");
        final TemplateItem templateItem = this.dataList.get(i);
        Intrinsics.checkNotNullExpressionValue(templateItem, "mDataList[position]");
        final TemplateItem templateItem2 = templateItem;
        Context context = this.context;
        String str = templateItem2.iconUrl;
        ImageView imageView = stickerViewHolder2.iconView;
        // Loads iconUrl with corners sized by the video_effect_corner dimension, using
        // ic_nv_sticker_placeholder as the placeholder drawable.
        ImageLoadUtils.loadRoundImage(imageView, str, context.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), R.drawable.ic_nv_sticker_placeholder, true, false, 32);
        stickerViewHolder2.itemContainer.setRatioXY(1.0f);
        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // row; it captures this adapter, the holder and position i.
        stickerViewHolder2.itemView.setOnClickListener(new BrataTroAdapter$onBindViewHolder$1(this, stickerViewHolder2, i));
        int i2 = templateItem2.status;
        // Status chooses one of three states: 0, 1, 6 and 7 show the download icon, 2, 3 and 4
        // show the progress bar, and 5 or any other value shows neither. Every branch sets both
        // views, so a recycled holder keeps nothing from its last row.
        if (i2 == 0 || i2 == 1 || i2 == 6 || i2 == 7) {
            stickerViewHolder2.downloadIcon.setVisibility(0);
            stickerViewHolder2.progressBar.setVisibility(8);
        } else if (i2 == 2 || i2 == 3 || i2 == 4) {
            stickerViewHolder2.downloadIcon.setVisibility(8);
            stickerViewHolder2.progressBar.setVisibility(0);
        } else if (i2 == 5) {
            stickerViewHolder2.downloadIcon.setVisibility(8);
            stickerViewHolder2.progressBar.setVisibility(8);
        } else {
            stickerViewHolder2.downloadIcon.setVisibility(8);
            stickerViewHolder2.progressBar.setVisibility(8);
        }
        // Both are reset to GONE before the checks below because holders are reused; only a match
        // turns them back on.
        stickerViewHolder2.selectedView.setVisibility(8);
        stickerViewHolder2.multipleChildView.setVisibility(8);
        boolean z = false;
        // An item with children shows the multiple-child marker. It counts as selected if any
        // child matches both selectedId, by resourceVersion, and selectedParentId, by name.
        if (!templateItem2.children.isEmpty()) {
            Iterable<TemplateItem> iterable = templateItem2.children;
            Intrinsics.checkNotNullExpressionValue(iterable, "data.mChildrenAssetInfos");
            for (TemplateItem templateItem3 : iterable) {
                if (Intrinsics.areEqual(this.selectedId, templateItem3.resourceVersion) && Intrinsics.areEqual(this.selectedParentId, templateItem3.name)) {
                    z = true;
                }
            }
            stickerViewHolder2.multipleChildView.setVisibility(0);
        }
        if ((Intrinsics.areEqual(this.selectedId, templateItem2.resourceVersion) && Intrinsics.areEqual(this.selectedParentId, templateItem2.name)) || z) {
            stickerViewHolder2.selectedView.setVisibility(0);
        }
        // The red dot needs both maxVersion 1 and category 0; for example, maxVersion 1 with
        // category 2 hides it.
        if (templateItem2.maxVersion == 1 && templateItem2.category == 0) {
            stickerViewHolder2.redDot.setVisibility(0);
        } else {
            stickerViewHolder2.redDot.setVisibility(8);
        }
        // The music icon shows only when effectParams is non-empty, the children marker is hidden
        // and showMusicIcon is true. This check reads the visibility set above, so it must stay
        // after the children check.
        if (TextUtils.isEmpty(templateItem2.effectParams) || stickerViewHolder2.multipleChildView.getVisibility() == 0 || !this.showMusicIcon) {
            stickerViewHolder2.musicIcon.setVisibility(8);
        } else {
            stickerViewHolder2.musicIcon.setVisibility(0);
        }
        AppMethodBeat.o(35729);
        AppMethodBeat.o(35733);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(35707);
        AppMethodBeat.i(35704);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored, so every row uses one layout; attachToRoot is false because
        // RecyclerView adds the view itself.
        StickerViewHolder stickerViewHolder = new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.face_sticker_item, viewGroup, false));
        AppMethodBeat.o(35704);
        AppMethodBeat.o(35707);
        return stickerViewHolder;
    }
}
