/*
 * Displays a list of bitmaps as image cells in the order they were added. ThumbnailGrabTask
 * appends one bitmap per grabbed frame and announces each insert. Cell widths come from itemWidth
 * and lastItemWidth, which the owner sets. itemCount decides which position gets the final width
 * and is kept apart from the list's size.
 */
package app.videoedit;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Objects;

import app.trace.util.TracedHelpers;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Appended to in place. getItemCount and onBindViewHolder read this list.
     */
    public List<Bitmap> bitmaps = TracedHelpers.newTracedArrayList(36838);
    /**
     * Used only to find the final cell. With its default 0 no position matches, so every cell gets
     * itemWidth.
     */
    public int itemCount;
    /**
     * Cell widths in pixels. Both are 0 until the owner sets them.
     */
    public int itemWidth = 0;
    public int lastItemWidth = 0;

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public ImageView imageView;

        public ThumbnailViewHolder(View view) {
            super(view);
            AppMethodBeat.i(36874);
            this.imageView = (ImageView) view.findViewById(R.id.img);
            AppMethodBeat.o(36874);
        }

        // The last item may be narrower than the others
        public void bind(Bitmap bitmap, int position) {
            AppMethodBeat.i(36878);
            // Width is set on every bind because a recycled holder may last
            // have shown the narrower final item
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(position == ThumbnailAdapter.this.itemCount - 1 ? ThumbnailAdapter.this.lastItemWidth : ThumbnailAdapter.this.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            this.imageView.setLayoutParams(layoutParams);
            this.imageView.setImageBitmap(bitmap);
            AppMethodBeat.o(36878);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Items are only appended here, so an id keeps pointing at the same
        // bitmap.
        return (long) position;
    }

    public ThumbnailAdapter() {
        AppMethodBeat.o(36838);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(36854);
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_thumbnail_item, viewGroup, false);
        RecyclerView.ViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
        AppMethodBeat.o(36854);
        return thumbnailViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(36858);
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ThumbnailViewHolder) {
            ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
            // Bound positions lie within bitmaps, because getItemCount reports its size.
            Bitmap bitmap = this.bitmaps.get(position);
            int viewType = ThumbnailViewHolder.VIEW_TYPE;
            AppMethodBeat.i(36885);
            Objects.requireNonNull(holder);
            holder.bind(bitmap, position);
            AppMethodBeat.o(36885);
        }
        AppMethodBeat.o(36858);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(36868);
        int size = this.bitmaps.size();
        AppMethodBeat.o(36868);
        return size;
    }
}
