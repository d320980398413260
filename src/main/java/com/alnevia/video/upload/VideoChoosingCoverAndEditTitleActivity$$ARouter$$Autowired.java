/*
 * Copies launch Intent extras into the @Autowired fields of VideoChoosingCoverAndEditTitleActivity
 * when ARouter injects it; that activity's onCreate calls ARouter.getInstance().inject(this). Each
 * field keeps its current value when its extra is absent.
 */
package com.alnevia.video.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoChoosingCoverAndEditTitleActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        AppMethodBeat.i(34214);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires that target is that activity; injection into any other object would
        // throw ClassCastException.
        VideoChoosingCoverAndEditTitleActivity substitute = (VideoChoosingCoverAndEditTitleActivity) target;
        // getLongExtra falls back to the field's current value, so a missing extra leaves
        // coverPosition as it was (0 for a fresh activity).
        substitute.coverPosition = substitute.getIntent().getLongExtra("extra_cover_position", substitute.coverPosition);
        // The string extras are read from getExtras(), which returns null when the Intent carries
        // no extras at all; the null check then keeps the current field value instead of throwing.
        substitute.inputTitle = substitute.getIntent().getExtras() == null ? substitute.inputTitle : substitute.getIntent().getExtras().getString("extra_input_title", substitute.inputTitle);
        substitute.reportFeature = substitute.getIntent().getExtras() == null ? substitute.reportFeature : substitute.getIntent().getExtras().getString("extra_report_feature", substitute.reportFeature);
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
        AppMethodBeat.o(34214);
    }
}
