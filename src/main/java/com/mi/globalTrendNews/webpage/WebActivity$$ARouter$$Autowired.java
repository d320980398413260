/*
 * Fills a WebActivity from its launching intent: the string extras "url", "title" and "channelId"
 * and the int extra "enter_way" are copied into the matching public fields. A missing "enter_way"
 * leaves enterWay6 unchanged, because its current value is the default.
 */
package com.mi.globalTrendNews.webpage;

import d.c.a.a.d.d.d_2;
import d.c.a.a.d.e.h_2;
import d.c.a.a.e.a_2;

public class WebActivity$$ARouter$$Autowired implements h_2 {

  public d_2 serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(d_2.class);
    WebActivity substitute = (WebActivity) target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.channelId = substitute.getIntent().getStringExtra("channelId");
    substitute.enterWay6 = substitute.getIntent().getIntExtra("enter_way", substitute.enterWay6);
  }
}
