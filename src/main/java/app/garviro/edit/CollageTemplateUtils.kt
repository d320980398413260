package app.garviro.edit

import android.text.TextUtils

class CollageTemplateUtils {

    companion object {

        fun hasPppPrefix(key: String?): Boolean {
            // A null key gives false.
            return key?.startsWith("pppp_") ?: false
        }

        /** Photo-clip templates are the collage templates whose key has the "pppp_" prefix. */
        fun isPhotoClip(key: String?): Boolean = hasPppPrefix(key)

        fun isDefaultTemplateKey(key: String?): Boolean {
            // A null key is never the default, since the constant is non-null.
            return TextUtils.equals(key, "pppp_photo_video_default")
        }

    }
}
