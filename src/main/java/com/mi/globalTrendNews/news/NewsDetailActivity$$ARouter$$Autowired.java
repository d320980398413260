/*
 * ARouter injector that copies NewsDetailActivity's routing fields from its intent extras when the
 * activity calls inject; absent int and boolean extras keep the field's current value, while
 * absent strings and the item become null.
 */
package com.mi.globalTrendNews.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailActivity substitute = (NewsDetailActivity)target;
    // The item is read under the key zalsaViaItem, not data_item.
    substitute.flowItem = substitute.getIntent().getParcelableExtra("zalsaViaItem");
    substitute.enterWay = substitute.getIntent().getIntExtra("enter_way", substitute.enterWay);
    substitute.fromSourcePage = substitute.getIntent().getBooleanExtra("fromSourcePage", substitute.fromSourcePage);
    substitute.channel = substitute.getIntent().getStringExtra("channel");
    substitute.channelId = substitute.getIntent().getStringExtra("channelId");
  }
}
