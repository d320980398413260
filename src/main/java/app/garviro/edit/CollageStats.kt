package app.garviro.edit

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Analytics/reporting utilities for the Image Collage Edit feature.
 */
object CollageStats {
    
    // Type constants for reporting
    const val TYPE_VIDEOS = "videos"
    const val TYPE_PHOTO = "photo"
    const val TYPE_LIBRARY = "library"

    init {
        AppMethodBeat.i(45656);
        AppMethodBeat.o(45656);
    }
    
    /**
     * Resolves the type string for reporting.
     * 
     * @return "generic" for 1, otherwise "photo"
     */
    fun resolveType(isDynamic: Int?): String {
        AppMethodBeat.i(45638);
        // Only 1 maps to "generic". A value of 0, null or anything else reports "photo".
        val result = when (isDynamic) {
            1 -> "generic"
            else -> TYPE_PHOTO
        }
        AppMethodBeat.o(45638);
        return result
    }

    /**
     * Reports impression of a collage item.
     * 
     * @param type The item type
     */
    fun reportImpressionItem(type: String) {
        AppMethodBeat.i(45643);
        val eventData = HashMap<String, String>().apply {
            put("type", type)
        }
        
        // The Sensors flag is read on each call, so a change applies from the next report.
        val sensorEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "imp_collage_item", eventData, null, null, null, null, null, null,
            false, false, true, sensorEnabled, false, false
        )
        request.silent = false
        // 45643 matches this method's AppMethodBeat.i id. No separate AppMethodBeat.o call follows
        // in this method.
        TracedHelpers.reportAndTrace(35087, request, 45643)
    }

    /**
     * Reports when user clicks on music option.
     * 
     * @param position The position/context of the click
     */
    fun reportClickMusic(position: String) {
        AppMethodBeat.i(45650);
        val eventData = HashMap<String, String>().apply {
            put("position", position)
        }
        
        val sensorEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "click_collage_music", eventData, null, null, null, null, null, null,
            false, false, true, sensorEnabled, false, false
        )
        request.silent = false
        // 45650 likewise matches this method's AppMethodBeat.i id, with no separate exit call.
        TracedHelpers.reportAndTrace(35087, request, 45650)
    }
}
