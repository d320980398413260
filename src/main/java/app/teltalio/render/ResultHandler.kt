/*
 * Handler on the given looper whose handleMessage takes no action.
 */
package app.teltalio.render

import android.os.Handler
import android.os.Looper
import android.os.Message

class ResultHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
    }
}
