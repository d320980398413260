/*
 * Fills the route fields of WebActivity (url, title, channelId, enterWay, source) from the intent
 * extras of the launching intent when ARouter injects the activity. If the extras are missing or
 * lack a key, the matching field keeps its current value.
 */
package com.alnevia.webpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    AppMethodBeat.i(39246);
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity webActivity = (WebActivity) target;
    // Bundle.getString with a default returns the field's own value when the key is missing, so an
    // absent key leaves the field unchanged. The null check handles an intent that carries no
    // extras at all.
    webActivity.url = webActivity.getIntent().getExtras() == null ? webActivity.url : webActivity.getIntent().getExtras().getString("url", webActivity.url);
    webActivity.title = webActivity.getIntent().getExtras() == null ? webActivity.title : webActivity.getIntent().getExtras().getString("title", webActivity.title);
    webActivity.channelId = webActivity.getIntent().getExtras() == null ? webActivity.channelId : webActivity.getIntent().getExtras().getString("channelId", webActivity.channelId);
    // Intent.getIntExtra already returns the default when the intent has no extras, so this field
    // needs no separate null check.
    webActivity.enterWay = webActivity.getIntent().getIntExtra("enter_way", webActivity.enterWay);
    webActivity.source = webActivity.getIntent().getExtras() == null ? webActivity.source : webActivity.getIntent().getExtras().getString("source", webActivity.source);
    AppMethodBeat.o(39246);
  }
}
