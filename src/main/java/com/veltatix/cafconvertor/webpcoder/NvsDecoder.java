/*
 * Hosts a WebP decoding view in an Activity and shares the running instance through the static
 * NvsDecodeF.nvsDecoder field. onCreate sizes the window to the screen height minus the status bar
 * and looks up the WebpImageView. decode, getCount and setOnWebpCallback delegate to that view, so
 * they only take effect after onCreate has run. onDestroy unregisters the instance and releases
 * the view.
 */
package com.veltatix.cafconvertor.webpcoder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.veltatix.cafconvertor.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.InputStream;

public class NvsDecoder extends Activity {


    private WebpImageView webpImageView;
    private String simpleName;
    private int frameCount;

    public NvsDecoder() {
        AppMethodBeat.i(65703);
        simpleName = NvsDecoder.class.getSimpleName();
        frameCount = -1;
        AppMethodBeat.o(65703);
    }

    /**
     * Returns the default display's full height in pixels, with the status bar included.
     */
    private static int getScreenHeight(Activity activity) {
        AppMethodBeat.i(65707);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        AppMethodBeat.o(65707);
        return i;
    }

    private static int getStatusBarHeight(Context context) {
        AppMethodBeat.i(65710);
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, so the height is
        // taken as 0 and nothing is subtracted.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0)
            identifier = resources.getDimensionPixelSize(identifier);
        else
            identifier = 0;
        AppMethodBeat.o(65710);
        return identifier;
    }

    public void decode(InputStream inputStream) {
        AppMethodBeat.i(65717);
        // Requires onCreate to have run first, because webpImageView is assigned there.
        webpImageView.initWebpDrawable(inputStream, 1);
        webpImageView.startDecode();
        AppMethodBeat.o(65717);
    }

    public int getCount() {
        // A result of -1 means the view does not exist yet, as is the case before onCreate.
        int i = -1;
        AppMethodBeat.i(65719);
        if (webpImageView != null) {
            i = webpImageView.getCount();
        }
        AppMethodBeat.o(65719);
        return i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(65705);
        super.onCreate(bundle);
        // Registers this instance in the field where NvsWebpDecoderExt looks it up.
        NvsDecodeF.nvsDecoder = NvsDecoder.this;

        // Fill the screen below the status bar
        int screenHeight = NvsDecoder.getScreenHeight(this);
        int statusBarHeight = NvsDecoder.getStatusBarHeight(this);
        screenHeight -= statusBarHeight;
        // For example, a 2340 px display minus a 63 px status bar gives 2277. A result of 0 is
        // replaced by -1, which setLayout treats as MATCH_PARENT.
        if (screenHeight == 0) {
            screenHeight = -1;
        }
        getWindow().setLayout(-1, screenHeight);
        setContentView(R.layout.activity_nvs_decoder);
        webpImageView = findViewById(R.id.webp_image_view);
        AppMethodBeat.o(65705);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(65721);
        super.onDestroy();
        // Clears the shared field only if it still points to this instance, so a newer decoder
        // that has already registered stays reachable.
        if (NvsDecodeF.nvsDecoder == this)
            NvsDecodeF.nvsDecoder = null;
        webpImageView.destroy();
        AppMethodBeat.o(65721);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    public void setOnWebpCallback(WebpImageView.OnWebpFrameCallback onWebpFrameCallback) {
        AppMethodBeat.i(65713);
        // Before onCreate the callback is ignored without any error.
        if (webpImageView != null) {
            webpImageView.setOnWebpFrameCallback(onWebpFrameCallback);
        }
        AppMethodBeat.o(65713);
    }
}
