/*
 * Copies the routing extras into the preview activity's annotated fields. inject casts its target
 * to the activity and reads each of the four extras under its key, passing the field's current
 * value as the default, so a missing extra leaves that field unchanged. The serialization service
 * is looked up before the reads.
 */
package com.alnevia.video.upload.effects;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoEffectTeltaLioPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
AppMethodBeat.i(34192);
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoEffectTeltaLioPreviewActivity substitute = (VideoEffectTeltaLioPreviewActivity)target;
    substitute.previewType = substitute.getIntent().getIntExtra("preview_type_key", substitute.previewType);

    substitute.isLocal = substitute.getIntent().getBooleanExtra("preview_is_local", substitute.isLocal);

    substitute.videoSource = substitute.getIntent().getIntExtra("video_source", substitute.videoSource);

    substitute.pageSource = substitute.getIntent().getIntExtra("preview_page_source", substitute.pageSource);

AppMethodBeat.o(34192);
  }
}
