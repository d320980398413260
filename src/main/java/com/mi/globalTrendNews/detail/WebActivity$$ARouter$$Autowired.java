package com.mi.globalTrendNews.detail;

import d.c.a.a.d.d.SerializationService;
import d.c.a.a.d.e.ISyringe;
import d.c.a.a.e.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebActivity substitute = (WebActivity) target;
        substitute.url = substitute.getIntent().getStringExtra("url");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.channelId = substitute.getIntent().getStringExtra("channelId");
        substitute.enterWay = substitute.getIntent().getIntExtra("enter_way", substitute.enterWay);
    }
}
