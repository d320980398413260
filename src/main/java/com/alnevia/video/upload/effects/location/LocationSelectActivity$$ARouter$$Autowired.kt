/*
 * Fills LocationSelectActivity.captionInfo from the launching Intent's "caption" parcelable extra;
 * the activity runs it through ARouter's inject in onCreate.
 */
package com.alnevia.video.upload.effects.location

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alibaba.android.arouter.launcher.ARouter

class `LocationSelectActivity$$ARouter$$Autowired` : ISyringe{
        private var serializationService: SerializationService? = null

        override fun inject(target: Any) {
                AppMethodBeat.i(33670);

                // The service is looked up again on every inject call.
                serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
                // Throws ClassCastException if target is any other type; a missing extra leaves
                // captionInfo null.
                val substitute : LocationSelectActivity = target as LocationSelectActivity;

                substitute?.let {
                        it.captionInfo = target.getIntent().getParcelableExtra<CaptionInfo?>("caption");
                }
                AppMethodBeat.o(33670);
        }

}
