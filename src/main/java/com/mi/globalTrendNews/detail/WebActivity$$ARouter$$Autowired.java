/*
 * Copies the launch intent's extras into a WebActivity when ARouter injects it: the string extras
 * url, title and channelId, and the int extra enter_way.
 */
package com.mi.globalTrendNews.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebActivity substitute = (WebActivity) target;
        substitute.url = substitute.getIntent().getStringExtra("url");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.channelId = substitute.getIntent().getStringExtra("channelId");
        // The default is enterWay's current value, so an intent without enter_way leaves the field
        // at 0, and WebActivity then skips entry tracking.
        substitute.enterWay = substitute.getIntent().getIntExtra("enter_way", substitute.enterWay);
    }
}
