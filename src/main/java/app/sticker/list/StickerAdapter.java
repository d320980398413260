/*
 * Binds a list of template items to item cells that show an icon, a progress bar and a red dot.
 * onCreateViewHolder inflates the cell layout, and the ViewHolder looks up its four views once.
 * onBindViewHolder then picks the icon source, installs a click listener and sets both indicators
 * from the item's fields. The items live in the mutable stickers list, which the shown pager code
 * clears, refills and then notifies; getItemCount reads its size directly. AppMethodBeat.i and
 * AppMethodBeat.o calls bracket method bodies as Matrix trace markers and stay paired in nested
 * order.
 */
package app.sticker.list;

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
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerAdapter$onBindViewHolder$1;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.effect.asset.TemplateItem;
import app.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    public final Context context;
    public Listener listener;
    /**
     * The shown pager adapter refills this same list in place rather than assigning a new one, so
     * other code holding the reference sees the change.
     */
    public ArrayList<TemplateItem> stickers;
    /** Tag id of the category whose sticker was clicked last; saved with that page's scroll position. */
    public static int selectedTagId = -1;

    public interface Listener {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ResizeFrameLayout itemFrame;
        public ProgressBar progressBar;
        public View redDot;

        /**
         * Every lookup must find its view: the Kotlin null check throws NullPointerException if
         * the sticker_item layout lacks any of the four ids, so layout edits must keep them.
         */
        public ViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
            AppMethodBeat.i(36019);
            View progressBarView = view.findViewById(R.id.sticker_progressbar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBarView, "itemView.findViewById(R.id.sticker_progressbar)");
            this.progressBar = (ProgressBar) progressBarView;
            View iconView = view.findViewById(R.id.sticker_icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.sticker_icon)");
            this.icon = (ImageView) iconView;
            View itemFrameView = view.findViewById(R.id.stickerItemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemFrameView, "itemView.findViewById(R.id.stickerItemView)");
            this.itemFrame = (ResizeFrameLayout) itemFrameView;
            View redDotView = view.findViewById(R.id.red_dot);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(redDotView, "itemView.findViewById(R.id.red_dot)");
            this.redDot = redDotView;
            AppMethodBeat.o(36019);
        }
    }

    public StickerAdapter(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(36014);
        this.context = context;
        this.stickers = new ArrayList<>();
        AppMethodBeat.o(36014);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(35993);
        int size = this.stickers.size();
        AppMethodBeat.o(35993);
        return size;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AppMethodBeat.i(36007);
        AppMethodBeat.i(36001);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The position must lie within stickers, or ArrayList.get throws
        // IndexOutOfBoundsException.
        TemplateItem templateItem = this.stickers.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(templateItem, "mDataList[position]");
        TemplateItem item = templateItem;
        Objects.requireNonNull(StickerTags.INSTANCE);
        boolean hideProgress = true;
        // Items whose searchKey equals StickerTags.ALL_TAG ignore their own iconUrl and show a
        // bundled weekday image instead.
        if (TextUtils.equals(StickerTags.ALL_TAG, item.searchKey)) {
            ImageView icon = viewHolder.icon;
            Objects.requireNonNull(StickerUtils.INSTANCE);
            AppMethodBeat.i(36039);
            AppMethodBeat.i(36044);
            // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday. On
            // a Wednesday it returns 4, and the chain below picks wednesday.webp.
            int dayOfWeek = Calendar.getInstance().get(7);
            AppMethodBeat.o(36044);
            String fallbackUrl = "";
            // Any value outside 1 to 7 falls through every test to fallbackUrl.
            String url = dayOfWeek != 1 ? dayOfWeek != 2 ? dayOfWeek != 3 ? dayOfWeek != 4 ? dayOfWeek != 5 ? dayOfWeek != 6 ? dayOfWeek != 7 ? fallbackUrl : "file:///android_asset/sticker/captionstyle/saturday.webp" : "file:///android_asset/sticker/captionstyle/friday.webp" : "file:///android_asset/sticker/captionstyle/thursday.webp" : "file:///android_asset/sticker/captionstyle/wednesday.webp" : "file:///android_asset/sticker/captionstyle/tuesday.webp" : "file:///android_asset/sticker/captionstyle/monday.webp" : "file:///android_asset/sticker/captionstyle/sunday.webp";
            AppMethodBeat.o(36039);
            int zeroValue = ImageLoadUtils.ZERO_VALUE;
            AppMethodBeat.i(51003);
            // Both branches load with the same placeholder drawable and flags; only the URL source
            // differs.
            ImageLoadUtils.loadDrawableSimple(icon, url, R.drawable.ic_nv_sticker_placeholder, true, false);
            AppMethodBeat.o(51003);
        } else {
            ImageView icon = viewHolder.icon;
            String url = item.iconUrl;
            int zeroValue = ImageLoadUtils.ZERO_VALUE;
            AppMethodBeat.i(51003);
            ImageLoadUtils.loadDrawableSimple(icon, url, R.drawable.ic_nv_sticker_placeholder, true, false);
            AppMethodBeat.o(51003);
        }
        viewHolder.itemFrame.setRatioXY(1.0f);
        // A new listener is created on each bind and captures the adapter, this holder and the
        // bound position i.
        viewHolder.itemView.setOnClickListener(new AnimateStickerAdapter$onBindViewHolder$1(this, viewHolder, i));
        int status = item.status;
        // Only status values 2, 3 and 4 show the spinner. For example, status 3 gives VISIBLE,
        // while status 0 or 5 gives GONE, so the bar takes no space.
        if (status == 2 || status == 3 || status == 4) {
            hideProgress = false;
        }
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of the item it showed before.
        if (!hideProgress) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
        }
        // The red dot shows only when maxVersion is exactly 1 and category is exactly 0. For
        // example, maxVersion 1 with category 2 hides it.
        if (item.maxVersion != 1 || item.category != 0) {
            viewHolder.redDot.setVisibility(View.GONE);
        } else {
            viewHolder.redDot.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(36001);
        AppMethodBeat.o(36007);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(35991);
        AppMethodBeat.i(35988);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing the parent with attachToRoot false resolves layout params against the
        // RecyclerView while leaving the RecyclerView to attach the view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.sticker_item, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(cont…cker_item, parent, false)");
        ViewHolder viewHolder = new ViewHolder(itemView);
        AppMethodBeat.o(35988);
        AppMethodBeat.o(35991);
        return viewHolder;
    }
}
