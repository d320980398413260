/* Stand-in for the makeup helper of the video engine's makeup library (an engine SDK the registry does
 * not serve), under the name this app gives it. Only the members the app calls. A makeup package
 * (an unzipped folder) holds its effect parameters in makeup.json, an object of parameter name to
 * value; applying it sets each on the capture AR scene effect and keeps them in MakeupManager's
 * map, and removing it forgets them. */
package com.veltatix.libmakeup

import android.content.Context
import com.meicam.sdk.NvsCaptureVideoFx
import org.json.JSONObject
import java.io.File

class MakeUpHelper private constructor() {
    private val applied = HashMap<NvsCaptureVideoFx, File>()

    /** Applies the makeup package in folder to the capture AR scene effect fx. */
    fun applyCaptureMakeupEffect(context: Context?, fx: NvsCaptureVideoFx, folder: File) {
        applied[fx] = folder
        val params = MakeupManager.getInstacne().mapFxMap
        params.clear()
        val file = File(folder, "makeup.json")
        if (!file.isFile) return
        val json = JSONObject(file.readText())
        for (name in json.keys()) {
            val value = json.getString(name)
            params[name] = value
            val number = value.toDoubleOrNull()
            if (number != null) fx.setFloatVal(name, number) else fx.setStringVal(name, value)
        }
    }

    /** Removes whatever makeup was applied to the capture AR scene effect fx. */
    fun removeCaptureMakeupEffect(context: Context?, fx: NvsCaptureVideoFx) {
        applied.remove(fx)
        MakeupManager.getInstacne().mapFxMap.clear()
    }

    companion object {
        private val instance by lazy { MakeUpHelper() }

        @JvmStatic
        fun getInstances(): MakeUpHelper = instance
    }
}
