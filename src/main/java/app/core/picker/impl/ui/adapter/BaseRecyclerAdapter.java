package app.core.picker.impl.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.imagepicker.internal.entity.Item;

/**
 * A grid adapter over a media-store cursor. Row ids are the media ids; a row with id -1 is the
 * capture cell (view type 1), every other row a media cell (view type 2).
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_CAPTURE = 1;
    public static final int VIEW_TYPE_MEDIA = 2;

    private Cursor cursor;
    private int rowIdColumn = -1;

    public BaseRecyclerAdapter(Cursor cursor) {
        setHasStableIds(true);
        swapCursor(cursor);
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        rowIdColumn = newCursor != null ? newCursor.getColumnIndex(MediaStore.Files.FileColumns._ID) : -1;
        notifyDataSetChanged();
    }

    private boolean isDataValid() {
        return cursor != null && !cursor.isClosed();
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid() || !cursor.moveToPosition(position) || rowIdColumn < 0) {
            return RecyclerView.NO_ID;
        }
        return cursor.getLong(rowIdColumn);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemId(position) == Item.ITEM_ID_CAPTURE ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    /** The item of a row, or null past the end. */
    public Item getItem(int position) {
        if (!isDataValid() || !cursor.moveToPosition(position)) {
            return null;
        }
        return Item.fromCursor(cursor);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isDataValid() && cursor.moveToPosition(position)) {
            onBindViewHolder(holder, cursor);
        }
    }

    /** Binds the row the cursor stands on; cells with nothing to bind keep this default. */
    protected void onBindViewHolder(VH holder, Cursor cursor) {
    }
}
