/*
 * Copies launch extras into a ShareAndUploadActivity when ARouter injects it, reading "source",
 * "bitRate" and "save_gallery". If a key is absent, the field keeps its current value.
 */
package com.alnevia.video.upload.effects.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ShareAndUploadActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(23004);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShareAndUploadActivity shareAndUploadActivity = (ShareAndUploadActivity) obj;
        // getString is called on the extras bundle directly, so a missing bundle needs this
        // explicit check. getIntExtra and getBooleanExtra already return the default when there
        // are no extras.
        shareAndUploadActivity.sourceName = shareAndUploadActivity.getIntent().getExtras() == null ? shareAndUploadActivity.sourceName : shareAndUploadActivity.getIntent().getExtras().getString("source", shareAndUploadActivity.sourceName);
        shareAndUploadActivity.bitRate = shareAndUploadActivity.getIntent().getIntExtra("bitRate", shareAndUploadActivity.bitRate);
        shareAndUploadActivity.saveToGallery = shareAndUploadActivity.getIntent().getBooleanExtra("save_gallery", shareAndUploadActivity.saveToGallery);
        AppMethodBeat.o(23004);
    }
}
