/*
 * Abstract base adapter for VideoGarviRoBean items in BaseQuickViewHolder rows, created with null
 * data and layout id 0, sharing one 4 dp spacing value in pixels.
 */
package app.garviro.edit

import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.util4.DisplayUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.view.adapter.BaseQuickViewHolder

/**
 * Adapter for displaying collage templates.
 */
abstract class CollageAdapter protected constructor() : ItemAdapter<VideoGarviRoBean, BaseQuickViewHolder>(
    null, 0, null
) {
    companion object {
        /**
         * A mutable companion value, so one change applies to every subclass instance.
         */
        var itemSpacing = DisplayUtils.dpToPxWithMetrics(4f)

        init {
            AppMethodBeat.i(45555);
            AppMethodBeat.o(45555);
        }
    }
}
