/*
 * Builds a click-track URL with jump type 5 from the ad info, context and config, and writes it to
 * the debug log under the MelraFenHandlerUtils tag without opening it. As a SafeRunnable, it
 * catches and logs any exception from getClickTrackUrl2 instead of rethrowing it. The steps are
 * the same as in AttributeJumpTask.
 */
package app.melrafen;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import app.melrafen.common.AdLogger;
import app.melrafen.support.JumpConfig;

public class SecondaryAttributeJumpTask extends SafeRunnable {
    public final AdInfo2 adInfo;
    public final Context context;
    public final JumpConfig handlerConfig;

    public SecondaryAttributeJumpTask(String tag, String description, AdInfo2 adInfo, Context context, JumpConfig config) {
        super(tag, description);
        this.adInfo = adInfo;
        this.context = context;
        this.handlerConfig = config;
        AppMethodBeat.i(15417);
        AppMethodBeat.o(15417);
    }

    @Override
    public void execute() {
        AppMethodBeat.i(15419);
        MelraFenParams clickTrackJumpConfig = new MelraFenParams(this.adInfo);
        // Replaces the default jumpType of 1 set by MelraFenParams with 5 before the click-track URL
        // is built.
        clickTrackJumpConfig.jumpType = 5;
        AdLogger.logDebug("MelraFenHandlerUtils", "attributeUrl: " + MelraFenUtils.getClickTrackUrl2(this.context, clickTrackJumpConfig, this.handlerConfig));
        AppMethodBeat.o(15419);
    }
}
