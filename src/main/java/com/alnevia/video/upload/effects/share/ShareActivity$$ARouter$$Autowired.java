/*
 * Copies the launch Intent's values into ShareActivity's public fields. This runs when
 * ShareActivity calls ARouter.inject(this) in onCreate, so the fields must be filled before
 * anything reads them.
 */
package com.alnevia.video.upload.effects.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ShareInfo;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(23032);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShareActivity shareActivity = (ShareActivity) obj;
        // If there are no extras, or the "pkg_name" key is absent, the field keeps its current
        // value. That is the "" set by ShareActivity's initializer.
        shareActivity.packageName = shareActivity.getIntent().getExtras() == null ? shareActivity.packageName : shareActivity.getIntent().getExtras().getString("pkg_name", shareActivity.packageName);
        // There is no fallback here, so a missing "share_info" extra leaves shareInfo null.
        shareActivity.shareInfo = (ShareInfo) shareActivity.getIntent().getParcelableExtra("share_info");
        AppMethodBeat.o(23032);
    }
}
