/*
 * Copies the optional "source" string extra from the intent into DiscoverActivity.source, and
 * keeps the current value when there are no extras or no such key. It runs when DiscoverActivity
 * calls ARouter's inject.
 */
package com.alnevia.homepage.webgame

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

// ARouter finds this class by its name, so the name has to stay as it is.
public open class `DiscoverActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    AppMethodBeat.i(35414)
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any object that is not a DiscoverActivity.
    val target: DiscoverActivity = `object` as DiscoverActivity
    target.source = if (target.getIntent().getExtras() == null) target.source else
      target.getIntent().getExtras()!!.getString("source", target.source)
    AppMethodBeat.o(35414)
  }
}
