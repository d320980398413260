/*
 * Full-screen activity that shows an ad in a transparent web view through AdSenseHelper. onCreate
 * reads the gameId and adType extras, then initADView binds the web view and initializes the
 * helper with the game id. An ad is loaded only when adType is non-empty. Both the helper's
 * onAdClose callback and the back key call finish, which suppresses the exit animation, and
 * onDestroy tears down the web view.
 */
package com.cocos.vs.ad.google;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cocos.lib.R;
import com.cocos.vs.adsense.AdSenseHelper;
import com.cocos.vs.core.widget.webview.RepluginWebView;

import sdk.app.core.common.util.AppUtils;

public class AdActivity extends Activity {

    public RepluginWebView repluginWebView;

    public String mAppID;
    public String adType;
    public AdSenseHelper adSenseHelper;

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations closes the ad screen without a transition.
        overridePendingTransition(0, 0);
    }

    public void initADView() {
        repluginWebView =  findViewById(R.id.webview_ad);
        repluginWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

        adSenseHelper = new AdSenseHelper();
        // With no extras, mAppID stays null and String.valueOf passes the text "null".
        adSenseHelper.init(repluginWebView, String.valueOf(mAppID), new AdSenseHelper.AdSenseListener() {
            @Override
            public void hideLoading() {
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
        String log = "adType = " + adType + "  admob =  " + "1".equals(adType);
        // Without an adType the helper is set up but nothing loads; the screen stays until back is
        // pressed.
        if (TextUtils.isEmpty(adType)) {
            return;
        }
        adSenseHelper.loadAd("end");
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setFullScreen((Activity) this);
        setContentView(R.layout.activity_ad);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAppID = bundle.getString("gameId", "");
            adType = bundle.getString("adType");
        }
        // Runs after setContentView because it looks up webview_ad in the activity_ad layout.
        initADView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loading, destroys the WebView and drops references so the destroyed activity's WebView is not kept.
        WebView repluginWebView = this.repluginWebView;
        if (repluginWebView != null) {
            repluginWebView.stopLoading();
            repluginWebView.destroy();
            this.repluginWebView = null;
        }
        adSenseHelper = null;
    }
}
