package app.core.picker.internal.loader

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import com.alnevia.imagepicker.internal.entity.Album
import com.alnevia.imagepicker.internal.entity.SelectionSpec

/**
 * Media-store items for the picker, newest first, limited to SelectionSpec.mimeTypeSet when it is
 * set. The record screen uses it for the thumbnail of the latest video.
 */
class AlbumMediaLoader private constructor(context: Context, selection: String?, args: Array<String>?, sortOrder: String) :
    CursorLoader(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, args, sortOrder) {

    companion object {
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "duration"
        )

        /**
         * album, capture and loaderId are accepted for the picker's call shape; this loader always
         * reads the whole media store. limit > 0 caps the number of rows.
         */
        @JvmStatic
        fun newInstance(context: Context?, album: Album?, capture: Boolean, loaderId: Int, limit: Int): AlbumMediaLoader {
            val mimeTypes = SelectionSpec.getInstance().mimeTypeSet?.map { it.mimeTypeName }
            var selection: String? = MediaStore.MediaColumns.SIZE + ">0"
            var args: Array<String>? = null
            if (!mimeTypes.isNullOrEmpty()) {
                selection += " AND " + MediaStore.MediaColumns.MIME_TYPE + " IN (" +
                    mimeTypes.joinToString(",") { "?" } + ")"
                args = mimeTypes.toTypedArray()
            }
            var order = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            if (limit > 0) {
                order += " LIMIT $limit"
            }
            return AlbumMediaLoader(context!!, selection, args, order)
        }
    }
}
