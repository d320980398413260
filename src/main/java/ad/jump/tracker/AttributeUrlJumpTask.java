/*
 * Builds an attribute URL for one ad when the task runs, and only logs it: nothing is opened,
 * stored or returned. The constructor keeps the ad, context and config. runTask then wraps the ad
 * in new JumpSettings, sets jumpType to 5 and asks MelraFenUtils.getAttributeUrl for the URL under
 * the "MelraFenHandlerUtils" tag.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.common.JumpConfig;

public final class AttributeUrlJumpTask extends SafeTask {
    public final AdInfo2 adInfo;
    public final Context context;
    public final JumpConfig config;

    public AttributeUrlJumpTask(String adCode, String requestId, AdInfo2 adInfo, Context context, JumpConfig config) {
        super(adCode, requestId);
        AppMethodBeat.i(61694);
        this.adInfo = adInfo;
        this.context = context;
        this.config = config;
        AppMethodBeat.o(61694);
    }

    @Override
    public void runTask() {
        AppMethodBeat.i(61700);
        JumpSettings params = new JumpSettings(this.adInfo);
        params.jumpType = 5;
        AdLogger.debug("MelraFenHandlerUtils", "attributeUrl: " + MelraFenUtils.getAttributeUrl(this.context, params, this.config));
        AppMethodBeat.o(61700);
    }
}
