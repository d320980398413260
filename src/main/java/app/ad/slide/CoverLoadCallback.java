/*
 * One-argument function that receives the result of loading a slide ad's cover image. A non-null
 * bitmap is passed to a BitmapSaveTask queued through scheduleRunnable. A null result destroys the
 * ad through MintWrapper and logs the failure at priority 6. The return value is always Unit.
 */
package app.ad.slide;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ads.mint.MintWrapper;

import app.ads.WrappedAdInfo;

import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public final class CoverLoadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SlideAdLoadManager manager;
    public final WrappedAdInfo info;
    public final int position;

    public CoverLoadCallback(SlideAdLoadManager slideAdLoadManager, WrappedAdInfo wrappedAdInfo, int i) {
        super(1);
        this.manager = slideAdLoadManager;
        this.info = wrappedAdInfo;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(32478);
        Bitmap bitmap2 = (Bitmap) obj;
        AppMethodBeat.i(32483);
        if (bitmap2 != null) {
            // The task receives this callback, so it can reach the manager, the ad info and the
            // target position later.
            AppUtilsKt.scheduleRunnable(new BitmapSaveTask(this, bitmap2));
        } else {
            // Without a cover the ad cannot be shown, so it is released
            MintWrapper.destroyAd(this.info);
            LogRecorder.d(6, "SlideAdLoadManager", "load columbus cover fail");
        }
        AppMethodBeat.o(32483);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(32478);
        return unit;
    }
}
