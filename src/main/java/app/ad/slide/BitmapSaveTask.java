/*
 * Saves a loaded ad cover bitmap as a WebP file in the app cache, then hands the file back to the
 * ad it belongs to. run() does the file work. It then posts a follow-up through MainHandler.post2
 * that records the path on the CoverLoadCallback's ad info and calls the manager's
 * addMusicUrlWithPicAd for that position. The follow-up is posted only after the save call
 * returns.
 */
package app.ad.slide;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.ads.WrappedAdInfo;
import app.util.MainHandler;
import app.util2.CommonUtils;

import java.io.File;

import miui.common.log.LogRecorder;

public final class BitmapSaveTask implements Runnable {
    public final CoverLoadCallback holder;
    public final Bitmap bitmap;

    public BitmapSaveTask(CoverLoadCallback coverLoadCallback, Bitmap bitmap) {
        this.holder = coverLoadCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(32769);
        SlideAdLoadManager manager = this.holder.manager;
        AppMethodBeat.i(33512);
        AppMethodBeat.i(33403);
        // the cache directory is resolved lazily and created on first use
        if (manager.cacheDir == null) {
            String dir = NewsApplication.Companion.getAppContext().getCacheDir() + "/ad_cache/";
            manager.cacheDir = new File(dir);
        }
        File cacheDir = manager.cacheDir;
        if (cacheDir != null && !cacheDir.exists()) {
            // mkdirs also creates missing parent directories; its boolean result is not checked
            // here.
            cacheDir.mkdirs();
        }
        StringBuilder builder = new StringBuilder();
        File currentDir = manager.cacheDir;
        // File names use the current time in milliseconds, giving a path such as
        // <cache>/ad_cache/<millis>.webp.
        final String path = builder.append(currentDir != null ? currentDir.getAbsolutePath() : null).append('/')
                .append(System.currentTimeMillis()).append(".webp").toString();
        AppMethodBeat.o(33403);
        AppMethodBeat.o(33512);
        CommonUtils.saveBitmapAsWebp(path, this.bitmap);
        MainHandler.post2(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(32757);
                // path is final so that the posted runnable records the same name that was
                // written.
                BitmapSaveTask.this.holder.info.setFilePath(path);
                LogRecorder.d(3, "SlideAdLoadManager", "save image path=" + BitmapSaveTask.this.holder.info.getFilePath());
                CoverLoadCallback callback = BitmapSaveTask.this.holder;
                SlideAdLoadManager loadManager = callback.manager;
                WrappedAdInfo info = callback.info;
                int position = callback.position;
                AppMethodBeat.i(33514);
                loadManager.addMusicUrlWithPicAd(info, position);
                AppMethodBeat.o(33514);
                AppMethodBeat.o(32757);
            }
        });
        AppMethodBeat.o(32769);
    }
}
