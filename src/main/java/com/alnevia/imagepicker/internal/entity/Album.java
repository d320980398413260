/*
 * Holds one row of the album list, built either from an album-loader cursor or from a Parcel. The
 * "all" album is recognised by its id, and getDisplayName then returns a string resource instead
 * of the stored name. The count is the only mutable field; addCaptureCount raises it.
 * writeToParcel and the Parcel constructor use the same field order.
 */
package com.alnevia.imagepicker.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.funnypuri.client.R;

/**
 * A media-store bucket (folder) as the album list shows it: its id, cover, name and item count.
 * The id "-1" stands for all media together.
 */
public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    /**
     * getDisplayName does not read this constant; for the "all" album it uses
     * R.string.album_name_all.
     */
    public static final String ALBUM_NAME_ALL = "All";
    /** The count column the album loader adds to each bucket row. */
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_URI = "uri";

    private final String id;
    private final Uri coverUri;
    private final String displayName;
    private long count;

    public Album(String id, Uri coverUri, String albumName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = albumName;
        this.count = count;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so the two must change
     * together.
     */
    protected Album(Parcel source) {
        id = source.readString();
        coverUri = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    /** Reads an album-loader row: bucket id, bucket name, cover uri and count. */
    public static Album valueOf(Cursor cursor) {
        // A missing uri column gives the empty Uri parsed from "", and a missing count column
        // gives 0. bucket_id and bucket_display_name are read without checking their indexes, so
        // the cursor must contain both columns.
        int uriIndex = cursor.getColumnIndex(COLUMN_URI);
        String uri = uriIndex >= 0 ? cursor.getString(uriIndex) : null;
        int countIndex = cursor.getColumnIndex(COLUMN_COUNT);
        return new Album(
                cursor.getString(cursor.getColumnIndex("bucket_id")),
                Uri.parse(uri != null ? uri : ""),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                countIndex >= 0 ? cursor.getLong(countIndex) : 0L);
    }

    /**
     * Same result as valueOf.
     */
    public static Album fromCursor(Cursor cursor) {
        return valueOf(cursor);
    }

    public String getId() {
        return id;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public long getCount() {
        return count;
    }

    /**
     * Raises the count by one, so isEmpty returns false afterwards.
     */
    public void addCaptureCount() {
        count++;
    }

    /**
     * Only the "all" album uses the localised name; any other album returns the bucket name as
     * read, which may be null if the cursor held null.
     */
    public String getDisplayName(Context context) {
        if (isAll()) {
            return context.getString(R.string.album_name_all);
        }
        return displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    /**
     * True only for a count of exactly zero.
     */
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Written with flags 0, and read back by readParcelable with Uri's class loader.
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
