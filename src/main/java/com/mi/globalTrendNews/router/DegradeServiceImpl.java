/*
 * ARouter degrade service. The one-argument a does nothing, while the Context-and-postcard a logs
 * the postcard's d_4 value as the path and then sends the user home.
 */
package com.mi.globalTrendNews.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.DegradeService;

import d.c.a.a.d.a_2;

import common.text.format.helper.MapBuilder;
import common.trend.core.router.PermissionUtils;

import logging.core.output.Logger;

public class DegradeServiceImpl implements DegradeService {
    @Override
    public void a(Context context) {
    }

    @Override
    public void a(Context context, a_2 postCard) {
        /*
            降级跳转场景时，返回首页
         */
        Logger.debug("ARouter", MapBuilder.start("DegradeService onLost. path = ").append(postCard.d_4).toString());
        PermissionUtils.goHome();
    }
}
