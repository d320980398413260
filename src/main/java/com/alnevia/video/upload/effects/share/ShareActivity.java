/*
 * An invisible, short-lived activity. On create it fills its fields from the Intent, turns off
 * transition animations, and starts a share into the package named by packageName using a config
 * built from shareInfo. One second later it finishes itself.
 */
package com.alnevia.video.upload.effects.share;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.data.beans.ShareInfo;

import app.share.ShareHelper;

public final class ShareActivity extends BaseActivity {
    public String packageName = "";
    public ShareInfo shareInfo;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(34083);
        super.onCreate(bundle);
        // This must come before the share call. Without it, packageName stays "" and shareInfo
        // stays null when the config is built.
        ARouter.getInstance().inject(this);
        overridePendingTransition(0, 0);
        ShareHelper.shareToPackage(this, this.packageName, ShareHelper.buildShareConfig(this, this.shareInfo));
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // inside onCreate. The 1000 ms delay lets the share start before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(34092);
                ShareActivity.this.finish();
                AppMethodBeat.o(34092);
            }
        }, 1000);
        AppMethodBeat.o(34083);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(34087);
        super.onPause();
        // This also turns off the exit animation, so the activity never visibly appears or
        // disappears.
        overridePendingTransition(0, 0);
        AppMethodBeat.o(34087);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
