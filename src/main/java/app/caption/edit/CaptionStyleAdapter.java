/*
 * Backs a RecyclerView of caption style previews, one row per entry in styles, and highlights the
 * row whose uuid matches selectedStyle. setStyles replaces the list and, when caption info is
 * given, derives a selection from that info's font and uuid. setSelectedStyle then rebinds every
 * row. Each bound row loads its preview image, from the app's assets for assets:/ URLs and through
 * ImageLoadUtils otherwise, and gets a StyleItemClickListener built from the adapter and the
 * holder.
 */
package app.caption.edit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionStyle;
import com.alnevia.video.upload.effects.caption.StyleItemClickListener;

import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CaptionStyleAdapter extends RecyclerView.Adapter<CaptionStyleAdapter.StyleViewHolder> {

    public interface StyleClickListener {
        void style(CaptionStyle style);
    }

    public ArrayList<CaptionStyle> styles = TraceHelper.newArrayList(23369);
    public StyleClickListener listener;
    /**
     * Starts as an empty style so bindData can read its uuid before any selection is set, and
     * setSelectedStyle keeps it non-null.
     */
    public CaptionStyle selectedStyle = new CaptionStyle();

    public CaptionStyleAdapter() {
        AppMethodBeat.o(23369);
    }

    public void setSelectedStyle(CaptionStyle selectedStyle) {
        AppMethodBeat.i(23380);
        // A null selection is replaced by a fresh empty style rather than stored, so the uuid
        // check in bindData never reads through null.
        if (selectedStyle != null) {
            this.selectedStyle = selectedStyle;
        } else {
            this.selectedStyle = new CaptionStyle();
        }
        // The whole list is rebound because both the previously highlighted row and the new one
        // must redraw.
        notifyDataSetChanged();
        AppMethodBeat.o(23380);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(23397);
        int size = styles.size();
        AppMethodBeat.o(23397);
        return size;
    }

    public void setStyles(List<CaptionStyle> styles, CaptionInfo captionInfo) {
        AppMethodBeat.i(23375);
        // Fills the adapter's own list, so later changes to the caller's list do not reach the
        // rows; the incoming list must not be null.
        this.styles.clear();
        this.styles.addAll(styles);
        // Without caption info the previous selection stays. Only font and uuid are filled in, and
        // only uuid takes part in the highlight check.
        if (captionInfo != null) {
            CaptionStyle selectStyle = new CaptionStyle();
            selectStyle.font = captionInfo.getCaptionFont();
            selectStyle.uuid = captionInfo.getCaptionStyleUuid();
            setSelectedStyle(selectStyle);
        }
        AppMethodBeat.o(23375);
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        AppMethodBeat.i(23407);
        holder.bindData(position);
        AppMethodBeat.o(23407);
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(23412);
        AppMethodBeat.i(23387);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        StyleViewHolder holder = new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caption_style, parent, false));
        AppMethodBeat.o(23387);
        AppMethodBeat.o(23412);
        return holder;
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {

        public ImageView preview;
        public View root;

        public StyleViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(23288);
            // preview is also the highlight target, since bindData sets or clears its background.
            preview = itemView.findViewById(R.id.iv_style);
            root = itemView;
            AppMethodBeat.o(23288);
        }

        void bindData(int position) {
            AppMethodBeat.i(23393);
            // A new click handler is made on every bind, tying it to this holder as it is
            // currently bound.
            StyleItemClickListener clickHandler = new StyleItemClickListener(CaptionStyleAdapter.this, this);

            CaptionStyle style = styles.get(position);
            if (style.previewUrl.startsWith("assets:/")) {
                ImageView imageView = preview;
                String url = style.previewUrl;
                AppMethodBeat.i(51059);
                Uri uri = Uri.parse(url);
                // Loading is skipped when CommonUtils reports the view's context destroyed,
                // leaving whatever image the view already shows.
                if (CommonUtils.isActivityDestroyed(imageView.getContext())) {
                    AppMethodBeat.o(51059);
                } else {
                    // Assets are read again without a disk cache, while the memory cache stays on.
                    RequestOptions requestOptions =  new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false);
                    RequestBuilder drawableImageRequestBuilder = Glide.with(imageView.getContext()).asDrawable();
                    StringBuilder sb = new StringBuilder();
                    sb.append("file:///android_asset");
                    sb.append(uri.getPath());
                    TraceHelper.loadImageInto(drawableImageRequestBuilder
                            .load(sb.toString()), requestOptions, imageView, 51059);
                }
            } else {
                ImageLoadUtils.loadImage(preview, style.previewUrl);
            }
            root.setOnClickListener(clickHandler);

            // Selected when the ids match, or when neither style has an id
            if (TextUtils.equals(selectedStyle.uuid, style.uuid)
                    || (TextUtils.isEmpty(selectedStyle.uuid) && TextUtils.isEmpty(style.uuid))
            ) {
                // Both checks are needed because TextUtils.equals treats null and an empty string
                // as different, while the isEmpty pair counts them as the same missing id.
                preview.setBackgroundResource(R.drawable.caption_style_item_bg);
            } else {
                // Clearing matters because recycled holders may still carry an earlier row's
                // highlight.
                preview.setBackground(null);
            }
            AppMethodBeat.o(23393);
        }
    }
}
