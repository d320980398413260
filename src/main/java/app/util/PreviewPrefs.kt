/*
 * Decides whether the zili preview is on. A non-empty god-mode preference decides alone and is on
 * only when it equals exactly "force open", so e.g. "close" turns it off. When that preference is
 * empty, the gateway flag decides, with false as its default.
 */
package app.util

import android.text.TextUtils
import app.status.PrefsHelper
import app.trace.util.TracedHelpers

fun isZiliPreviewEnabled(): Boolean {
    var result: Boolean

    val zili = PrefsHelper.getString("pref_god_zili_preview", "")
    result = if (TextUtils.isEmpty(zili)) { // god mode 未设置时读取 key_zili_preview 开关
        TracedHelpers.queryGatewayFlag(35433, "key_zili_preview", false, 35433)
    } else {
        TextUtils.equals(zili, "force open")
    }
    return result
}
