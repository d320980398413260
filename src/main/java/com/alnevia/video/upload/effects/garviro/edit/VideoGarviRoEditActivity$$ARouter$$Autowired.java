/*
 * Copies route extras into the activity's five autowired string fields when onCreate calls ARouter
 * inject. Each field keeps its current value when the intent has no extras bundle or lacks that
 * key, because getString falls back to the field itself.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoGarviRoEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        AppMethodBeat.i(23849);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoGarviRoEditActivity substitute = (VideoGarviRoEditActivity) target;
        // The keys map as key to collageKey and image_url to imageUrl, while lang, source and
        // topicKey use the field's own name. For example, extras without "lang" leave lang at its
        // prior value, null on a fresh activity.
        substitute.collageKey = substitute.getIntent().getExtras() == null ? substitute.collageKey : substitute.getIntent().getExtras().getString("key", substitute.collageKey);
        substitute.lang = substitute.getIntent().getExtras() == null ? substitute.lang : substitute.getIntent().getExtras().getString("lang", substitute.lang);
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
        substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("image_url", substitute.imageUrl);
        substitute.topicKey = substitute.getIntent().getExtras() == null ? substitute.topicKey : substitute.getIntent().getExtras().getString("topicKey", substitute.topicKey);
        AppMethodBeat.o(23849);
    }
}
