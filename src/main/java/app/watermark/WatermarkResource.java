/*
 * Returns the asset path of the watermark image: a themed image when the remote config's theme
 * flag is on, the default image otherwise.
 */
package app.watermark;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;

public final class WatermarkResource {
    public static boolean useDiwaliWatermark;
    public static final WatermarkResource instance;

    static {
        AppMethodBeat.i(34039);
        instance = new WatermarkResource();
        AppMethodBeat.o(34039);
    }

    public static final String getWatermarkPath() {
        String str;
        AppMethodBeat.i(34035);
        if (app.abtest.RemoteConfigHelper.INSTANCE.isDiwaliTheme()) {
            str = "picture/diwali_watermark.webp";
        } else {
            str = "picture/ic_watermark.webp";
        }
        AppMethodBeat.o(34035);
        return str;
    }
}
