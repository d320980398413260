/*
 * Generated ARouter injector that copies the "color" extra from a QuoteSelectActivity's launch
 * intent into its color field.
 */
package com.alnevia.video.upload.effects.quote;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

public class QuoteSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object target) {
        AppMethodBeat.i(23475);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // target must be a QuoteSelectActivity; the activity passes itself through ARouter's
        // inject.
        QuoteSelectActivity activity = (QuoteSelectActivity) target;
        CaptionStyle captionStyle = (CaptionStyle) activity.getIntent().getParcelableExtra("captionStyle");
        // With no extras, or no "color" key, the field keeps its current value.
        activity.color = activity.getIntent().getExtras() == null ? activity.color : activity.getIntent().getExtras().getString("color", activity.color);
        AppMethodBeat.o(23475);
    }
}
