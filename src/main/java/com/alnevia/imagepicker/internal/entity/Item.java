/*
 * Holds one pickable media entry: id, MIME type, content uri, size and duration, none of which
 * change after construction. The four-argument constructor builds the uri from the MIME type and
 * id, while the five-argument one keeps the uri it is given. fromCursor reads a media-store row;
 * fromUri guesses the type from the file extension. equals and hashCode compare all five fields,
 * and the Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.alnevia.imagepicker.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * One image or video of the device's media store (or a file picked by uri), as the pickers list
 * it: its id, MIME type, content uri, size in bytes and duration in ms (0 for images).
 */
public class Item implements Parcelable {
    /**
     * isCapture compares against this id to recognise the capture entry rather than a real media
     * row.
     */
    public static final long ITEM_ID_CAPTURE = -1;
    public static final String ITEM_DISPLAY_NAME_CAPTURE = "Capture";

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        // mimeType is assigned first because isImage and isVideo read it here. For example, id 42
        // with "video/mp4" appends 42 to the video collection uri, and a null type falls back to
        // the generic external files uri.
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
        this.size = size;
        this.duration = duration;
    }

    public Item(long id, String mimeType, Uri uri, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
    }

    /** Reads the row the cursor stands on (a media-store files query). */
    public static Item fromCursor(Cursor cursor) {
        // The _ID, MIME_TYPE and SIZE columns are read without checking their indexes, so the
        // query must project all three columns.
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
        // Queries without a duration column, such as image-only ones, produce duration 0.
        int durationIndex = cursor.getColumnIndex("duration");
        long duration = durationIndex >= 0 ? cursor.getLong(durationIndex) : 0L;
        return new Item(id, mimeType, size, duration);
    }

    public static Item valueOf(Cursor cursor) {
        return fromCursor(cursor);
    }

    /** An item for a file or content uri outside the media store; the type comes from its name. */
    public static Item fromUri(Uri uri) {
        String mimeType = null;
        // A null uri, or one with no known extension, leaves mimeType null, so isImage and isVideo
        // both return false for it.
        if (uri != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        // The id is the uri's hashCode widened to long, or 0 for a null uri, and size and duration
        // are both 0.
        return new Item(uri != null ? uri.hashCode() : 0L, mimeType, uri, 0L, 0L);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isImage() {
        // A prefix test, so "image/gif" also counts as an image; isGif narrows it further.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id
                && (mimeType != null ? mimeType.equals(other.mimeType) : other.mimeType == null)
                && (uri != null ? uri.equals(other.uri) : other.uri == null)
                && size == other.size && duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Null fields are skipped rather than mixed into the hash. This still matches equals,
        // because equal items have the same fields null.
        int result = Long.valueOf(id).hashCode();
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        if (uri != null) {
            result = 31 * result + uri.hashCode();
        }
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        return result;
    }
}
