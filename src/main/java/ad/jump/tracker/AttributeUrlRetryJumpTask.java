/*
 * Builds an attribute URL for one ad when the task runs and writes it to the debug log; nothing
 * else happens with it. It follows the same steps as AttributeUrlJumpTask: it wraps the ad in new
 * JumpSettings with jumpType 5 and calls MelraFenUtils.getAttributeUrl with the stored context and
 * config.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.common.JumpConfig;

public final class AttributeUrlRetryJumpTask extends SafeTask {
    public final AdInfo2 adInfo;
    public final Context context;
    public final JumpConfig config;

    public AttributeUrlRetryJumpTask(String adCode, String requestId, AdInfo2 adInfo, Context context, JumpConfig config) {
        super(adCode, requestId);
        AppMethodBeat.i(61837);
        this.adInfo = adInfo;
        this.context = context;
        this.config = config;
        AppMethodBeat.o(61837);
    }

    @Override
    public void runTask() {
        AppMethodBeat.i(61840);
        JumpSettings params = new JumpSettings(this.adInfo);
        params.jumpType = 5;
        // The URL is held in a local only to build the log line below; it is not passed on or
        // kept.
        String attributeUrl = MelraFenUtils.getAttributeUrl(this.context, params, this.config);
        AdLogger.debug("MelraFenHandlerUtils", "attributeUrl: " + attributeUrl);
        AppMethodBeat.o(61840);
    }
}
