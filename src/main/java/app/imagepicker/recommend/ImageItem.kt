/*
 * Holds one image's path, id and optional original Uri; equality and hash both use only the id, so
 * sets and maps treat two items with the same id as one image.
 */
package app.imagepicker.recommend

import android.net.Uri
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

class ImageItem : Serializable {
    fun getImagePath(): String? {
        return img
    }

    private var img: String? = null
    private var imgId: String? = null
    var originalUri: Uri? = null

    override fun equals(obj: Any?): Boolean {
        AppMethodBeat.i(52770)
        val equals = obj is ImageItem && TextUtils.equals(imgId, obj.imgId)
        AppMethodBeat.o(52770)
        return equals
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(52764)
        // A null id hashes to 0.
        val hashCode = imgId.hashCode()
        AppMethodBeat.o(52764)
        return hashCode
    }
}
