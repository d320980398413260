/* Stand-in for the makeup helper of the video engine's makeup library (an engine SDK the registry does
 * not serve), under the name this app gives it. Only the members the app calls; it keeps which makeup
 * package is applied to each AR scene effect and forgets it on removal. */
package com.veltatix.libmakeup

import android.content.Context
import com.meicam.sdk.NvsCaptureVideoFx
import java.io.File

class MakeUpHelper private constructor() {
    private val applied = HashMap<NvsCaptureVideoFx, File>()

    /** Applies the makeup package in folder to the capture AR scene effect fx. */
    fun applyCaptureMakeupEffect(context: Context?, fx: NvsCaptureVideoFx, folder: File) {
        applied[fx] = folder
    }

    /** Removes whatever makeup was applied to the capture AR scene effect fx. */
    fun removeCaptureMakeupEffect(context: Context?, fx: NvsCaptureVideoFx) {
        applied.remove(fx)
    }

    companion object {
        private val instance by lazy { MakeUpHelper() }

        @JvmStatic
        fun getInstances(): MakeUpHelper = instance
    }
}
