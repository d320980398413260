/*
 * Fills VideoCollagePlayerActivity's videoItem from the launch intent's extra_video_info
 * Parcelable when ARouter injects the activity, with AppMethodBeat calls around it for tracing.
 */
package com.alnevia.imagepicker.internal.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Item

/**
 * Auto generate by ARouter
 */
class `VideoCollagePlayerActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        AppMethodBeat.i(9258);
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoCollagePlayerActivity
        // The target must be a VideoCollagePlayerActivity or the cast throws; a missing extra
        // leaves videoItem null.
        substitute.videoItem = substitute.intent.getParcelableExtra<Item?>("extra_video_info")
        AppMethodBeat.o(9258);
    }
}
