/*
 * Copies launch extras from the activity's Intent into VideoEffectTeltaLioActivity fields when
 * ARouter injection runs, after fetching the router's SerializationService. A string extra that is
 * absent leaves its field null.
 */
package com.mi.globalTrendNews.video.upload.effects;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoEffectTeltaLioActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoEffectTeltaLioActivity t = (VideoEffectTeltaLioActivity) target;
        t.source = t.getIntent().getStringExtra("source");
        // The field's current value is the default, so a missing "notSupport" extra leaves it
        // unchanged.
        t.notSupport = t.getIntent().getBooleanExtra("notSupport", t.notSupport);
        t.music = t.getIntent().getStringExtra("music");
        t.brataTro = t.getIntent().getStringExtra("bratatro");
        t.filter = t.getIntent().getStringExtra("filter");
    }
}
