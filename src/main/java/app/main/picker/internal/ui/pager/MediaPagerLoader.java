/*
 * CursorAdapter calls newView for each row it has no recycled view for, and bindView for every row
 * shown after moving the cursor to that row. Each row of the cursor is read as one album.
 */
package app.main.picker.internal.ui.pager;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevia.imagepicker.internal.entity.Album;
import com.funnypuri.client.R;

import app.util.ImageLoadUtils;

/** The album list of the picker's album popup: a row a device album, with its cover, name and count. */
public class MediaPagerLoader extends CursorAdapter {

    public MediaPagerLoader(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row is not attached here, since the list adds it to itself.
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the album from the cursor's current row, so the cursor's columns must be the ones
        // Album.valueOf expects.
        Album album = Album.valueOf(cursor);
        ((TextView) view.findViewById(R.id.album_name)).setText(album.getDisplayName(context));
        ((TextView) view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));
        ImageLoadUtils.loadImage((ImageView) view.findViewById(R.id.album_cover), String.valueOf(album.getCoverUri()));
    }
}
