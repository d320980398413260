package com.cocos.vs.core.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView that the game platform plays its H5 games and shows its web ads in. */
public class RepluginWebView extends WebView {
    public RepluginWebView(Context context) {
        super(context);
    }

    public RepluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
