/*
 * Returns the shared NvsStreamingContext and creates it on first use with the license path from
 * VeltatixLicenseUtil and the application context. Any exception is logged and reported, and the
 * method then returns null, so callers must handle a missing context.
 */
package app.image.loader

import android.os.Build
import app.error.ErrorReporter
import app.license.veltatix.VeltatixLicenseUtil
import com.meicam.sdk.NvsStreamingContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder

object StreamingContextHolder {
    @JvmStatic
    fun getStreamingContext(): NvsStreamingContext? {
        AppMethodBeat.i(41140)
        return try {
            var context = NvsStreamingContext.getInstance()
            if (null == context) {
                val licensePath = VeltatixLicenseUtil.getLicensePath()
                // The init flag depends on the SDK level: 35 below Android M (API 23) and 33 from
                // M on.
                val para = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    35
                } else {
                    33
                }
                context = NewsApplication.appContext.run {
                    NvsStreamingContext.init(this, licensePath, para)
                }
                // Caption fade is turned off only on a newly created context, not on an existing
                // instance.
                context?.setDefaultCaptionFade(false)
            }
            context
        } catch (e: Exception) {
            LogRecorder.e(6, "VideoStreamingContextHolder", "getStreamingContext", e)
            ErrorReporter.report(e)
            null
        } finally {
            AppMethodBeat.o(41140)
        }
    }
}
