/*
 * Adapts a config-loader result to an UpgradeCallback, ignoring the loader's success flag and
 * reporting CommonUtils.isNewerVersion instead.
 */
package app.update;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.CloudConfigLoader;
import app.util2.CommonUtils;

public class LoaderCallbackAdapter implements CloudConfigLoader.ResultCallback
{
    public final UpgradeCallback callback;

    public LoaderCallbackAdapter(UpgradeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success)
    {
        AppMethodBeat.i(22195);
        // The callback is used without a null check, so the adapter must be built with a non-null
        // callback.
        UpgradeCallback target = callback;
        AppMethodBeat.i(22181);
        boolean newerVersion = CommonUtils.isNewerVersion();
        AppMethodBeat.o(22181);
        target.onCheckFinished(newerVersion);
        AppMethodBeat.o(22195);
    }
}
