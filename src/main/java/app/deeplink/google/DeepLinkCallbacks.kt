/*
 * Declares a listener that receives either a link Uri or a skip signal.
 */
package app.deeplink.google

import android.net.Uri

object DeepLinkCallbacks {

    interface Callback {
        fun onLink(uri: Uri)
        fun onSkip()
    }
}
