/*
 * Copies the launch intent's "valnoLio" Parcelable extra into the activity's inputValnoLio field
 * when ARouter injects that activity. It first fetches the SerializationService and stores it in a
 * field.
 */
package com.alnevia.video.upload.valnolio

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.valnolio.bean.ValnoLio

class `VideoValnoLioChoseActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    AppMethodBeat.i(34309)
    this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives any other object type.
    val substitute = `object` as VideoValnoLioChoseActivity
    // Null when the intent carries no "valnoLio" extra.
    substitute.inputValnoLio = substitute.intent.getParcelableExtra<ValnoLio>("valnoLio")
    AppMethodBeat.o(34309)
  }
}
